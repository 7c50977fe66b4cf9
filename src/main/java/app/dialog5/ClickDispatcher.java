package app.dialog5;

import com.google.android.gms.tasks.OnSuccessListener;
import com.welvelix.common.ui.fastscroller.FastScroller;

import com.belnorex.fragments.VaultFolderFragment;

import java.util.List;

import app.file2.ForegroundServiceStarter;
import app.qrscan.ScannerCallback;

/**
 * Holder of the program's own code, built as {@code new ClickDispatcher(target, n)}; each callback
 * switches on n.
 * Kind 1: the vault folder list's fast scroller asks whether the list has more items than a page.
 * Kind 5: ForegroundServiceStarter.startService reports its outcome to the caller's callback,
 * which may be null.
 * Kind 7: the barcodes scanned from a picked picture go to the capture screen's ScannerCallback.
 */
public final class ClickDispatcher implements FastScroller.Callback, ForegroundServiceStarter.StartCallback,
        OnSuccessListener<Object> {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean hasMoreItems() {
        return ((VaultFolderFragment) this.target).hasMoreItems;
    }

    @Override
    public final void onResult(boolean success) {
        ForegroundServiceStarter.StartCallback callback = (ForegroundServiceStarter.StartCallback) this.target;
        if (callback != null) {
            callback.onResult(success);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(Object result) {
        ((ScannerCallback) this.target).onSuccess((List) result);
    }
}
