/*
 * Holder that pairs a DocScanResultActivity with an ActivityResult. It has no behavior, and both
 * fields are final.
 */
package app.qrcode.callbacks;

import androidx.activity.result.ActivityResult;

import com.welvelix.scanner.qrcode.main.ui.activity.DocScanResultActivity;

public final class DocScanResult {

    public final DocScanResultActivity activity;
    public final ActivityResult result;

    public DocScanResult(DocScanResultActivity activity, ActivityResult result) {
        super();
        this.activity = activity;
        this.result = result;
    }
}
