/*
 * Holds one CountDownTimer and a listener; the two nested interfaces declare no methods and serve
 * only as types.
 */
package app.browser.util;

import android.os.CountDownTimer;

public final class TimerHolder {
    public TimerListener listener;
    public CountDownTimer timer;

    public interface TimerCallback {
    }

    public interface TimerListener {
    }
}
