/*
 * Runnable that hands a bitmap holder to a TouchImageView when run, so the update can be posted to
 * whichever thread should apply it.
 */
package app.preview;

import com.sollevik.feature.browser.ui.view.touchimageview.TouchImageView;

/**
 * 图片显示相关Task
 */
public final class ImageUpdateTask implements Runnable {

	public final TouchImageView view;
	public final RotatableBitmap image;

	public ImageUpdateTask(TouchImageView view, RotatableBitmap image) {
		this.view = view;
		this.image = image;
	}

	@Override
	public final void run() {
		this.view.applyImage(image);
	}
}
