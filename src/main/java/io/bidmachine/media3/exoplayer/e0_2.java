package io.bidmachine.media3.exoplayer;

import android.view.View;

import com.sollevik.feature.shortcut.ui.adapter.WebsiteShortcutListAdapter;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ShareQrCodeImageCallback;

import app.data.tasks.SaveBitmapTask;
import app.util.TaskUtils;

/**
 * A holder of the program's own code built as {@code new e0_2(target)}; each callback casts target
 * to the type it serves. As a title bar button listener (target a ScanResultProductActivity): the
 * share button of the product result screen: the code image is made if needed, written to a file in
 * the background and shared (ShareQrCodeImageCallback); a failure to make it is only logged. The
 * website shortcut list (WebsiteShortcutActivity) and the downloaded list's load task
 * (DownloadedListPresenter) also build it; for the shortcut list it is the adapter's item click
 * listener, and the downloaded list's callback type does not exist yet.
 */
public final class e0_2 implements TitleBar.ButtonClickListener, WebsiteShortcutListAdapter.ItemClickListener {
    public final Object target;

    public e0_2(Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        final ScanResultProductActivity activity = (ScanResultProductActivity) this.target;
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
