/*
 * Shows a file task's state on the file browser through a progress dialog. Progress calls update
 * the dialog, a result shows the outcome and restores list mode, and the cancelled call shows the
 * dialog and records an event.
 */
package app.callback;

import app.analytics.EventTracker;
import app.vault.files.FileTaskLauncher;

import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.belnorex.fragments.VTProgressDialogFragment;

/**
 * 【文件加入保险箱任务回调】
 * 作用：根据任务状态显示或更新进度弹窗
 */
public final class VaultCallback implements FileTaskLauncher.Callback {
    public final FileBrowserActivity activity;

    public VaultCallback(FileBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancelled() {
        VTProgressDialogFragment.showFromActivity(this.activity);
        // Passes the source "recent file", the tracker instance and the name "add_file_to_vault"
        // to h_2.b.
        com.applovin.impl.mediation.ads.h_2.b("source", "recent file", EventTracker.getInstance(), "add_file_to_vault");
    }

    @Override
    public final void onResult(int result) {
        FileBrowserActivity activity = this.activity;
        VTProgressDialogFragment.showResultFromActivity(activity, result);
        // List mode is restored only after the result dialog is requested, so the browser leaves
        // its selection state once the task reports back.
        activity.restoreListMode();
    }

    @Override
    public final void onProgress(int progress, int total) {
        VTProgressDialogFragment.updateProgressFromActivity(this.activity, progress, total);
    }
}
