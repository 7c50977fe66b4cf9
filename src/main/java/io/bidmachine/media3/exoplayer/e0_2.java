package io.bidmachine.media3.exoplayer;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ShareQrCodeImageCallback;

import app.data.tasks.SaveBitmapTask;
import app.util.TaskUtils;

/**
 * The share button of the product result screen's title bar: the code image is made if needed,
 * written to a file in the background and shared (ShareQrCodeImageCallback); a failure to make it
 * is only logged.
 */
public final class e0_2 implements TitleBar.ButtonClickListener {
    public final ScanResultProductActivity activity;

    public e0_2(ScanResultProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final ScanResultProductActivity activity = this.activity;
        activity.ensureQrBitmap(success -> {
            if (!success) {
                ScanResultProductActivity.LOG.error("Fail to prepare code image", null);
                return;
            }
            SaveBitmapTask task = new SaveBitmapTask(activity, activity.qrBitmap);
            task.fileCallback = new ShareQrCodeImageCallback(activity);
            TaskUtils.executeParallel(task, new Void[0]);
        });
    }
}
