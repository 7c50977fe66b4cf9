/*
 * Adapts many callback interfaces onto one class. A creator builds an instance from the object the
 * callback should act on plus a kind number, and hands it to the component that will call back.
 * The invoked method then casts the stored object and forwards to it. The work ranges from UI
 * steps on fragments and activities (drag selection, activity results, file menu actions,
 * title-bar clicks, showing an ad container) to one-line forwards into library helpers and builder
 * setters. Both fields are final, so one dispatcher can be registered and called any number of
 * times. State that changes lives in the targets, such as the AppState singleton the file menu
 * writes.
 */
package app.dialog.click;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import app.movecopy.DirectoryPickerDialog;
import app.movecopy.FileExplorerFragment;
import downloadmodel.TaskOptions;
import app.download.ui.WebBrowserTabFragment;
import app.download.ui.DownloadedListFragment;
import app.cloudsync.FileItemConverter;
import app.compat.AdFactory;
import app.dialog3.CompressDialogFragment;
import app.download.ui.AllLocalVideoListTabFragment;
import app.downloads2.DownloadedFilesAdapter;
import app.download.view.MessageView;
import ui.listeners.Refreshable;
import app.fileops.AppState;
import app.fileops.FileOperationException;
import app.fileops.ShareHelper;
import permission.PermissionRequester;
import app.settings.AppSettings;
import app.usage.AppUsageFragment2;
import app.usage.ChartDataUpdater;
import app.collections.CollectionUtils2;
import app.vault.transfer.CloudProvider;
import weather.GeoRequestParamInfo;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.activity.result.ActivityResultCallback;
import dragselect.SelectionManager;
import taskresult.ActionClickListener;
import taskresult.TaskResultItemFactory;
import ui.fileops.DeleteConfirmDialog;
import ui.fileops.FileInfoDialog;
import dialogs.RenameDialog;

import com.velvotra.core.AdsManager;
import com.applovin.impl.v4;
import com.belrovio.mireria.ui.activity.PrepareScanJunkActivity;
import com.belrovio.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;
import com.jalnolin.adapters.data.IconDataParcelable;
import com.jalnolin.adapters.data.LayoutElement;
import com.jalnolin.ui.views.BottomBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import app.player.ui.CastPlayPresenter;
import app.player.ui.ControlsHandler;

import io.bidmachine.Executable;
import io.bidmachine.TargetingParams;
import io.bidmachine.TrackEventType;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.text.CueGroup;
import io.bidmachine.media3.common.util.Clock;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.ExoPlayer;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsCollector;
import io.bidmachine.protobuf.sdk.App;
import io.bidmachine.protobuf.sdk.Device;
import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.pubnative.lite.sdk.contentinfo.AdFeedbackView;
import net.pubnative.lite.sdk.mraid.MRAIDView;

import one.browser.video.downloader.web.navigation.R;

/**
 * One object serving many unrelated callback interfaces, with target cast to whatever type the
 * called method needs. kind chooses the branch only in map, onResult, execute, get, invoke and
 * onClick (the title-bar button); every other method ignores it. A target of the wrong type fails with
 * ClassCastException only when the callback fires, not at construction.
 */
public final class ActionDispatcher implements AdsManager.NativeAdLoadedListener, PermissionRequester.LocationCallback, ActivityResultCallback, TitleBar.ButtonClickListener, androidx.lifecycle.Observer, SelectionManager.SelectionListener, app.selectable.SelectableAdapter.SelectionListener, ActionClickListener, com.applovin.impl.sdk.c_2.b_2, LazyValue, Executable, ListenerSet.Event, BottomBar.OnMenuClickListener, MRAIDView.OnExpandCreativeFailListener, app.download.ui.OptionAdapter.OptionListener {
    /**
     * Fixed at construction; a value that no case lists takes the switch's default branch instead
     * of failing.
     */
    public final int kind;
    /**
     * The object every callback acts on. It is typed Object so one class can hold a fragment,
     * activity, builder or library object, and each method casts it to the type it needs.
     */
    public final Object target;

