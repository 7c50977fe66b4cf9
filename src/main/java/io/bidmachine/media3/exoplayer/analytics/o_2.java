package io.bidmachine.media3.exoplayer.analytics;

import android.os.Build;
import android.os.Environment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ads.annotations.PermissionUtil;

import app.browser.util.ActivityResultHelper;
import app.browser.videolist.MediaSelectFragment;
import app.ui.MediaListAdapter;

/**
 * Holder of the program's own code, built as {@code new o_2(target)}. For the download selection
 * dialog it hears the video list's selection count: the select bar shows it and ticks its
 * all-checkbox when every group is selected, and the download button follows. For
 * BasePresenterActivity it hears the result of the screen that grants access to all files (as
 * ActivityResultDispatcher does for OBBaseActivity): with the access granted the helper's onResult
 * runs, else its onCancel.
 */
public final class o_2 implements ActivityResultCallback<ActivityResult> {
    public final Object target;

    public o_2(Object target) {
        this.target = target;
    }

    public final void onSelectionCountChanged(int selectedCount, int totalCount) {
        MediaSelectFragment fragment = (MediaSelectFragment) target;
        boolean allSelected = selectedCount == totalCount;
        if (fragment.videoSelectBar != null) {
            fragment.videoSelectBar.updateSelectedCount(selectedCount, totalCount);
            fragment.videoSelectBar.setAllCheckBoxStates(allSelected);
        }
        fragment.selectionMode = allSelected ? MediaListAdapter.SelectionMode.AllGroupFirstItem : MediaListAdapter.SelectionMode.None;
        fragment.selectedVideoCount = selectedCount;
        fragment.updateDownloadButtonState();
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ActivityResultHelper helper = (ActivityResultHelper) target;
        boolean granted = Build.VERSION.SDK_INT >= 30 ? Environment.isExternalStorageManager() : PermissionUtil.hasPermissions(helper.host, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
        Runnable next = granted ? helper.onResult : helper.onCancel;
        if (next != null) {
            next.run();
        }
    }
}
