/*
 * Runnable that performs one deferred action chosen by kind. Kind 0 treats target as a
 * SystemForegroundService and cancels notification id. Any other kind treats target as a font
 * request callback and passes id to its callback, if one is set.
 */
package foreground;

import font.FontRequestListener;

import androidx.work.impl.foreground.SystemForegroundService;

import res.ResourceFonts;

import typeface.FontProvider;

public final class DelayedServiceAction implements Runnable {
    public final int kind;
    public final Object target;
    public final int id;

    public DelayedServiceAction(Object object, int i, int i2) {
        kind = i2;
        target = object;
        id = i;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SystemForegroundService systemForegroundService = (SystemForegroundService) target;
                systemForegroundService.mNotificationManager.cancel(id);
                break;
            default:
                // Every nonzero kind reaches this branch, so target must be a
                // FontProvider.RequestCallback here, or the cast throws ClassCastException.
                ResourceFonts.FontCallback callback = ((FontProvider.RequestCallback) (FontRequestListener) target).callback;
                if (callback != null) {
                    callback.onResult(id);
                    break;
                }
                break;
        }
    }
}
