package callback;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;
import com.welvelix.scanner.qrcode.main.ui.activity.DocScanResultActivity;

import java.io.File;
import java.util.List;

/**
 * The program's own result callback of DocScanResultActivity's scan launcher: a finished scan is
 * offered for export, the PDF when the scanner made one (type 0), else the first page's image
 * (type 1). A cancelled scan, or one that gave nothing, closes the screen.
 */
public final class MatrixSource implements ActivityResultCallback<ActivityResult> {
    public final DocScanResultActivity activity;

    public MatrixSource(DocScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        GmsDocumentScanningResult scanResult = result.getResultCode() == Activity.RESULT_OK
                ? GmsDocumentScanningResult.fromActivityResultIntent(result.getData()) : null;
        if (scanResult != null) {
            GmsDocumentScanningResult.Pdf pdf = scanResult.getPdf();
            if (pdf != null) {
                activity.exportFile(new File(pdf.getUri().getPath()), 0);
                return;
            }
            List<GmsDocumentScanningResult.Page> pages = scanResult.getPages();
            if (pages != null && !pages.isEmpty()) {
                Uri imageUri = pages.get(0).getImageUri();
                activity.exportFile(new File(imageUri.getPath()), 1);
                return;
            }
        }
        activity.finish();
    }
}
