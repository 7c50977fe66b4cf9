package app.crypto2;

import android.content.Context;

/**
 * Written from its one caller (app.dispatch4.ActionRunnable4, code 10), which shows a toast
 * through the context that it holds.
 */
public class CryptoHolder {
    public Context context;
}
