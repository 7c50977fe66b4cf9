/*
 * Bundles four unrelated callbacks in one object. Each method casts the shared target to the one
 * type it serves, so an instance must only be registered for the callback that matches the object
 * it was built with, or the cast throws ClassCastException. Permission results go to a feedback
 * activity, selection changes to a downloading-list fragment, native-ad loads to a scan-result
 * activity, and lazy-value reads to an InternalGAMAd.
 */
package app.ui.callbacks2;

import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.welvelix.feedback.ui.activity.BaseFeedbackActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import app.ads.adapter.SelectableAdapter;
import ads.mediation.AdLayoutConfig;
import ads.mediation.AdManager;
import app.download.ui.DownloadingListFragment;
import app.lifecycle2.Logger2;
import app.permission.PermissionRequester;
import app.qrcode.callbacks.AdShowListener;

import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.utils.lazy.LazyValue;

import one.browser.video.downloader.web.navigation.R;
import android.view.View;

public final class CompositeCallback implements PermissionRequester.PermissionResultCallback, SelectableAdapter.SelectionChangeListener, LazyValue, AdManager.NativeAdLoaderCallback {

    private final Object target;

    public CompositeCallback(Object t) {
        target = t;
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        BaseFeedbackActivity activity = (BaseFeedbackActivity) target;
        Logger2 log = BaseFeedbackActivity.LOG;
        // A denied permission is ignored, and only a grant goes on to the image picker.
        if (granted) {
            activity.pickImages();
        }
    }

    @Override
    public final void onSelectionChanged() {
        DownloadingListFragment fragment = (DownloadingListFragment) target;
        // Nothing happens unless the fragment is in edit mode, has an adapter and that adapter is
        // in selection mode.
        if (fragment.editMode) {
            SelectableAdapter selectableAdapter = fragment.adapter;
            if (selectableAdapter != null) {
                int selectedCount = selectableAdapter.getSelectedCount();
                if (fragment.adapter.selectionMode) {
                    // The bottom bar keeps its space but hides while
                    // nothing is selected.
                    if (selectedCount == 0) {
                        fragment.bottomTabLayout.setVisibility(View.INVISIBLE);
                    } else {
                        fragment.bottomTabLayout.setVisibility(View.VISIBLE);
                    }
                    // The title bar count is only updated when the host is a
                    // DownloadManagerActivity that is itself in edit mode. It is given the total
                    // item count and the selected count, for example 12 and 3.
                    if (fragment.getActivity() instanceof DownloadManagerActivity) {
                        DownloadManagerActivity downloadManagerActivity = (DownloadManagerActivity) fragment.getActivity();
                        int dataItemCount = fragment.adapter.getDataItemCount();
                        if (downloadManagerActivity.isEditMode) {
                            downloadManagerActivity.editModeTitleBarManager.updateSelectedCount(downloadManagerActivity, dataItemCount, selectedCount);
                        }
                    }
                    // Rebinds every row after the selection changed.
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final void onNativeAdLoaded() {
        ScanResultActivity activity = (ScanResultActivity) target;
        // The container is made visible before the ad is rendered into it with the native layout
        // and the N_ScanResult label.
        activity.adCardContainer.setVisibility(View.VISIBLE);
        activity.nativeAd.showNativeAd(activity.adCardContainer, new AdLayoutConfig(R.layout.view_ads_native_new), "N_ScanResult", new AdShowListener());
    }

    @Override
    public final Object get() {
        // Each call runs the static lookup again, with no caching in this class.
        return InternalGAMAd.f((InternalGAMAd) target);
    }
}