    /**
     * Stores the pair without checking that the target fits the kind or the callbacks it will
     * receive.
     */
    public ActionDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Ignores kind and passes the target and the event to a static helper.
     */
    @Override // com.applovin.impl.sdk.c_2.b_2
    public final void a(com.applovin.impl.sdk.c_2.a_2 event) {
        com.applovin.impl.sdk.d_2.a((com.applovin.impl.sdk.d_2) this.target, event);
    }

    /**
     * Kind 17 and the default branch each forward the target and the argument to a static helper
     * and return its result; the argument's type must match the branch taken.
     */
    public final Object map(Object obj) {
        switch (this.kind) {
            case 17:
                return com.applovin.impl.sdk.ad.b_2.e((com.applovin.impl.sdk.ad.b_2) this.target, (v4) obj);
            default:
                return ExoPlayer.Builder.c((AnalyticsCollector) this.target, (Clock) obj);
        }
    }

    // Moves the bottom sheet to its next state when the drag handle is activated. The handle keeps
    // its sheet and state private, so the step goes through the handle's own click action (16,
    // ACTION_CLICK), which makes the same move and reports whether it was handled.
    public final boolean perform(View view) {
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.target;
        return bottomSheetDragHandleView.performAccessibilityAction(16, null);
    }

    /**
     * Converts the drag range's two adapter positions to data positions, then changes every data
     * position from startIndex to endIndex inclusive. For example, if start and end map to 2 and
     * 4, items 2, 3 and 4 change; if startIndex is greater than endIndex, the loop runs zero
     * times.
     */
    @Override
    public final void selectRange(int start, int end, boolean selected) {
        AllLocalVideoListTabFragment allLocalVideoListFragment = (AllLocalVideoListTabFragment) this.target;
        AllLocalVideoListTabFragment.LOG.debug("<<>> onSelectChange, start: " + start + ", end: " + end + ", selected: " + selected);
        int startIndex = allLocalVideoListFragment.adapter.getDataPosition(start);
        int endIndex = allLocalVideoListFragment.adapter.getDataPosition(end);
        if (selected) {
            DownloadedFilesAdapter documentListAdapter = allLocalVideoListFragment.adapter;
            // A -1 from either lookup leaves the whole range untouched, not just that end.
            if (startIndex != -1 && endIndex != -1) {
                for (int i4 = startIndex; i4 <= endIndex; i4++) {
                    documentListAdapter.selectPosition(i4);
                    // notifyItemChanged takes an adapter position, so each data index is converted
                    // back, and lock2 is passed as the change payload.
                    documentListAdapter.notifyItemChanged(documentListAdapter.toAdapterPosition(i4), documentListAdapter.lock2);
                }
            }
            return;
        }
        // The deselect branch mirrors the select branch, with deselectPosition in place of
        // selectPosition.
        DownloadedFilesAdapter documentListAdapter2 = allLocalVideoListFragment.adapter;
        if (startIndex != -1 && endIndex != -1) {
            for (int i5 = startIndex; i5 <= endIndex; i5++) {
                documentListAdapter2.deselectPosition(i5);
                documentListAdapter2.notifyItemChanged(documentListAdapter2.toAdapterPosition(i5), documentListAdapter2.lock2);
            }
        }
    }

