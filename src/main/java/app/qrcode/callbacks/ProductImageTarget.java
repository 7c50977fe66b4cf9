/*
 * Image target that puts a loaded drawable into the given ShapeableImageView, then hands it with
 * the activity's shareText to the presenter's onProductImageLoaded.
 */
package app.qrcode.callbacks;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

public final class ProductImageTarget extends ta.a_2 {
    public final ScanResultProductActivity activity;
    public final ShapeableImageView imageView;

    public ProductImageTarget(ScanResultProductActivity a, ShapeableImageView v) {
        this.activity = a;
        this.imageView = v;
    }

    @Override
    public void b(@NonNull Object resource, @Nullable ua.d_2 transition) {
        // The resource is cast to Drawable, so any other resource type throws ClassCastException
        // here.
        Drawable d = (Drawable) resource;
        imageView.setImageDrawable(d);
        final ScanResultProductActivity a = activity;
        a.imageLoader.getPresenter().onProductImageLoaded(d, a.shareText);
    }

    @Override
    public void f(@NonNull ta.g_2 cb) {
        // The check runs on Integer.MIN_VALUE for both width and height. If it fails, the target
        // throws instead of reporting a size to the callback.
        if (!wa.m_2.j(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648, either provide dimensions in the constructor or call override()");
        }
        ((sa.i_2) cb).b(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public void i(@NonNull sa.i_2 removedCb) {
    }
}
