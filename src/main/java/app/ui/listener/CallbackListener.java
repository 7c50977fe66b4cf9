/*
 * Implements eight callback interfaces in one class, so a single object type can serve permission
 * results, tab setup, fragment results, lazy values, listener-set events, option clicks and ad
 * paid events. The constructor's kind picks a branch only in get, onPermissionResult and
 * onFragmentResult. The other callbacks ignore kind and cast target and data to one fixed pair of
 * types. target is usually the owning activity, fragment, presenter or ad object, and data the
 * single value the callback acts on. Each instance must therefore be built with the types the
 * receiving callback casts to, or a ClassCastException follows.
 */
package app.ui.listener;

import downloadmodel.DownloadRecord;
import app.dialog.BottomMenuDialogFragment;
import app.lifecycle2.Logger2;
import app.vault.files.FileTaskLauncher;
import app.download.ui.AllLocalVideoListTabFragment;
import app.download.ui.DownloadVaultProgressListener;
import app.crypto2.TransportEventWriter;
import app.download.ui.IconItemProvider;
import app.download.view.PageListView;
import permission2.RuntimePermissionHelper;
import ads.provider.AdRevenueReporter;
import ads.provider.AppOpenAdManager;
import adtype.AdType;
import news2.NewsCategoryInfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentResultListener;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.facebook.internal.M_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.material.tabs.TabLayout;
import com.sollevik.feature.browser.ui.presenter.DownloadingListPresenter;
import com.welvelix.thcommon_newsui.ui.activity.NewsListActivity;
import com.belnorex.fragments.FileItemFragment;
import com.belnorex.fragments.VaultFilesFragment;
import com.belnorex.models.VTFile;

