package app.download.ui;

import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;

/**
 * Holder of the program's own code, built as {@code new RoutedRunnable(target, n)} and posted to
 * the main thread. Case 1: the Wi-Fi security screen shows its result card, after the safe-result
 * reveal.
 */
public final class RoutedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public RoutedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((WifiSecurityMainActivity) target).showTaskResult();
                return;
        }
    }
}
