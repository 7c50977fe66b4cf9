package locktask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import app.browser.util.PinManager;

/**
 * Sets a new app lock PIN from a code and its confirmation, off the main thread, for
 * VerificationCodePresenter: a code shorter than four characters or a confirmation that differs is
 * refused; otherwise the code is stored (hashed, as "LockPin").
 */
public final class ResetTask extends AsyncTask<Void, Void, Integer> {
    private static final int RESULT_OK = 0;
    private static final int RESULT_TOO_SHORT = 1;
    private static final int RESULT_NOT_THE_SAME = 2;

    @SuppressLint("StaticFieldLeak")
    public Context context;
    public String code;
    public String confirmation;
    public ResetCallback callback;

    @Override
    protected Integer doInBackground(Void... params) {
        if (code == null || code.length() < 4) {
            return RESULT_TOO_SHORT;
        }
        if (!code.equals(confirmation)) {
            return RESULT_NOT_THE_SAME;
        }
        new PinManager(context).savePin(code);
        return RESULT_OK;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (callback == null) {
            return;
        }
        if (result == RESULT_TOO_SHORT) {
            callback.onVerificationCodeTooShort();
        } else if (result == RESULT_NOT_THE_SAME) {
            callback.onVerificationCodeIsNotTheSame();
        } else {
            callback.onVerifySuccess();
        }
    }

    public interface ResetCallback {
        void onVerifySuccess();

        void onVerificationCodeTooShort();

        void onVerificationCodeIsNotTheSame();
    }
}
