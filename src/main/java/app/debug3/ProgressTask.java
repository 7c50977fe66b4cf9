/*
 * Runnable that asks DeveloperActivity to dismiss the dialog under the tag DialogTask kind 0 shows
 * it with.
 */
package app.debug3;

import com.sollevik.feature.debug.DeveloperActivity;

public final class ProgressTask implements Runnable {
	public final DeveloperActivity activity;
	
	public ProgressTask(DeveloperActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.dismissDialogByTag("ProgressDialogFragment");
	}
}