    /**
     * Each list the observed data emits is paired with the fragment in a ChartDataUpdater and
     * handed to consumeViewModel; the list is not read here.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List list = (List) obj;
        AppUsageFragment2 appUsageFragment2 = (AppUsageFragment2) this.target;
        appUsageFragment2.consumeViewModel(new ChartDataUpdater(appUsageFragment2, list));
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Kind 5 expects a MainActivity, 13 a DownloadedListFragment, and any other kind a
        // WebBrowserTabFragment.
        switch (this.kind) {
            case 5:
                MainActivity mainActivity = (MainActivity) this.target;
                // Cancelled results and results without an Intent are dropped. An Intent that
                // lacks the extra still goes ahead, and TaskOptions then gets a null URL.
                if (((ActivityResult) obj).getResultCode() != Activity.RESULT_OK || ((ActivityResult) obj).getData() == null) {
                    return;
                }
                String stringExtra = ((ActivityResult) obj).getData().getStringExtra("open_website_url");
                mainActivity.presenterDelegate.getPresenter().showInfo(new TaskOptions(stringExtra));
                return;
            case 13:
                DownloadedListFragment downloadedListFragment = (DownloadedListFragment) this.target;
                // Only an OK result while the host is a DownloadManagerActivity finishes that
                // activity with the bundled guide page URL; any other result or host does nothing.
                if (((ActivityResult) obj).getResultCode() == Activity.RESULT_OK && (downloadedListFragment.getActivity() instanceof DownloadManagerActivity)) {
                    ((DownloadManagerActivity) downloadedListFragment.getActivity()).finishWithUrl("file:///android_asset/guide/index.html");
                    return;
                }
                return;
            default:
                WebBrowserTabFragment browserHomeFragment = (WebBrowserTabFragment) this.target;
                // An OK result navigates to the returned URL; an OK result without an Intent does
                // nothing.
                if (((ActivityResult) obj).getResultCode() == Activity.RESULT_OK) {
                    if (((ActivityResult) obj).getData() != null) {
                        browserHomeFragment.navigateToUrl(((ActivityResult) obj).getData().getStringExtra("open_website_url"));
                    }
                    return;
                }
                // A non-OK result goes back only when all three hold: the tab shows the guide
                // page, the has_downloaded_guide_video preference is true (it defaults to false),
                // and the host is a MainActivity.
                if (browserHomeFragment.isGuidePage() && AppSettings.prefs.getBoolean(browserHomeFragment.requireContext(), "has_downloaded_guide_video", false) && (browserHomeFragment.getActivity() instanceof MainActivity)) {
                    browserHomeFragment.goBackIfPossible();
                    return;
                }
                return;
        }
    }

    /**
     * Kinds 22 and 23 write the string argument into a builder field (CPU vendor or carrier). The
     * default branch passes a String[] with an App.Builder to a static helper on TargetingParams.
     */
    @Override // io.bidmachine.Executable
    public final void execute(Object obj) {
        switch (this.kind) {
            case 22:
                ((Device.Builder) this.target).setCpuvendor((String) obj);
                return;
            case 23:
                ((com.explorestack.protobuf.adcom.Context.Device.Builder) this.target).setCarrier((String) obj);
                return;
            default:
                TargetingParams.a((App.Builder) this.target, (String[]) obj);
                return;
        }
    }

    /**
     * Ignores kind; it only records the load outcome on the target.
     */
    public final void onLoadFinished(boolean z) {
        ((IconDataParcelable) this.target).loadResult = z;
    }

    /**
     * Each change overwrites the converter's stored provider; the earlier value is not kept.
     */
    public final void onCloudProviderChanged(CloudProvider cloudProvider) {
        ((FileItemConverter) this.target).cloudProvider = cloudProvider;
    }

    /**
     * Kinds 19, 20 and the default each forward the target to a static helper and return its
     * result. Nothing here keeps that result, so every call forwards again.
     */
    @Override // io.bidmachine.utils.lazy.LazyValue
    public final Object get() {
        switch (this.kind) {
            case 19:
                return io.bidmachine.d_2.b((io.bidmachine.d_2) this.target);
            case 20:
                return io.bidmachine.d_2.d_3.h((BMError) this.target);
            default:
                return io.bidmachine.u_2.a((TrackEventType) this.target);
        }
    }

