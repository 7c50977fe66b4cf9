package app.cast.protocol;

import android.content.Context;

import cast.DeviceRegistry;

/**
 * Finds the cast targets of one protocol and reports them to the registry until stopped.
 */
public interface DeviceDetector {
    void detect(Context context, DeviceRegistry registry);

    void stop();
}
