/*
 * Click listener that closes ProductDetailActivity by calling finish, whatever view was clicked.
 */
package app.qrcode.callbacks;

import android.view.View;

import com.welvelix.scanner.qrcode.main.ui.activity.ProductDetailActivity;

public final class CloseButtonClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public CloseButtonClickListener(ProductDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