    /**
     * Ids 19 and 20 open the directory picker; the numbered cases act on the adapter's current
     * selection; any id not listed does nothing. For example, id 3 with two files selected stores
     * the current path, both items and mode 2 in AppState.
     */
    @Override
    public final void onMenuClick(int menuId) {
        FileExplorerFragment fileExplorerFragment = (FileExplorerFragment) this.target;
        if (menuId != 19) {
            if (menuId != 20) {
                switch (menuId) {
                    case 2: {
                        // Without a copy/move bar, AppState is left as it was, but the activity is
                        // still refreshed and edit mode still ends.
                        View bottomBar = fileExplorerFragment.copyAndMoveBottomView;
                        if (bottomBar != null) {
                            bottomBar.setVisibility(View.VISIBLE);
                            // Paste enablement is read from AppState before savedPath is
                            // overwritten below, so it reflects the state from before this
                            // selection is stored.
                            fileExplorerFragment.copyAndMoveBottomView.setPasteEnable(AppState.getInstance().hasPathChanged());
                            ArrayList<LayoutElement> list = fileExplorerFragment.adapter.getSelectedItems();
                            AppState.getInstance().savedPath = fileExplorerFragment.path;
                            AppState.getInstance().items = list;
                            // The mode (1 here, 2 in case 3) is the only difference between cases
                            // 2 and 3. AppState, a singleton, carries the path, items and mode
                            // beyond this fragment.
                            AppState.getInstance().mode = 1;
                        }
                        if (fileExplorerFragment.getActivity() instanceof Refreshable) {
                            ((Refreshable) fileExplorerFragment.getActivity()).refresh();
                        }
                        // Edit mode ends only after the selection has been copied into AppState.
                        fileExplorerFragment.exitEditMode();
                        break;
                    }
                    case 3: {
                        View bottomBar = fileExplorerFragment.copyAndMoveBottomView;
                        if (bottomBar != null) {
                            bottomBar.setVisibility(View.VISIBLE);
                            fileExplorerFragment.copyAndMoveBottomView.setPasteEnable(AppState.getInstance().hasPathChanged());
                            ArrayList<LayoutElement> list = fileExplorerFragment.adapter.getSelectedItems();
                            AppState.getInstance().savedPath = fileExplorerFragment.path;
                            AppState.getInstance().items = list;
                            AppState.getInstance().mode = 2;
                        }
                        if (fileExplorerFragment.getActivity() instanceof Refreshable) {
                            ((Refreshable) fileExplorerFragment.getActivity()).refresh();
                        }
                        fileExplorerFragment.exitEditMode();
                        break;
                    }
                    case 4: {
                        ArrayList<LayoutElement> list = fileExplorerFragment.adapter.getSelectedItems();
                        Bundle bundle = new Bundle();
                        // Recycling is turned off, and the dialog gets the selected elements
                        // through its arguments.
                        bundle.putBoolean("support_recycle", false);
                        bundle.putParcelableArrayList("selected_layout_elements", list);
                        DeleteConfirmDialog deleteConfirmDialog = new DeleteConfirmDialog();
                        deleteConfirmDialog.setArguments(bundle);
                        deleteConfirmDialog.showSafely(fileExplorerFragment, "DeleteDialogFragment");
                        break;
                    }
                    case 5: {
                        ArrayList<LayoutElement> list = fileExplorerFragment.adapter.getSelectedItems();
                        // Rename needs exactly one item; with none or several selected, nothing
                        // happens.
                        if (list.size() != 1) {
                            break;
                        }
                        RenameDialog.newInstance(fileExplorerFragment.path, list.get(0).getFile(), fileExplorerFragment.openMode).showSafely(fileExplorerFragment, "RenameDialogFragment");
                        break;
                    }
                    case 6: {
                        ArrayList<LayoutElement> list = fileExplorerFragment.adapter.getSelectedItems();
                        // Only the File of each element goes to the compress dialog.
                        ArrayList files = new ArrayList<>();
                        for (LayoutElement element : list) {
                            files.add(element.getFile());
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("compressed_files", files);
                        CompressDialogFragment compressDialogFragment = new CompressDialogFragment();
                        compressDialogFragment.setArguments(bundle);
                        // The listener is built from the fragment with a fixed number, and the
                        // dialog is shown against the activity rather than the fragment.
                        compressDialogFragment.listener = new io.bidmachine.media3.exoplayer.j_2(fileExplorerFragment, 4);
                        compressDialogFragment.showSafely(fileExplorerFragment.getActivity(), "CompressDialogFragment");
                        break;
                    }
                    // Ids 7 and 9 both ask to extract the item, and only when exactly one is selected.
                    case 7:
                    case 9: {
                        ArrayList<LayoutElement> list = fileExplorerFragment.adapter.getSelectedItems();
                        if (list.size() == 1) {
                            fileExplorerFragment.showDecompressConfirm(list.get(0));
                        }
                        break;
                    }
                    case 8: {
                        ArrayList<LayoutElement> list = fileExplorerFragment.adapter.getSelectedItems();
                        // One toast covers three cases: nothing selected, nothing collected from
                        // the selected paths, and a FileOperationException from collectFileEntries.
                        if (CollectionUtils2.isEmpty(list)) {
                            Toast.makeText(fileExplorerFragment.getContext(), R.string.nothing_selected, 0).show();
                            break;
                        }
                        try {
                            ArrayList files = new ArrayList<>();
                            for (LayoutElement element : list) {
                                // Elements with a null path are skipped; collectFileEntries fills
                                // files from each remaining path.
                                if (element.path == null) {
                                    continue;
                                }
                                FileExplorerFragment.collectFileEntries(new File(element.path), files);
                            }
                            if (CollectionUtils2.isEmpty(files)) {
                                Toast.makeText(fileExplorerFragment.getContext(), R.string.nothing_selected, 0).show();
                                break;
                            }
                            // The empty check above means the share step never receives zero
                            // files.
                            ShareHelper.shareFiles(fileExplorerFragment.getContext(), files);
                            break;
                        } catch (FileOperationException e) {
                            Toast.makeText(fileExplorerFragment.getContext(), R.string.nothing_selected, 0).show();
                            break;
                        }
                    }
                    case 10: {
                        FragmentActivity activity = fileExplorerFragment.getActivity();
                        // Properties need an attached activity and exactly one selected item;
                        // otherwise nothing is shown.
                        if (activity != null) {
                            ArrayList<LayoutElement> list = fileExplorerFragment.adapter.getSelectedItems();
                            if (list.size() != 1) {
                                break;
                            }
                            LayoutElement element = list.get(0);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("file", element);
                            FileInfoDialog fileInfoDialog = new FileInfoDialog();
                            fileInfoDialog.setArguments(bundle);
                            fileInfoDialog.showDialog(activity, "PropertyDialogFragment");
                        }
                        break;
                    }
                    default:
                        break;
                }
            } else {
                // Id 20 opens the directory picker in mode 2 with the current selection.
                DirectoryPickerDialog.newInstance(2, fileExplorerFragment.adapter.getSelectedItems()).showSafely(fileExplorerFragment, "ChooseDirectoryDialogFragment");
            }
        } else {
            // Id 19 opens the directory picker in mode 1 with the current selection.
            DirectoryPickerDialog.newInstance(1, fileExplorerFragment.adapter.getSelectedItems()).showSafely(fileExplorerFragment, "ChooseDirectoryDialogFragment");
        }
    }

    /**
     * Kind 26 forwards the target and the listener to one static helper; any other kind forwards
     * them to another helper, with the target cast to CueGroup. Each call handles only the one
     * listener passed in.
     */
    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 26:
                io.bidmachine.media3.exoplayer.s_2.h((io.bidmachine.media3.exoplayer.z_2) this.target, (Player.Listener) obj);
                return;
            default:
                io.bidmachine.media3.exoplayer.s_2.d_2.c((CueGroup) this.target, (Player.Listener) obj);
                return;
        }
    }

    @Override
    public final void onResult(GeoRequestParamInfo geoRequestParamInfo) {
        WeatherDailyForecastActivity weatherDailyForecastActivity = (WeatherDailyForecastActivity) this.target;
        // The forecast request carries the activity's current hasLoaded value along with the
        // location.
        weatherDailyForecastActivity.requestDailyWeather(geoRequestParamInfo, weatherDailyForecastActivity.hasLoaded);
    }

    @Override // taskresult.ActionClickListener
    public final void onClick() {
        TaskResultItemFactory taskResultItemFactory = (TaskResultItemFactory) this.target;
        Intent intent = new Intent(taskResultItemFactory.context, PrepareScanJunkActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(taskResultItemFactory.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        taskResultItemFactory.context.startActivity(intent);
        Analytics analytics = Analytics.getInstance();
        HashMap map = new HashMap<>();
        // A source of 1 reports junk_clean as the origin, and any other value reports
        // undefined_source; the destination is always junk_clean.
        map.put("from", taskResultItemFactory.source != 1 ? "undefined_source" : "junk_clean");
        map.put("to", "junk_clean");
        analytics.trackEvent("CLK_RecommendedFeature", map);
    }

    @Override // net.pubnative.lite.sdk.mraid.MRAIDView.OnExpandCreativeFailListener
    public final void onExpandFailed() {
        // Ignores kind and passes the target to a static helper.
        AdFeedbackView.a((AdFeedbackView) this.target);
    }

    @Override // com.velvotra.core.AdsManager.NativeAdLoadedListener
    public final void onNativeAdLoaded() {
        // Runs for any kind; the target must be the AdDialogFragment that registered this
        // dispatcher.
        AdDialogFragment adDialogFragment = (AdDialogFragment) this.target;
        // Only a GONE container is faded in and made visible; a VISIBLE or INVISIBLE one keeps its
        // current visibility.
        if (adDialogFragment.adContainer.getVisibility() == View.GONE) {
            Animation loadAnimation = AnimationUtils.loadAnimation(adDialogFragment.getActivity(), R.anim.fade_in);
            adDialogFragment.adContainer.startAnimation(loadAnimation);
            adDialogFragment.adContainer.setVisibility(View.VISIBLE);
        }
        AdsManager.NativeAdPresenter2 nativeAdPresenter2 = adDialogFragment.adPresenter;
        // onDismiss clears the presenter, so a load that finishes after dismissal shows nothing.
        // Otherwise the ad goes into the container tagged N_AppExit, with an AdLoadErrorListener
        // that dismisses the dialog.
        if (nativeAdPresenter2 != null) {
            nativeAdPresenter2.show(adDialogFragment.adContainer, AdFactory.getInstance().createNativeAdLayout(), "N_AppExit", new AdLoadErrorListener(adDialogFragment));
        }
    }

    @Override // com.welvelix.common.ui.view.TitleBar.ButtonClickListener
    public final void onClick(View view) {
        // Kind 6 shows a ConfirmCloseAllTabsDialogFragment carrying the current browser mode, and 10 shows the
        // whitelist sheet. Any other kind starts TV detection.
        switch (this.kind) {
            case 6:
                WebBrowserManageTabActivity webBrowserManageTabActivity = (WebBrowserManageTabActivity) this.target;
                int browserMode = webBrowserManageTabActivity.browserMode;
                WebBrowserManageTabActivity.ConfirmCloseAllTabsDialogFragment manageTabHintFragment = new WebBrowserManageTabActivity.ConfirmCloseAllTabsDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("browser_mode", browserMode);
                manageTabHintFragment.setArguments(bundle);
                manageTabHintFragment.showSafely(webBrowserManageTabActivity, "CloseAllTabsConfirmDialogFragment");
                return;
            case 10:
                WifiSecurityWhiteListActivity wifiSecurityWhiteListActivity = (WifiSecurityWhiteListActivity) this.target;
                new WifiSecurityWhiteListActivity.AddWhiteListDialogFragment().showSafely(wifiSecurityWhiteListActivity, "AddWhiteListBottomSheetDialog");
                return;
            default:
                ControlsHandler stateCallback = ((FullScreenVideoWidgetController) this.target).playerListener;
                // Without a player callback the click does nothing; a present callback must be a
                // CastPlayPresenter.SeekListener.
                if (stateCallback != null) {
                    ((CastPlayPresenter.SeekListener) stateCallback).presenter.startDetection();
                    return;
                }
                return;
        }
    }

    /**
     * Reads allow_toolbar through the target activity's Application; a missing value counts as
     * true.
     */
    public final boolean test() {
        Application application = ((LandingActivity) this.target).getApplication();
        return AppSettings.prefs.getBoolean(application, "allow_toolbar", true);
    }

    /**
     * The argument is ignored; the result comes only from the target's fields.
     */
    public final ListenableFuture apply(Object obj) {
        return ((androidx.camera.view.a_2) this.target).d.g();
    }
}
