/*
 * Hides the browser's progress bar once its animation ends; the start and repeat callbacks do
 * nothing.
 */
package app.qrcode.ui;

import android.view.View;
import android.view.animation.Animation;

import com.welvelix.scanner.qrcode.main.ui.activity.SimpleWebBrowserActivity;

public final class BrowserAnimationListener implements Animation.AnimationListener {

	public final SimpleWebBrowserActivity activity;

	public BrowserAnimationListener(SimpleWebBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE, so the bar no longer takes layout space.
		this.activity.progressBar.setVisibility(View.GONE);
	}
}
