package app.browser.videolist;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.DiffUtil;

import app.ui.DownloadImageAdapter;
import app.analytics.EventTracker;

import com.google.android.material.button.MaterialButton;

import app.download3.TaskList;

import downloadmodel.DownloadRecord;

import app.result.ActivityResultListener;

import app.media2.BrowserTrackHelper;

import app.util.ObjectCache;

import java.util.List;

public final class PreviewResultCallback implements ActivityResultListener {
    public final MediaSelectFragment fragment;

    public PreviewResultCallback(MediaSelectFragment mediaSelectFragment) {
        this.fragment = mediaSelectFragment;
    }

    @Override
    public final void onActivityResult(Object activityResult) {
        ActivityResult result = (ActivityResult) activityResult;
        Intent data = result.getData();
        MediaSelectFragment mediaSelectFragment = this.fragment;
        if (data != null && data.getBooleanExtra("UPDATED", false)) {
            BrowserTrackHelper.getInstance();
            BrowserTrackHelper.logger.debug("clickSelectInImagePreView");
            EventTracker.getInstance().trackEvent("select_picture_in_preview_image_page", null);
            List list = ((TaskList) ObjectCache.getInstance().take("image_select_detail://updated_data")).getSource();
            DownloadImageAdapter downloadImageAdapter = mediaSelectFragment.imageGridAdapter;
            if (downloadImageAdapter != null) {
                List<DownloadRecord> source = downloadImageAdapter.items;
                // With no current item list, the returned list is dropped and the grid is left as
                // it was.
                if (source != null) {
                    if (source == null || list == null) {
                        downloadImageAdapter.items = list;
                        downloadImageAdapter.notifyDataSetChanged();
                    } else {
                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                                new DownloadImageAdapter.DownloadDiffCallback(source, list));
                        // The new list is installed before dispatchUpdatesTo so rows rebound by
                        // the dispatched changes read the new data.
                        downloadImageAdapter.items = list;
                        diffResult.dispatchUpdatesTo(downloadImageAdapter);
                    }
                    downloadImageAdapter.items = list;
                    mediaSelectFragment.updateSelection();
                }
            }
        }
        if (data != null && data.getBooleanExtra("key_if_download", false)) {
            MaterialButton downloadButton = mediaSelectFragment.downloadButton;
            if (downloadButton != null) {
                // The click runs the button's own handler, after the selection above has been
                // refreshed.
                downloadButton.performClick();
            }
        }
    }
}
