/*
 * Shares a saved image from the scan result screen. The file must be reported successful and
 * exist, otherwise an unknown-error toast appears; the code sheet is closed in both cases.
 */
package app.qrcode.ui;

import android.widget.Toast;

import app.qrcode.tasks.SaveShareImageTask;
import app.util2.AppUtils;
import app.util2.DialogDismisser;
import com.welvelix.scanner.qrcode.R;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import java.io.File;

public final class ScanResultSaveListener implements SaveShareImageTask.FileListener {

	public final ScanResultActivity activity;

	public ScanResultSaveListener(ScanResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(File file, boolean success) {
		ScanResultActivity activity = this.activity;
		if (!(success && file != null && file.exists())) {
			Toast.makeText(activity, R.string.string_unknown_error, Toast.LENGTH_SHORT).show();
			DialogDismisser.dismissCodeSheet(activity);
			return;
		}
		activity.getString(R.string.full_mime_type);
		// Sharing is started before the sheet closes.
		AppUtils.shareImage(activity, file);
		DialogDismisser.dismissCodeSheet(activity);
	}
}
