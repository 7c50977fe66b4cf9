package locktask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import app.browser.util.PinManager;
import app.settings.AppSettings;

/**
 * Checks an entered code against the app lock's stored PIN ("LockPin", kept hashed), off the main
 * thread, for VerificationCodePresenter. No stored PIN means no code matches.
 */
public final class VerifyTask extends AsyncTask<Void, Void, Boolean> {
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final String code;
    public VerifyCallback callback;

    public VerifyTask(Context context, String code) {
        this.context = context.getApplicationContext();
        this.code = code;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        String storedPin = AppSettings.prefs.getString(context, "LockPin", null);
        return storedPin != null && storedPin.equals(PinManager.hashPin(code));
    }

    @Override
    protected void onPostExecute(Boolean matched) {
        if (callback == null) {
            return;
        }
        if (matched) {
            callback.onVerifySuccess();
        } else {
            callback.onVerifyFail();
        }
    }

    public interface VerifyCallback {
        void onVerifySuccess();

        void onVerifyFail();
    }
}
