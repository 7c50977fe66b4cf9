package ssh.sftp;

import java.util.concurrent.ConcurrentHashMap;

import net.schmizz.sshj.SSHClient;

/**
 * The open SSH connections of the file manager's SFTP servers, by server address. Closing them all
 * is app.browser.task.PresenterDispatchTask's kind 1.
 */
public final class SftpConnectionHolder {
  public final ConcurrentHashMap<String, SSHClient> connections = new ConcurrentHashMap<>();
}
