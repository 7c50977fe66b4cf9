package app.ui.callbacks2;

import android.view.View;

import app.analytics.EventTracker;
import app.download.ui.DownloadingListFragment;
import app.print.PrintHelper;
import shortcutmodel.ShortcutItem;
import app.shortcut.listener.ShortcutActionListener;
import app.ui.DownloadListAdapter;

import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.shortcut.ui.adapter.ShortcutAdapter;
import com.sollevik.feature.shortcut.ui.adapter.ShortcutItemAdapter;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.feedback.ui.view.FeedbackTypeOptionsListView;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import java.util.HashMap;

/**
 * Shared by three listener interfaces: onAddIconClick needs a ShortcutAdapter target, and
 * onMenuClick needs a ScanResultActivity for kind 2 and a DownloadManagerActivity for any other
 * kind.
 */
public final class ShortcutClickListener implements FeedbackTypeOptionsListView.OnOptionClickListener,
        ShortcutItemAdapter.OnAddIconClickListener, TitleBar.ButtonClickListener {
    public final int kind;
    public final Object target;

    public ShortcutClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAddIconClick(int i, ShortcutItem actionInfo) {
        ShortcutAdapter shortcutAdapter = (ShortcutAdapter) this.target;
        ShortcutAdapter.logger.debug("click add icon in gird");
        ShortcutActionListener listener = shortcutAdapter.listener;
        // Without a listener the click is only logged.
        if (listener != null) {
            listener.onAddIconClicked(actionInfo);
        }
    }

    @Override
    public final void onClick(View view) {
        int ratings = this.kind;
        Object qualifiedRegion = this.target;
        switch (ratings) {
            case 2:
                ScanResultActivity scanResultActivity = (ScanResultActivity) qualifiedRegion;
                EventTracker eventTracker = EventTracker.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                // The scene is sent by its enum constant name, so renaming a constant changes the
                // tracked value; a null scene throws here.
                params.put("scene", scanResultActivity.scanResult.scene.name());
                eventTracker.trackEvent("CLK_Print_ScanResult", params);
                PrintHelper.getInstance().print(scanResultActivity.baseContext, scanResultActivity.barcodeFormat, scanResultActivity.content);
                return;
            default:
                DownloadManagerActivity downloadManagerActivity = (DownloadManagerActivity) qualifiedRegion;
                // The event is tracked even when nothing is cleared below.
                EventTracker.getInstance().trackEvent("pause_all", null);
                // Only acts while the downloading list is the current fragment; any other
                // fragment, or a missing adapter, leaves the tasks as they are.
                if (downloadManagerActivity.getCurrentFragment() instanceof DownloadingListFragment) {
                    DownloadingListFragment downloadingListFragment = (DownloadingListFragment) downloadManagerActivity.getCurrentFragment();
                    DownloadListAdapter createTask = downloadingListFragment.adapter;
                    if (createTask != null) {
                        // Every task id in the adapter is passed, not just the selected ones.
                        long[] collectiveCancelTime = createTask.collectTaskIds();
                        downloadingListFragment.presenterDelegate.getPresenter().clearSelected(collectiveCancelTime);
                    }
                }
                return;
        }
    }
}
