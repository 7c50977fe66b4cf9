package app.browser.videolist;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import dravovex.InterstitialAdController;

import com.sollevik.feature.browser.ui.activity.PreviewImageActivity;

import app.download3.SelectionAdapter;

import androidx.activity.result.ActivityResultLauncher;

import app.util.ObjectCache;

public final class OpenImagePreviewAction implements InterstitialAdController.AdShowCallback {
    public final SelectAllStateUpdater owner;
    public final SelectionAdapter item;
    public final int position;

    public OpenImagePreviewAction(SelectAllStateUpdater selectAllStateUpdater, SelectionAdapter downloadRecord, int position) {
        this.owner = selectAllStateUpdater;
        this.item = downloadRecord;
        this.position = position;
    }

    @Override
    public final void onAdDismissed() {
        SelectAllStateUpdater selectAllStateUpdater = this.owner;
        MediaSelectFragment fragment = selectAllStateUpdater.fragment;
        // Skips the launch when the fragment has been detached by the time the ad closes.
        if (fragment.isDetached()) {
            return;
        }
        ActivityResultLauncher<Intent> launcher = fragment.settingsLauncher;
        FragmentActivity activity = fragment.getActivity();
        boolean showDetailInfo = fragment.displayMode == 2;
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        // The cache entry is written before launch so it is present when the preview starts.
        ObjectCache.getInstance().put(this.item, "image_select_detail://data");
        intent.putExtra("CURRENT_POSITION", position);
        intent.putExtra("SHOW_DETAIL_INFO", showDetailInfo);
        launcher.launch(intent);
    }
}
