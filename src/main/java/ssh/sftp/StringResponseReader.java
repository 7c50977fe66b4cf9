/*
 * Abstract base for readers that pull one string value from a session channel; the constructor's
 * name argument is not stored.
 */
package ssh.sftp;

import androidx.annotation.NonNull;

import java.io.IOException;

import ssh.channel.SessionChannel;

public abstract class StringResponseReader {
  public StringResponseReader(@NonNull String name) {}

  public abstract String readStringValue(
          @NonNull SessionChannel sessionChannel
  ) throws IOException;
}
