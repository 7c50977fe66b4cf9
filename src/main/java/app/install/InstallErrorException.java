/*
 * Wraps a nonzero install error code in an ApiException whose status carries that code and a
 * formatted message.
 */
package app.install;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.Locale;

import installcodes.InstallErrorCodeMaps;

/**
 * An exception carrying the error code of a failed installation.
 */
public final class InstallErrorException extends ApiException {
  public InstallErrorException(int errorCode) {
    super(new Status(errorCode, buildMessage(errorCode)));

    // The status is built before this check because super must come first, and a zero code still
    // ends in IllegalArgumentException.
    if (errorCode == 0) {
      throw new IllegalArgumentException("errorCode should not be 0.");
    }
  }

  private static String buildMessage(int errorCode) {
    // The text and link part is added only when both code maps hold the code; otherwise the
    // message ends right after the colon.
    String message =
        InstallErrorCodeMaps.messages.containsKey(errorCode)
                && InstallErrorCodeMaps.docIds.containsKey(errorCode)
            ? InstallErrorCodeMaps.messages.get(errorCode)
                + " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#"
                + InstallErrorCodeMaps.docIds.get(errorCode)
                + ")"
            : "";
    return String.format(Locale.getDefault(), "Install Error(%d): %s", errorCode, message);
  }
}