import io.bidmachine.BidMachineAd;
import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.media3.common.MediaMetadata;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.protobuf.Waterfall;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public final class CallbackListener implements RuntimePermissionHelper.PermissionResultCallback, IconItemProvider.ItemClickAction, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, FragmentResultListener, M_2.a_2, LazyValue, ListenerSet.Event, OnPaidEventListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public CallbackListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    /**
     * Listener-set event: target must be the event time and data the media metadata. Both are
     * passed unchanged, with the listener supplied at dispatch, to DefaultAnalyticsCollector.j0.
     */
    @Override
    public void invoke(Object analyticsListener) {
        MediaMetadata mediaMetadata = (MediaMetadata) this.data;
        AnalyticsListener listener = (AnalyticsListener) analyticsListener;
        DefaultAnalyticsCollector.j0((AnalyticsListener.EventTime) this.target, mediaMetadata, listener);
    }

    /**
     * Kind 6 returns BidMachineAd.a applied to the ad and a String. Every other kind falls through
     * to InternalAd.b with an estimated price, so target must match whichever branch the kind
     * selects.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 6: {
                return BidMachineAd.a((BidMachineAd) this.target, (String) this.data);
            }
        }

        return InternalAd.b((InternalAd) this.target, (Waterfall.Result.EstimatedPrice) this.data);
    }

    /**
     * Called once per tab position. position indexes the list held in data, so the list must hold
     * a NewsCategoryInfo for every tab index, or get throws.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        final NewsListActivity host = (NewsListActivity) this.target;
        final List category = (List) this.data;
        NewsListActivity.logger.debug("onConfigureTab");
        // Inflated without a parent, so no parent layout params are applied to the inflated root.
        final View customView = LayoutInflater.from(host).inflate(R.layout.view_tab_custom, (ViewGroup) null);
        final String lang = ((NewsCategoryInfo) category.get(position)).getDisplayName();
        final TextView newsCategoryName = (TextView) customView.findViewById(R.id.tab_tv);
        newsCategoryName.setText((CharSequence) lang);
        // Fills the parent with zero margins; the gravity of 17 set just below is Gravity.CENTER
        // (CENTER_VERTICAL 16 combined with CENTER_HORIZONTAL 1), which centres the category name.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        ((LinearLayout.LayoutParams) params).gravity = 17;
        ((View) newsCategoryName).setLayoutParams(params);
        tab.setCustomView(customView);
    }

    /**
     * Kind 0 belongs to AppManagerActivity, with data as the path passed to backupApp. Every other
     * kind goes to DownloadingListPresenter.
     */
    @Override
    public void onPermissionResult(boolean granted) {
        final Object payload = this.data;
        final Object host = this.target;
        switch (this.kind) {
            default: {
                final DownloadingListPresenter presenter = (DownloadingListPresenter) host;
                if (granted) {
                    Logger2 log = DownloadingListPresenter.LOG;
                    // On grant the payload is the permission requester itself, asked again as
                    // app.browser.task.TextSaveCallback does.
                    presenter.handleSelection((app.permission.PermissionRequester) payload);
                } else {
                    // On denial, the presenter's permissionRequested flag is cleared and its view,
                    // cast to PageListView, is told to finish its pages.
                    presenter.permissionRequested = false;
                    ((PageListView) presenter.view).finishPages();
                }

                return;
            }
            case 0: {
                final Logger2 logger2 = AppManagerActivity.LOG;
                final AppManagerActivity appManagerActivity = (AppManagerActivity) host;
                // A grant backs up the stored path through the activity's current presenter. A
                // denial changes nothing; the getClass call only dereferences the activity.
                if (granted) {
                    appManagerActivity.presenterHolder.get().backupApp((String) payload);
                } else {
                    appManagerActivity.getClass();
                }

                return;
            }
        }
    }

    /**
     * Ignores kind. data must be an Integer option id; a null data would throw
     * NullPointerException when it is unboxed for notifyOptionClicked.
     */
    @Override
    public void onClick() {
        final int optionId = BottomMenuDialogFragment.DEFAULT_OPTION;
        ((BottomMenuDialogFragment) this.target).notifyOptionClicked((Integer) this.data);
    }

    /**
     * Revenue is reported only while the shower still has a completion listener. That listener
     * must be a TransportEventWriter whose first, second and third fields hold the
     * AppOpenAdManager, the scene and an extra string.
     */
    @Override
    public void onPaidEvent(AdValue adValue) {
        AppOpenAdManager.AdShower.OnShowAdCompleteListener onShowAdCompleteListener = ((AppOpenAdManager.AdShower) this.target).showListener;
        if (onShowAdCompleteListener != null) {
            TransportEventWriter eventWriter = ((TransportEventWriter) onShowAdCompleteListener);
            AppOpenAdManager appOpenAdManager = (AppOpenAdManager) eventWriter.first;
            appOpenAdManager.getClass();
            AdType adType = AdType.AppOpen;
            AppOpenAd ad = (AppOpenAd) this.data;
            String adUnitId = ad.getAdUnitId();
            // Micros convert to currency units: for example, 1500000 micros gives 1.5.
            double revenue = (1.0 * (double) adValue.getValueMicros()) / 1000000.0D;
            int precisionType = adValue.getPrecisionType();
            Logger2 logger = AdRevenueReporter.LOG;
            String precision;
            // Precision codes 1, 2 and 3 map to estimated, publisher_defined and exact. Any other
            // code, such as 0, is reported as undefined.
            if (precisionType != 1) {
                if (precisionType != 2) {
                    if (precisionType != 3) {
                        precision = "undefined";
                    } else {
                        precision = "exact";
                    }
                } else {
                    precision = "publisher_defined";
                }
            } else {
                precision = "estimated";
            }

            ResponseInfo responseInfo = ad.getResponseInfo();
            String scene = (String) eventWriter.second;
            String extra = (String) eventWriter.third;
            // The network is fixed as admob and the placement as app_open_unit; the manager's
            // context and revenueListener are passed along.
            AdRevenueReporter.reportRevenue(appOpenAdManager.context, "admob", adType, "app_open_unit", adUnitId, revenue, precision, scene, extra, responseInfo, appOpenAdManager.revenueListener);
        }

    }

    /**
     * requestKey is ignored and kind alone picks the branch: 3 for the local video list, 9 for a
     * file item, and any other value for vault files.
     */
    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        Object payload = this.data;
        final Object owner = this.target;
        switch (this.kind) {
            case 3: {
                final Logger2 logger2 = AllLocalVideoListTabFragment.LOG;
                final AllLocalVideoListTabFragment allLocalVideoListFragment = (AllLocalVideoListTabFragment) owner;
                allLocalVideoListFragment.getClass();
                // A missing confirmation key reads as false, so a result without it is handled
                // like a cancel.
                if (result.getBoolean("bundle_key_confirmed", false)) {
                    DownloadRecord downloadItem = (DownloadRecord) payload;
                    final String path = downloadItem.path;
                    final Context context1 = allLocalVideoListFragment.requireContext();
                    final DownloadVaultProgressListener listener = new DownloadVaultProgressListener(allLocalVideoListFragment);
                    // The record's path is sent as a one-element list, with a progress listener
                    // bound to this fragment.
                    FileTaskLauncher.runFileTask(context1, Collections.singletonList(path), null, listener);
                }

                return;
            }
            case 9: {
                final FileItemFragment fileItemFragment = (FileItemFragment) owner;
                fileItemFragment.getClass();
                // Kind 9 reads a different key, bundle_key_delete_confirmed, so the dialog must
                // set exactly that key.
                if (result.getBoolean("bundle_key_delete_confirmed", false)) {
                    FileItemFragment.FileActionListener listener = (FileItemFragment.FileActionListener) payload;
                    // On confirmation, the fragment's own file goes to the listener held in data.
                    listener.onFileClicked(fileItemFragment.file);
                }

                return;
            }
            default: {
                final Logger2 logger2 = VaultFilesFragment.logger;
                final VaultFilesFragment filesFragment = (VaultFilesFragment) owner;
                filesFragment.getClass();
                if (result.getBoolean("bundle_key_confirmed", false)) {
                    ArrayList<String> paths = new ArrayList<String>();
                    VTFile vtFile = (VTFile) payload;
                    final String path = vtFile.path;
                    // A file with no path is skipped; otherwise a one-element list goes to the
                    // presenter, as VaultFilesFragment's move-out result does.
                    if (path != null) {
                        paths.add(path);
                        filesFragment.presenterHolder.get().showFiles(paths);
                    }
                }

            }
        }

    }
}
