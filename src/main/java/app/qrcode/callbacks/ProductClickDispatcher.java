/*
 * Click listener shared by several screens. type picks the action and the class that target is
 * cast to: 0 calls onViewCodeClick on ScanResultProductActivity, 1 dismisses a Snackbar, and any
 * other value picks sort option 0 in VaultActivity.
 */
package app.qrcode.callbacks;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import com.belnorex.activities.VaultActivity;

public final class ProductClickDispatcher implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ProductClickDispatcher(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                ((ScanResultProductActivity) target).onViewCodeClick();
                break;
            case 1: {
                // A target that is not a Snackbar throws ClassCastException here, at click time.
                BaseTransientBottomBar bar = (Snackbar) target;
                bar.dismiss();
                break;
            }
            default:
                ((VaultActivity) target).onSortSelected(0);
                break;
        }
    }
}
