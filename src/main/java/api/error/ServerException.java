/*
 * Exception for a failed server exchange that carries a code. Instances built from a message also
 * hold a JSON payload, from which getContact picks an e-mail or a phone number.
 */
package api.error;

import android.text.TextUtils;

import org.json.JSONObject;

public final class ServerException extends Exception {

    public ServerException(final int code, final Exception e) {
        super(e);
        this.code = code;
    }

    public final int code;

    /**
     * Null when the exception is built from a cause, and getContact then returns null.
     */
    public JSONObject payload;

    public ServerException(final int code, final String message, final JSONObject payload) {
        super(message);
        this.code = code;
        this.payload = payload;
    }

    // Returns the e-mail from the payload, or the phone number when no e-mail is present.
    public final String getContact() {
        final JSONObject previous = this.payload;
        if (previous == null) {
            return null;
        }
        String res = previous.optString("email", null);
        if (TextUtils.isEmpty(res)) {
            res = previous.optString("phone_number", null);
        }
        // Empty strings count as missing, so an empty phone number also yields null.
        if (TextUtils.isEmpty(res)) {
            return null;
        }
        return res;
    }
}
