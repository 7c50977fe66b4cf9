/*
 * Glide target for the product picture: the loaded drawable goes into the shaped image view and is
 * also passed to the presenter. It asks Glide for the image at original size and answers the size
 * request at once, so it keeps no size callbacks.
 */
package app.qrcode.ui;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.CallbackAdapter;
import com.google.android.material.imageview.ShapeableImageView;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;

public final class ProductImageTarget extends BaseTarget<Drawable> {

	public final ScanResultProductActivity activity;
	public final ShapeableImageView imageView;
	/**
	 * Integer.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, which Util.isValidDimensions accepts,
	 * so the image is requested at its original size.
	 */
	public final int width;
	public final int height;

	public ProductImageTarget(ScanResultProductActivity activity, ShapeableImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
		// Both sizes are Integer.MIN_VALUE and never positive, so getSize passes only if
		// isValidDimensions accepts this value as the original-size marker named in its error text.
		this.width = Integer.MIN_VALUE;
		this.height = Integer.MIN_VALUE;
	}

	@Override
	public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
		Drawable drawable = resource;
		this.imageView.setImageDrawable(drawable);
		ScanResultProductActivity activity = this.activity;
		// The presenter gets the drawable together with the scanned content.
		activity.presenterDelegate.getPresenter().showArtwork(drawable, activity.rawContent);
	}

	@Override
	public void removeCallback(@NonNull SizeReadyCallback callback) {}

	@Override
	public void getSize(@NonNull SizeReadyCallback callback) {
		int width = this.width;
		int height = this.height;
		// Reached only if these fields held a non-positive size other than SIZE_ORIGINAL, which
		// the constructor never sets.
		if (!Util.isValidDimensions(width, height)) {
			throw new IllegalArgumentException(CallbackAdapter.formatWithNumbers(width, height, "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: ", " and height: ", ", either provide dimensions in the constructor or call override()"));
		}
		callback.onSizeReady(width, height);
	}
}
