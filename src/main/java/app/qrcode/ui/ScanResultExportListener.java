/*
 * Reports a code-image save from the scan result screen. Success passes the file path to the media
 * scan and shows a long toast naming it. Failure shows a short error toast and closes the code
 * sheet.
 */
package app.qrcode.ui;

import android.widget.Toast;

import app.qrcode.tasks.SaveQrCodeImageTask;
import app.util2.AppUtils;
import app.util2.DialogDismisser;
import com.welvelix.scanner.qrcode.R;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import java.io.File;

public final class ScanResultExportListener implements SaveQrCodeImageTask.ImageListener {

	public final ScanResultActivity activity;

	public ScanResultExportListener(ScanResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(File file, boolean success) {
		ScanResultActivity activity = this.activity;
		// Failure covers a false flag, a null file and a file that does not exist.
		if (!(success && file != null && file.exists())) {
			Toast.makeText(activity, R.string.string_failed_to_save_qr_code_image, Toast.LENGTH_SHORT).show();
			DialogDismisser.dismissCodeSheet(activity);
			return;
		}
		String path = file.getAbsolutePath();
		AppUtils.scanMediaFile(activity, path);
		Toast.makeText(activity, activity.getString(R.string.string_exported_qr_code_image, path), Toast.LENGTH_LONG).show();
	}
}
