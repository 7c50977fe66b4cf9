/*
 * Concrete scan result dialog whose bitmap and actions come from the hosting activity, which may
 * be a ScanResultProductActivity or a ScanResultActivity. Each method checks the activity's type
 * and calls into that activity. When the activity is neither type, or is null, nothing happens and
 * getBitmap returns null.
 */
package app.dialog.click;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import app.core.AppRuntime;
import app.qrcode.tasks.SaveShareImageTask;
import app.qrcode.ui.ProductSaveListener;
import app.qrcode.ui.ScanResultSaveListener;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

public class ScanResultDialog extends BaseScanResultDialog {
    @Override
    public final void onSaveClicked() {
        FragmentActivity activity = getActivity();
        // These are two separate type checks rather than an else-if chain; an activity of neither
        // type gets no save call.
        if (activity instanceof ScanResultProductActivity) {
            ((ScanResultProductActivity) activity).checkWritePermissionAndSave();
        }
        if (activity instanceof ScanResultActivity) {
            ((ScanResultActivity) activity).checkSaveQrCodeImage();
        }
    }

    @Override
    public final void onShareClicked() {
        SaveShareImageTask task;
        FragmentActivity activity = getActivity();
        // Sharing runs only when the activity already holds a bitmap. The task gets that bitmap
        // and a listener bound to the same activity, then goes to AppRuntime.execute.
        if ((activity instanceof ScanResultProductActivity) && ((ScanResultProductActivity) activity).qrBitmap != null) {
            ScanResultProductActivity productActivity = (ScanResultProductActivity) activity;
            task = new SaveShareImageTask(productActivity, productActivity.qrBitmap);
            task.listener = new ProductSaveListener(productActivity);
            AppRuntime.execute(task, new Void[0]);
        }
        if ((activity instanceof ScanResultActivity) && ((ScanResultActivity) activity).qrBitmap != null) {
            ScanResultActivity resultActivity = (ScanResultActivity) activity;
            task = new SaveShareImageTask(resultActivity, resultActivity.qrBitmap);
            task.listener = new ScanResultSaveListener(resultActivity);
            AppRuntime.execute(task, new Void[0]);
        }
    }

    /**
     * Called from setupDialog; a null result leaves the image view without a bitmap.
     */
    @Override
    public final Bitmap getBitmap() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ScanResultProductActivity) {
            return ((ScanResultProductActivity) activity).qrBitmap;
        }
        if (activity instanceof ScanResultActivity) {
            return ((ScanResultActivity) activity).qrBitmap;
        }
        return null;
    }
}
