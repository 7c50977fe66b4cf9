/*
 * Reports the outcome of saving a code image from the product screen. A failed or missing file
 * shows an error toast and closes the code sheet. A saved file is passed to the media scan and
 * announced with its full path.
 */
package app.qrcode.ui;

import android.widget.Toast;

import app.qrcode.tasks.SaveQrCodeImageTask;
import app.util2.AppUtils;
import app.util2.DialogDismisser;
import com.welvelix.scanner.qrcode.R;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import java.io.File;

public final class ProductExportListener implements SaveQrCodeImageTask.ImageListener {

	public final ScanResultProductActivity activity;

	public ProductExportListener(ScanResultProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(File file, boolean success) {
		ScanResultProductActivity activity = this.activity;
		// A false flag, a null file and a file that does not exist all count as failure.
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
