/*
 * Runnable whose job depends on which constructor built it: mode 0 reports a failed capture and
 * mode 1 hands stored sensor values to a static method of the host's class. The Object fields and
 * code hold different types in each mode, so run casts them back by mode.
 */
package app.callback;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;

import androidx.camera.core.ImageCapture;

import app.qrcode.ui.CaptureCallback;

import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;

public final class DelayedEventTask implements Runnable {

    /**
     * 0 from the capture constructor, 1 from the sensor constructor; run treats any non-zero mode
     * like 1.
     */
    public final int mode;
    public final int code;

    public final Object target;
    public final Object message;
    public final Object extra;

    public DelayedEventTask(ImageCapture.ImageCaptureRequest state, int code, String message, Throwable cause) {
        this.mode = 0;
        this.target = state;
        this.code = code;
        this.message = message;
        this.extra = cause;
    }

    public DelayedEventTask(final com.applovin.impl.b0_2 sensorHost,
                            final SensorEventListener sensorEventListener, final Sensor sensor,
                            final int delay) {
        this.mode = 1;
        this.target = sensorHost;
        this.message = sensorEventListener;
        this.extra = sensor;
        this.code = delay;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ImageCapture.ImageCaptureRequest state = (ImageCapture.ImageCaptureRequest) target;
                // getClass here and on the callback below works as a null check: a null request or
                // callback throws NullPointerException before anything is logged.
                state.getClass();
                String message = (String) this.message;
                Throwable cause = (Throwable) this.extra;
                int code = this.code;
                Throwable error = new CaptureException(code, message, cause);
                ((CaptureCallback) ((ConnectRequest) state.request).request).getClass();
                // Only the message reaches the log; the code and cause inside the error are not
                // logged.
                FindByPicActivity.LOG.error("Photo capture failed: " + error.getMessage(), null);
                break;
            }
            default: {
                com.applovin.impl.b0_2.b((com.applovin.impl.b0_2) this.target, (SensorEventListener) this.message, (Sensor) this.extra, this.code);
                break;
            }
        }
    }
}
