/*
 * Funnels many unrelated callback interfaces into one object that holds a target and a kind number
 * fixed at construction. Each callback casts target to the one type it serves and forwards work to
 * it. Callbacks that serve several targets switch on kind and send every unmatched kind to their
 * default branch, so a wrong pairing of kind and target surfaces as a ClassCastException only when
 * that callback fires. The instance keeps no other state and needs no call order: each method acts
 * alone on the target it was built with.
 */
package app.callback2;

import androidx.activity.result.ActivityResultCallback;
import ads.interstitial.InterstitialAdHelper;
import analytics.Analytics;
import com.welvelix.license.ui.activity.BaseLicenseUpgradeActivity;
import licensecontract.UpgradePresenter;
import app.download.ui.AllLocalVideoListTabFragment;
import app.download.ui.AnalyticsListenerCallback;
import app.download.ui.WebBrowserTabFragment;
import app.download.ui.DocumentsBrowserFragment;
import app.browser.home.ImageOrVideoBrowserFragment;
import app.download.ui.VaultProgressListener;
import app.dialog.click.ManualInputDialog;
import app.dispatch4.ActionRunnable6;
import app.dispatch4.DispatchRunnable2;
import app.downloads2.FileListAdapter;
import downloadmodel.ItemSource;
import downloadmodel.PendingFile;
import app.documents.ImageVideoAdapter;
import app.util.ServiceStarter;
import app.callback.MixedCallback;
import app.location.LocationHelper;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.manager.adapter.AppListAdapter.ItemClickListener;
import app.news.NewsListFragment;
import app.history.HistoryFragment;
import app.ratestar.RateStarManager;
import app.rule.CommonRateRule;
import app.rule.MireRia500mRule;
import app.rule.StringKeyRule;
import app.tvplayer.ui.PlaybackListener;
import app.ui3.AdResultActivity;
import app.usage.AppSortComparator;
import app.usage.AppUsageFragment2;
import model.AppUsageInfo;
import app.vault.files.FileTaskLauncher;
import app.state.ChangeListener;
import permission2.RuntimePermissionHelper;
import media2.VideoSize2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.settings.AppSettings;
import taskresult.ActionClickListener;
import taskresult.TaskResultItemFactory;
import com.google.common.base.Function;
import listeners.ListenerList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.impl.v4;
import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.sollevik.common.service.ToolbarService;
import com.sollevik.feature.bookmark.ui.activity.BookmarkEditActivity;
import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;
import com.welvelix.thvideoplayer.activity.LockView;
import com.belnorex.activities.VTSearchActivity;

import io.bidmachine.Executable;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.NetworkRegistry;
import io.bidmachine.ads.networks.gam.GAMLoader;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.extractor.mp4.FragmentedMp4Extractor;
import io.bidmachine.media3.extractor.mp4.Track;
import io.bidmachine.protobuf.sdk.App;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Both fields are final, so one instance serves one target and one kind for its whole life, and
 * whoever registers it must pair them so that the callback it is registered for finds the type it
 * casts to.
 */
