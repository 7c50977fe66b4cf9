/*
 * Abstract base for named parsers that turn a status message into a result whose type T the caller
 * picks.
 */
package ssh.sftp;

import androidx.annotation.NonNull;

import java.io.IOException;

import sshcore.StatusMessage;

public abstract class ResultParser {
  public final String name;

  public ResultParser(@NonNull String name) {
    this.name = name;
  }

  public abstract <T> T parseResult(
          @NonNull StatusMessage statusMessage
  ) throws IOException;
}
