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
    public final void onShareClicked() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ScanResultProductActivity) {
            ((ScanResultProductActivity) activity).checkStoragePermissionAndSave();
        }
        if (activity instanceof ScanResultActivity) {
            ((ScanResultActivity) activity).checkStoragePermissionAndSave();
        }
    }

    @Override
    public final void onSaveClicked() {
        SaveShareImageTask task;
        FragmentActivity activity = getActivity();
        if ((activity instanceof ScanResultProductActivity) && ((ScanResultProductActivity) activity).codeBitmap != null) {
            ScanResultProductActivity productActivity = (ScanResultProductActivity) activity;
            task = new SaveShareImageTask(productActivity, productActivity.codeBitmap);
            task.listener = new ProductSaveListener(productActivity);
            AppRuntime.execute(task, new Void[0]);
        }
        if ((activity instanceof ScanResultActivity) && ((ScanResultActivity) activity).codeBitmap != null) {
            ScanResultActivity resultActivity = (ScanResultActivity) activity;
            task = new SaveShareImageTask(resultActivity, resultActivity.codeBitmap);
            task.listener = new ScanResultSaveListener(resultActivity);
            AppRuntime.execute(task, new Void[0]);
        }
    }

    @Override
    public final Bitmap getBitmap() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ScanResultProductActivity) {
            return ((ScanResultProductActivity) activity).codeBitmap;
        }
        if (activity instanceof ScanResultActivity) {
            return ((ScanResultActivity) activity).codeBitmap;
        }
        return null;
    }
}
