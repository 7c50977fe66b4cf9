/*
 * Abstract base for response parsers that carry a name and a retryable flag; subclasses parse with
 * a progress listener, and the caller picks the result type T.
 */
package ssh.sftp;

import androidx.annotation.NonNull;

import java.io.IOException;

import sftpproto.ProgressListener;

public abstract class ResponseParser {
  public final String name;
  public final boolean retryable;

  public ResponseParser(@NonNull String name, boolean retryable) {
    this.name = name;
    this.retryable = retryable;
  }

  public abstract <T> T parseResponse(
          @NonNull ProgressListener progressListener
  ) throws IOException;
}