public final class CallbackAdapter implements ListenerList.Event, TitleBar.TitleModeChangeListener, ManualInputDialog.Callback,
                                   ActivityResultCallback, Function, OnRefreshListener, Continuation, ItemClickListener,
                                   RuntimePermissionHelper.PermissionResultCallback, TitleBar.ButtonClickListener,
                                   androidx.lifecycle.Observer, androidx.fragment.app.FragmentResultListener, AdResultActivity.ResultCallback,
                                   LocationHelper.PermissionCallback, ActionClickListener, SwipeRefreshLayout.OnRefreshListener, LockView.LockViewCallback, ChangeListener, LazyValue, NetworkRegistry.c_2, Executable, ListenerSet.Event {
    public final Object target;
    /**
     * Chooses the branch in onFragmentResult, apply, onRefresh (also reached through the
     * RefreshLayout overload), onActivityResult, get and invoke; every other callback ignores it.
     */
    public final int kind;

    /**
     * The int parameter becomes kind as given; nothing here checks that it fits the target's type.
     */
    public CallbackAdapter(Object target, int type) {
        this.kind = type;
        this.target = target;
    }

    /**
     * Whatever view was clicked, it puts the tab-manage activity's presenter into loading state.
     */
    @Override
    public void onClick(android.view.View view) {
        Logger2 logger = WebBrowserManageTabActivity.LOG;
        ((WebBrowserManageTabActivity) target).presenterHolder.get().setLoading(true);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        // Kind 13 handles a file browser delete confirmation; every other kind treats target as
        // AllLocalVideoListTabFragment.
        switch (kind) {
            case 13: {
                Logger2 logger = FileBrowserActivity.LOG;
                FileBrowserActivity activity = (FileBrowserActivity) target;
                // The delete goes ahead only when the bundle carries a true confirm flag; a
                // missing key reads as false, so a cancelled or empty result does nothing.
                if (bundle.getBoolean("bundle_key_delete_confirmed", false)) {
                    // Paths come from the activity, while positions are rebuilt below from
                    // whichever adapter the fragment tagged file_browser uses.
                    ArrayList selected = activity.getSelectedFilePaths();
                    ArrayList<int[]> selectedPositions;
                    Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("file_browser");
                    if (fragment instanceof ImageOrVideoBrowserFragment) {
                        ImageVideoAdapter imageAdapter = ((ImageOrVideoBrowserFragment) fragment).adapter;
                        selectedPositions = new ArrayList<>();
                        // Each group header takes one position before its items.
                        int index = 0;
                        for (int c = 0; c < imageAdapter.groups3.size(); c++) {
                            index++;
                            for (int i = 0; i < imageAdapter.groups3.get(c).items.size(); i++) {
                                if (imageAdapter.groups3.get(c).items.get(i).selected) {
                                    // Each entry is {group index, item index in group, flat
                                    // adapter position}; with groups of 2 and 3 items and the
                                    // first item of group 1 selected, headers sit at 0 and 3, so
                                    // the entry is {1, 0, 4}.
                                    selectedPositions.add(new int[]{c, i, index});
                                }
                                index++;
                            }
                        }
                    } else if (fragment instanceof DocumentsBrowserFragment) {
                        FileListAdapter fileAdapter = ((DocumentsBrowserFragment) fragment).adapter;
                        selectedPositions = new ArrayList<>();
                        int index = 0;
                        for (int c = 0; c < fileAdapter.groups.size(); c++) {
                            index++;
                            for (int i = 0; i < ((ItemSource) fileAdapter.groups.get(c)).items.size(); i++) {
                                // Same walk as the image branch, except that an item counts as
                                // selected through its pending flag.
                                if (((PendingFile) ((ItemSource) fileAdapter.groups.get(c)).items.get(i)).pending) {
                                    selectedPositions.add(new int[]{c, i, index});
                                }
                                index++;
                            }
                        }
                    } else {
                        // Any other fragment, or none under that tag since instanceof is false for
                        // null, gives an empty position list while the paths are still used.
                        selectedPositions = new ArrayList<>();
                    }
                    // Emptiness is judged by getSelectedFilePaths, not by the position list.
                    if (selected.isEmpty()) {
                        // With no selected paths only an error is logged and the presenter is not
                        // called.
                        FileBrowserActivity.LOG.error("didn't select any file", (Throwable) null);
                    } else {
                        // Both lists go to the presenter together, and positions may be empty
                        // while paths are not.
                        activity.presenterHolder.get().showMerged(selected, selectedPositions);
                    }
                }
                break;
            }
            default: {
                Logger2 logger = AllLocalVideoListTabFragment.LOG;
                AllLocalVideoListTabFragment fragment = (AllLocalVideoListTabFragment) target;
                // On a true confirm flag the adapter's selected items go to the file task with a
                // VaultProgressListener bound to the fragment, then edit mode is turned off;
                // without the flag nothing changes.
                if (bundle.getBoolean("bundle_key_confirmed", false)) {
                    ArrayList selected = fragment.adapter.getSelectedItems();
                    FileTaskLauncher.runFileTask(fragment.requireContext(), selected, null, new VaultProgressListener(fragment));
                    fragment.setEditMode(false);
                }
            }
        }
    }

    /**
     * Shows the Wi-Fi security activity's task result each time the continuation fires.
     */
    @Override
    public void onContinue() {
        ((WifiSecurityMainActivity) target).showTaskResult();
    }

    /**
     * Kind 8 gives the source to the target extractor as a Track and returns what modifyTrack
     * returns; every other kind passes target and source to a static helper on the target's own
     * type.
     */
    @Override
    public Object apply(Object source) {
        switch (kind) {
            case 8:
                return ((FragmentedMp4Extractor) target).modifyTrack((Track) source);
            default:
                return com.applovin.impl.sdk.ad.b_2.E((com.applovin.impl.sdk.ad.b_2) target, (v4) source);
        }
    }

    /**
     * Drops the RefreshLayout argument and runs the same kind switch as the no-argument form.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 5: {
                WeatherDailyForecastActivity activity = (WeatherDailyForecastActivity) target;
                // maskView may be null; the permission request runs either
                // way.
                if (activity.maskView != null) {
                    activity.maskView.setVisibility(View.VISIBLE);
                }
                activity.permissionRequester.request();
                break;
            }
            // Any kind but 5 logs and reloads the news list, passing true to loadNews.
            default: {
                Logger2 logger = NewsListFragment.LOGGER;
                NewsListFragment fragment = (NewsListFragment) target;
                NewsListFragment.LOGGER.debug("refresh. ");
                fragment.loadNews(true);
            }
        }
    }

    @Override
    public void onTitleModeChanged(TitleBar.TitleMode selectedItem) {
        Logger2 logger = HistoryFragment.log;
        HistoryFragment historyFragment = (HistoryFragment) target;
        // Toolbar state is refreshed before the item is applied. currentTab 0 routes it to
        // scanHistoryFragment, and any other value to favoriteHistoryFragment.
        historyFragment.refreshEditMenu();
        // Reading currentTab after refreshEditMenu means the item goes to whichever tab is current
        // at that moment.
        if (historyFragment.currentTab == 0) {
            historyFragment.scanHistoryFragment.setEditMode(selectedItem);
        } else {
            historyFragment.favoriteHistoryFragment.setEditMode(selectedItem);
        }
    }

    @Override
    public void onChanged(Object result) {
        List list = (List) result;
        AppUsageFragment2 appUsageFragment2 = (AppUsageFragment2) this.target;
        // The footer shows only for a non-empty list, and
        // the empty view only for an empty one.
        appUsageFragment2.mHeadContainer.setVisibility(View.GONE);
        appUsageFragment2.mFooterContainer.setVisibility(!list.isEmpty() ? View.VISIBLE : View.GONE);
        appUsageFragment2.emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // Sorting works on a copy, so the observed list keeps its order.
        ArrayList arrayList = new ArrayList(list);
        arrayList.sort(new AppSortComparator(0));
        // Sums and takes the maximum of usageTime; usage times 30, 120 and 50 give a total of 200
        // and a startTime of 120, and an empty list leaves both at 0.
        Long total = 0L;
        for (AppUsageInfo item : (ArrayList<AppUsageInfo>)arrayList) {
            total = Long.valueOf(total + item.usageTime);
        }
        Long max = 0L;
        for (AppUsageInfo item: (ArrayList<AppUsageInfo>)arrayList) {
            max = Math.max(max, item.usageTime);
        }
        appUsageFragment2.startTime = max;
        appUsageFragment2.totalAssistText.setText(InterstitialAdHelper.formatDuration(total));
        // The adapter is cleared first, and the sorted copy is handed to a runnable posted on
        // appListView with a 200 ms delay.
        appUsageFragment2.adapter.submitList(new ArrayList());
        appUsageFragment2.appListView.postDelayed(new ActionRunnable6(13, appUsageFragment2, arrayList), 200L);
    }

    @Override
    public void onActivityResult(Object result) {
        int i = kind;
        ActivityResult activityResult = (ActivityResult) result;
        switch (i) {
            case 4: {
                BookmarkEditActivity activity = (BookmarkEditActivity) target;
                // Other result codes, and results without data, leave
                // parentId unchanged.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        // A data intent without select_folder_id yields -1, which is still stored
                        // and passed to loadParentFolder.
                        activity.parentId = data.getIntExtra("select_folder_id", -1);
                        activity.presenterHolder.get().loadParentFolder(activity.parentId);
                        break;
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
            // Kind 10 shows the download prompt whatever the result code or data.
            case 10: {
                Logger2 logger = MainActivity.LOG;
                ((MainActivity) target).showDownloadVideoPrompt();
                break;
            }
            // Kind 14 ignores the result and builds a rating check with CommonRateRule as its
            // trigger and the recent_apps key rule and MireRia500mRule as conditions, then calls
            // checkAndShow.
            case 14: {
                Logger2 logger = FileManagerActivity.LOG;
                FileManagerActivity fileManagerActivity = (FileManagerActivity) target;
                RateStarManager manager = new RateStarManager(fileManagerActivity);
                manager.addTrigger(new CommonRateRule());
                manager.addCondition(new StringKeyRule("recent_apps"));
                manager.addCondition(new MireRia500mRule());
                manager.checkAndShow();
                break;
            }
            // Kind 20 asks the upgrade presenter to refresh the license with true, regardless of
            // result code.
            case 20: {
                ((UpgradePresenter) ((BaseLicenseUpgradeActivity) target).presenterDelegate.getPresenter()).refreshLicense(true);
                break;
            }
            default: {
                // Every kind without its own case above is the search activity's share result: the
                // shared file is hidden in the vault again, so a new kind needs its own case.
                Logger2 logger = VTSearchActivity.LOG;
                VTSearchActivity searchActivity = (VTSearchActivity) this.target;
                searchActivity.presenterDelegate.getPresenter().showMessage(searchActivity.lastSharedPath);
            }
        }
    }

    /**
     * Passes the parameter, cast to String, to setStorecat on the target App.Builder.
     */
    @Override
    public void execute(Object param) {
        ((App.Builder) this.target).setStorecat((String) param);
    }

    /**
     * Each branch calls a static helper with the target cast to the type that helper takes; the
     * value is computed on every call, with nothing cached here.
     */
    @Override
    public Object get() {
        switch (kind) {
            case 24: {
                return io.bidmachine.d_2.d((io.bidmachine.d_2) this.target);
            }
            default: {
                return GAMLoader.a((NetworkAdUnit) this.target);
            }
        }
    }

    /**
     * Kinds 0 and 1 tell a Callbacks.Listener about the target as track info or video info; kind
     * 28 and the default pass the target and the listener, cast to Player.Listener, to static
     * player helpers.
     */
    @Override
    public void invoke(Object o) {
        switch (kind) {
            case 0: {
                Tracks2 trackInfo = (Tracks2) this.target;
                ((Callbacks.Listener)o).onTrackInfoChanged(trackInfo);
                break;
            }
            case 1: {
                VideoSize2 videoInfo = (VideoSize2) this.target;
                ((Callbacks.Listener)o).onVideoInfoChanged(videoInfo);
                break;
            }
            case 28: {
                SimpleBasePlayer.Y((SimpleBasePlayer.State)this.target, (Player.Listener)o);
                break;
            }
            default: {
                io.bidmachine.media3.exoplayer.s_2.c((io.bidmachine.media3.exoplayer.z_2)this.target, (Player.Listener)o);
            }
        }
    }

    @Override
    public void onResult(boolean isAllGranted) {
        Logger2 logger = WebBrowserTabFragment.LOG;
        WebBrowserTabFragment homeFragment = (WebBrowserTabFragment) this.target;
        logger.debug("isGranted :" + isAllGranted);
        // A denial, or a fragment whose getContext is null because it is no longer attached, sends
        // null to showSource.
        if (!isAllGranted || homeFragment.getContext() == null) {
            WebBrowserTabFragment.LOG.debug("don't have permission.");
            homeFragment.presenterHolder.get().showSource(null);
        } else {
            WebBrowserHomeView webView = homeFragment.homeView;
            if (webView != null) {
                // The runnable built from the home view with code 19 is posted to the main thread
                // only when the view exists; the permission request below runs either way.
                MainThreadRunner.post(new DispatchRunnable2(webView, 19));
            }
            homeFragment.permissionRequester.request(homeFragment.getContext(), new AnalyticsListenerCallback(homeFragment));
        }
    }

    @Override
    public void onPermissionResult(boolean isAllGranted) {
        Logger2 logger = LandingActivity.LOG;
        LandingActivity activity = (LandingActivity) this.target;
        logger.debug("request notification permission result, isAllGranted: " + isAllGranted);
        // On a grant, the resident service becomes ToolbarService with a MixedCallback of kind 6
        // as checker, the service starts only when the allow_toolbar preference is true (default
        // true), and request_notification_success is tracked without parameters.
        if (isAllGranted) {
            ServiceStarter.getInstance(activity.getApplication()).residentServiceClass = ToolbarService.class;
            ServiceStarter.getInstance(activity.getApplication()).residentChecker = new MixedCallback(activity, 6);
            if (AppSettings.prefs.getBoolean(activity.getApplication(), "allow_toolbar", true)) {
                Intent intent = new Intent(activity.getApplication(), ToolbarService.class);
                ServiceStarter.getInstance(activity.getApplication()).startService(intent, true, false, new io.bidmachine.media3.exoplayer.source.chunk.ToolbarStartCallback());
            }
            Analytics.getInstance().trackEvent("request_notification_success", null);
        }
        // Whatever the outcome, request_permission and request_notification_success are both
        // tracked with source notification and a yes or no result, and showInterstitialThenMain
        // always runs last.
        Analytics analytics = Analytics.getInstance();
        HashMap event = io.bidmachine.media3.exoplayer.offline.d_2.d("source", "notification");
        event.put("result", isAllGranted ? "yes" : "no");
        analytics.trackEvent("request_permission", event);
        Analytics recordAnalytics = Analytics.getInstance();
        HashMap record = io.bidmachine.media3.exoplayer.offline.d_2.d("source", "notification");
        record.put("result", isAllGranted ? "yes" : "no");
        recordAnalytics.trackEvent("request_notification_success", record);
        activity.showInterstitialThenMain();
    }

    @Override
    public void onClick() {
        // Tracks the recommendation click, opens AppManagerActivity with source
        // junk_clean_recommend, then tracks CLK_RecommendedFeature.
        TaskResultItemFactory factory = (TaskResultItemFactory) this.target;
        Analytics analytics = Analytics.getInstance();
        HashMap<String, String> clickParams = new HashMap<>();
        clickParams.put("result", "app_manager");
        analytics.trackEvent("junk_clean_func_recommend_click", clickParams);
        Context context = factory.context;
        Intent intent = new Intent(context, AppManagerActivity.class);
        intent.putExtra("source", "junk_clean_recommend");
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        Analytics featureAnalytics = Analytics.getInstance();
        HashMap<String, String> featureParams = new HashMap<>();
        // The from value is junk_clean only when the factory's source is 1; any other value gives
        // undefined_source.
        featureParams.put("from", factory.source != 1 ? "undefined_source" : "junk_clean");
        featureParams.put("to", "app_manager");
        featureAnalytics.trackEvent("CLK_RecommendedFeature", featureParams);
    }

    /**
     * Counts the target latch down once per call, so a latch created with count n releases its
     * waiters after n executions.
     */
    @Override
    public void onExecuted() {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Copies the task's outcome into the target TaskCompletionSource: success sets the result,
     * failure sets its exception, and a failure without an exception leaves the source unset; null
     * is returned in every branch.
     */
    @Override
    public Object then(Task task) {
        boolean isSuccessful = task.isSuccessful();
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        if (isSuccessful) {
            taskCompletionSource.setResult(task.getResult());
            return null;
        } else if (task.getException() != null) {
            taskCompletionSource.setException(task.getException());
            return null;
        } else {
            return null;
        }
    }
}
