/*
 * Handles the result of a DeleteFavoriteTask started from the product screen: on success it shows
 * a toast and sets the favorite state to false; on failure it does nothing.
 */
package app.qrcode.ui;

import android.widget.Toast;

import app.qrcode.tasks.DeleteFavoriteTask;
import com.welvelix.scanner.qrcode.R;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

public final class ProductPermissionCallback implements DeleteFavoriteTask.DeleteFavoriteListener {

	public final ScanResultProductActivity activity;

	public ProductPermissionCallback(ScanResultProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success) {
		if (success) {
			ScanResultProductActivity activity = this.activity;
			Toast.makeText(activity, R.string.add_favorite_success_message, Toast.LENGTH_SHORT).show();
			activity.updateFavoriteState(false);
		}
	}
}
