package helpers;

import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;

/**
 * Posted refresh, built as {@code new RefreshRunnable(target, kind)}; run() switches on kind.
 */
public final class RefreshRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public RefreshRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // QrCodeListActivity.refreshData: the title bar follows what the page on show holds.
                ((QrCodeListActivity) target).refreshSelectionState();
                return;
            default:
                return;
        }
    }
}
