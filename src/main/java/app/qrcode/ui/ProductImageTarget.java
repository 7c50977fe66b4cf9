package app.qrcode.ui;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.CallbackAdapter;
import com.google.android.material.imageview.ShapeableImageView;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import imageload.target.ImageTarget;
import imageload.target.SizeCallback;
import imageload.transition.ImageTransition;
import imageload.util.HashUtils;

public final class ProductImageTarget extends ImageTarget {

	public final ScanResultProductActivity activity;
	public final ShapeableImageView imageView;
	public final int width;
	public final int height;

	public ProductImageTarget(ScanResultProductActivity activity, ShapeableImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
		// Both sizes are Integer.MIN_VALUE and never positive, so getSize passes only if
		// isValidSize accepts this value as the original-size marker named in its error text.
		this.width = Integer.MIN_VALUE;
		this.height = Integer.MIN_VALUE;
	}

	@Override
	public void onImageReady(@NonNull Object resource, @Nullable ImageTransition transition) {
		Drawable drawable = (Drawable) resource;
		this.imageView.setImageDrawable(drawable);
		ScanResultProductActivity activity = this.activity;
		// The presenter gets the drawable together with the product name.
		activity.presenterDelegate.getPresenter().onProductImageLoaded(drawable, activity.productName);
	}

	@Override
	public void removeSizeCallback(@NonNull SizeCallback callback) {}

	@Override
	public void getSize(@NonNull SizeCallback callback) {
		int width = this.width;
		int height = this.height;
		// Any other non-positive size fails here, before onSizeReady is called.
		if (!HashUtils.isValidSize(width, height)) {
			throw new IllegalArgumentException(CallbackAdapter.concatParts(width, height, "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: ", " and height: ", ", either provide dimensions in the constructor or call override()"));
		}
		callback.onSizeReady(width, height);
	}
}
