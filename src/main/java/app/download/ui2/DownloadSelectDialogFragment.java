/*
 * Shows a bottom-sheet dialog where the user picks detected videos, shown as grouped rows, or
 * images, shown in a grid, and then carries the download button through a chain of gates to the
 * presenter. Data arrives through the HomeView methods and EventBus events and fills groupAdapter
 * or gridAdapter. Each change in selection refreshes the counts and decides which download button
 * to show. A press on download runs checkDownloadLimit, then an optional default-browser or
 * rewarded-ad step, then runPreDownloadChecks (battery, disclaimer, storage permission), then
 * startDownloadFlow (rate prompt or interstitial), and ends in startDownload. Several gates open
 * another screen and return early, so the flow resumes from a result or dialog callback, as
 * onDefaultBrowserSet and the disclaimer's onConfirm do.
 */
package app.download.ui2;

import app.dispatch4.ActionRunnable;
import app.dispatch4.ActionRunnable5;

import app.callback.CallbackDispatcher;

import app.dialog.click.ActionClickListener;
import app.dialog.click.ClickHandler;

import app.download.view.HomeView;
import app.download.view.SparseListView;

import app.dialog.MessageDialogFragment;

import app.ui.CallbackAdapter;
import app.ui.ClickDispatcher;
import app.ui.ClickDispatcher2;
import app.ui.ViewClickListener;

import app.dialog5.DialogClickListener;

import app.download3.SortOrder;
import app.download3.WeatherEntry;
import app.download3.WeatherInfo;
import app.download3.WeatherList;

import app.download.ui.DownloadAdapter;
import app.download.ui.DownloadImageAdapter;

import app.download.tasks.ImagePreDownloadController;
import app.download.tasks.DownloadController;

import app.download6.DispatchRunnable;

import dragselect.SelectionManager;

import app.file2.AppUtils;
import app.util.DensityUtils;
import app.file2.MimeTypes;

import app.lock.BrowserViewBridge;

import app.ratestar.RateStarManager;

import app.rule.ClickDownloadRule;
import app.rule.CommonRateRule;

import app.browser.util.AnalyticsHelper;
import app.browser.util.UiUtils;

import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import app.remoteconfig.RemoteConfigManager2;

import app.billing.license.LicenseManager;

import app.accelerate.AccelerateManager;

import app.presenter.BindPresenter;

import analytics.Analytics;

import adtype.AdType;
import ads2.InterstitialAdHelper;

import benefit.DefaultBrowserBenefit;

import comparators.DefaultComparator;
import sorting.SizeComparator;
import timing.TimeComparator;

import app.mvp.BaseMvpDialogFragment;

import permission2.RuntimePermissionHelper;

import app.dialog2.MessageDialogBase;

import app.settings.AppSettings;

import model.DownloadItem;
import model.ItemType;

import com.sollevik.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.sollevik.feature.accelerate.AccelerateRemindActivity;
import com.sollevik.feature.browser.ui.activity.BatteryPermissionActivity;
import com.sollevik.feature.browser.ui.activity.SetAsDefaultActivity;
import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter;
import com.sollevik.feature.browser.ui.view.BothSideSpinnerLayout;
import com.sollevik.feature.browser.ui.view.ImageSelectBar;
import com.sollevik.feature.browser.ui.view.ImageSelectBarSpinnerListener;
import com.sollevik.feature.browser.ui.view.VideoSelectBar;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

@BindPresenter(ImageAndVideoDownloadSelectPresenter.class)
public class DownloadSelectDialogFragment extends BaseMvpDialogFragment<SparseListView> implements HomeView {
    public static final Logger2 LOG = Logger2.create(DownloadSelectDialogFragment.class);
    public LinearLayout adContainer;
    public com.velvotra.core.AdsManager.NativeAdPresenter2 bannerAd;
    public CountDownTimer loadingTimer;
    public RuntimePermissionHelper permissionHelper;
    /**
     * Layout mode read from the display_mode argument. 0 shows the grouped video list with
     * groupAdapter, 1 the image grid, and 2 the image grid with the select bar in mix mode. In
     * mode 2 all EventBus updates are ignored.
     */
    public int displayMode;
    /**
     * Set by onCancel and reported by onDismiss as is_cancelled, except when the dialog was opened
     * from the web browser.
     */
    public boolean isCancelled = false;
    public View divider;
    public FrameLayout selectBarContainer;
    public MaterialButton downloadButton;
    public TextView freeDownloadHint;
    /**
     * True while an interstitial shown from startDownloadFlow is on screen. refreshHome reads it
     * and leaves the accelerate reminder to onAdClosed.
     */
    public boolean isAdShown = false;
    public ThinkRecyclerView recyclerView;
    /**
     * Normalised from the app_type argument in onCreateView to a value in 1..5 whenever arguments
     * are present. startDownload turns it into a label for the presenter.
     */
    public int appType;
    public String referrerUrl;
    public DownloadAdapter groupAdapter;
    public DownloadImageAdapter gridAdapter;
    public boolean isFromSupportedSite;
    public int videoSelectedCount;
    public VideoSelectBar videoSelectBar;
    public float topMargin;
    public ImageSelectBar imageSelectBar;
    public RelativeLayout guideTipLayout;
    public boolean isGuideMode;
    public boolean isProModeEnabled;
    public boolean isFreeModeEnabled;
    /**
     * FirstGroupFirstItem when opened from the web browser, otherwise AllGroupFirstItem.
     * showHomeItems uses it to pick the default selections.
     */
    public DownloadAdapter.SelectionStrategy selectionStrategy;
    public View freeDownloadPanel;
    public int imageSelectedCount;
    /**
     * Tracks whether every grid item is selected. updateSelectedCount keeps it current,
     * showHomeCard copies it into each new item, and startDownload logs an analytics event when it
     * is set.
     */
    public boolean isSelectAllImages = false;
    public boolean isFromWebBrowser = false;
    public SelectionManager dragSelectHelper;
    /**
     * 0 sorts by DownloadedTimeAsc and any other value by ImageSizeDesc (see sortItems).
     * onViewCreated pushes it into the image select bar together with sizeFilter.
     */
    public int sortType = 1;
    /**
     * Passed to the presenter's showSparseItem whenever an image URL update matches referrerUrl.
     */
    public int sizeFilter = 10;

    public final SizeComparator sizeComparator = new SizeComparator(3);
    public final TimeComparator timeComparator = new TimeComparator(6);
    public final DefaultComparator defaultComparator = new DefaultComparator(5);

    /**
     * Registered when the fragment is constructed. checkDownloadLimit launches the upgrade screen
     * through it once the daily free quota is used up.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final ActivityResultLauncher<Intent> upgradeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultHandler(this, 0)
    );

    /**
     * Assigned in onViewCreated, as are the two launchers below, and null until then.
     */
    public ActivityResultLauncher<Intent> downloadLauncher;

    public ActivityResultLauncher<Intent> batteryLauncher;

    public ActivityResultLauncher<Intent> defaultAppLauncher;

    /**
     * Posted once from onViewCreated.
     */
    public final com.vungle.ads.internal.a_2 postRunnable = new com.vungle.ads.internal.a_2(this, 11);

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void showHomeItems(ArrayList list) {
        LOG.debug("showData");
        // Only the grouped video list (displayMode 0) takes this data. A null list leaves the
        // current groups untouched.
        if (list != null && displayMode == 0) {
            DownloadAdapter adapter = this.groupAdapter;
            DownloadAdapter.SelectionStrategy strategy = this.selectionStrategy;
            // The adapter's own groups list is cleared and refilled in place rather than replaced.
            ArrayList groups = adapter.groups;
            groups.clear();
            groups.addAll(list);
            // 记下之前选中项的key，用于恢复选择
            HashSet previousKeys = adapter.selectedKeys;
            // A fresh set replaces the old one, so only keys that still exist in the new groups
            // survive. previousKeys keeps the old set for the lookup below.
            adapter.selectedKeys = new HashSet<>();
            SparseArray<WeatherInfo> selectedItems = adapter.selectedItems;
            selectedItems.clear();
            // With keepSelection, earlier picks are restored by key, and each group without a
            // match falls back to its first entry. Example with AllGroupFirstItem: if group 0 had
            // key k selected and group 1 had nothing, group 0 gets k again and group 1 gets its
            // first entry.
            if (adapter.keepSelection) {
                for (int i = 0; i < groups.size(); i++) {
                    ArrayList entries = ((WeatherList) groups.get(i)).entries;
                    if (!entries.isEmpty()) {
                        for (WeatherEntry entry : (ArrayList<WeatherEntry>) entries) {
                            if (entry != null) {
                                WeatherInfo info = entry.info;
                                String key = info.key;
                                if (key != null && previousKeys.contains(key)) {
                                    // selectedItems holds one info per group index. If several
                                    // entries in a group match old keys, the last one stays here,
                                    // while every matching key still goes into selectedKeys.
                                    selectedItems.put(i, info);
                                    adapter.selectedKeys.add(key);
                                }
                            }
                        }
                        // No earlier key survived in this group, so its first entry becomes the
                        // default unless the strategy is None.
                        if (selectedItems.get(i) == null && strategy != DownloadAdapter.SelectionStrategy.None) {
                            selectedItems.put(i, ((WeatherEntry) entries.get(0)).info);
                            if (((WeatherEntry) entries.get(0)).info.key != null) {
                                adapter.selectedKeys.add(((WeatherEntry) entries.get(0)).info.key);
                            }
                        }
                        // FirstGroupFirstItem stops after the first non-empty group, so later
                        // groups get no selection at all, neither restored nor default.
                        if (strategy == DownloadAdapter.SelectionStrategy.FirstGroupFirstItem) {
                            break;
                        }
                    }
                }
            } else if (strategy != DownloadAdapter.SelectionStrategy.None) {
                for (int i = 0; i < groups.size(); i++) {
                    ArrayList entries = ((WeatherList) groups.get(i)).entries;
                    if (!entries.isEmpty()) {
                        selectedItems.put(i, ((WeatherEntry) entries.get(0)).info);
                        if (((WeatherEntry) entries.get(0)).info.key != null) {
                            adapter.selectedKeys.add(((WeatherEntry) entries.get(0)).info.key);
                        }
                        if (strategy == DownloadAdapter.SelectionStrategy.FirstGroupFirstItem) {
                            break;
                        }
                    }
                }
            }
            this.groupAdapter.notifyDataSetChanged();
            // There is at most one selected entry per group, so the bar reads all-checked exactly
            // when every group has one. For example, 3 groups with 3 selections checks it, and 2
            // of 3 does not.
            videoSelectedCount = this.groupAdapter.selectedItems.size();
            if (videoSelectBar != null) {
                videoSelectBar.updateSelectedCount(videoSelectedCount, list.size());
                videoSelectBar.setAllCheckBoxStates(videoSelectedCount == list.size());
            }
            // A Handler made with no arguments binds to the calling thread's looper. The follow-up
            // runs 200 ms later, after the list refresh has been requested.
            new Handler().postDelayed(new ActionRunnable(this, 29), 200L);
        }
    }

    public final void showAccelerateRemindIfNeeded() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Applies only to unlicensed users, when the IsOpenAccelerate remote flag (default true)
        // is on and acceleration is not already active.
        if (groupAdapter != null && RemoteConfigManager2.getInstance().getBoolean("app", "IsOpenAccelerate", true) && !LicenseManager.getInstance().hasValidLicense() && !AccelerateManager.getInstance().accelerateState.isActive()) {
            SparseArray<WeatherInfo> selectedItems = groupAdapter.selectedItems;
            if (selectedItems == null) {
                return;
            }

            for (int i = 0; i < selectedItems.size(); i++) {
                WeatherInfo item = selectedItems.get(selectedItems.keyAt(i));
                // 超过50MB时提示开启后台加速
                if (item != null && item.updateTime > 52428800L) {
                    // The first oversized selection launches the reminder and returns, so there is
                    // at most one launch per call. 52428800 is 50 × 1024 × 1024.
                    AccelerateRemindActivity.launch(getContext());
                    return;
                }
            }
        }
    }

    public final void startDownload() {
        // Both adapters' selections are sent whatever the displayMode, so the presenter receives
        // the video groups and the image indexes together.
        SparseArray<WeatherInfo> urlItems = groupAdapter.selectedItems;
        ArrayList imageIndexes = gridAdapter.getSelectedItems();

        if (isSelectAllImages) {
            AnalyticsHelper.log.debug("clickSelectAllImageInDetectPage");
            Analytics.getInstance().sendEvent("click_select_all_image_in_detect_page", null);
        }

        // 1 marks a web-browser origin and 2 any other. The detail call goes first, then the
        // groups call with that type.
        int type = this.isFromWebBrowser ? 1 : 2;
        this.presenterHolder.get().showSparseDetail(urlItems, referrerUrl, CallbackAdapter.getTypeLabel(appType, requireContext()), imageIndexes, isFromWebBrowser);
        this.presenterHolder.get().showSparseGroups(type, urlItems, imageIndexes);
    }

    public final void checkDownloadLimit() {
        //引导模式不用控制
        if ((groupAdapter.selectedItems.size() == 1 && groupAdapter.selectedItems.get(0) != null ? !"file:///android_asset/guide/assets/guide.mov".equals(groupAdapter.selectedItems.get(0).key) : true) && !LicenseManager.getInstance().hasValidLicense()) {
            // Reached unless the only selection sits at group 0 and is the bundled guide video,
            // and only for users without a license.
            RemoteConfigManager2 remoteConfigManager2 = RemoteConfigManager2.getInstance();
            // -1 is the fallback here and means no daily cap.
            long limit = remoteConfigManager2.getLong(remoteConfigManager2.getConfigValue("app", "DailyFreeDownloadLimit"), -1L);

            long downloadCount = AppSettings.prefs.getLong(getContext(), "daily_download_count", 0L);
            LOG.debug("remote free download count: " + limit + ", downloaded count: " + downloadCount);
            // Example: a limit of 3 with 3 downloads today opens the upgrade screen and stops,
            // while a limit of 3 with 2 downloads continues.
            if (limit != -1 && limit <= downloadCount) {
                LOG.debug("free count is not enough , start upgrade activity.");
                //免费次数用完，进入升级页
                Intent intent = new Intent(getActivity(), AppLicenseUpgradeActivity.class);
                upgradeLauncher.launch(intent);
                return;
            }
        }

        //如果显示了“Free Download”横幅
        if (freeDownloadPanel.getVisibility() == View.VISIBLE) {
            //如果存在“设置为默认应用”的跳转会加，则先进入设置默认应用的流程
            if (DefaultBrowserBenefit.isDefaultBrowserBenefitEnabled()) {
                // With the benefit on, a user whose default browser is already this app goes
                // straight to the checks. Otherwise SetAsDefaultActivity opens and the flow stops
                // here, and its result comes back through defaultAppLauncher.
                if (!UiUtils.isDefaultBrowser(requireContext())) {
                    Intent intent = new Intent(requireContext(), SetAsDefaultActivity.class);
                    intent.putExtra("source", "download_hd_videos");
                    defaultAppLauncher.launch(intent);
                    return;
                }
            } else {
                // The panel is visible only after showAdDownloadButton. If the rewarded ad is not
                // ready, the code falls through to the normal checks with no ad.
                if (com.velvotra.core.AdsManager.getInstance().isAdTypeReady(AdType.Rewarded, "R_DownloadHDVideo")) {
                    waitForAdThenRun();
                    return;
                }
            }
        }

        runPreDownloadChecks();
    }

    /**
     * The user has just made this the default browser from the download path, so the download goes
     * on with the checks that follow that step.
     */
    public final void onDefaultBrowserSet() {
        runPreDownloadChecks();
    }

    public final void waitForAdThenRun() {
        // dispatcher is the fallback run on timeout. callback wraps the same dispatcher and runs
        // once a rewarded interstitial is ready.
        ActionRunnable5 dispatcher = new ActionRunnable5(this, 25);
        DispatchRunnable callback = new DispatchRunnable(1, this, dispatcher);
        if (com.velvotra.core.AdsManager.getInstance().isRewardedInterstitialReady()) {
            callback.run();
            return;
        }

        // The ad is not ready yet, so a loading dialog is shown and readiness is polled, since no
        // callback is awaited.
        MessageDialogFragment loadingDialog = MessageDialogFragment.newInstance(MainThreadRunner.application.getString(R.string.dialog_loading_title));
        loadingDialog.showSafely(getActivity(), "LoadingProgressDialogFragment");

        // Ticks every 200 ms for 4000 ms, about 20 checks. The timer is kept in a field so
        // onDestroy can cancel it.
        loadingTimer = new CountDownTimer(4000L, 200L) {

            @Override
            public final void onTick(long millisUntilFinished) {
                if (com.velvotra.core.AdsManager.getInstance().isRewardedInterstitialReady()) {
                    // With no activity the dialog cannot be dismissed, so this tick is skipped and
                    // polling goes on, ending in onFinish unless the timer is cancelled.
                    if (getActivity() == null) {
                        return;
                    }
                    loadingTimer.cancel();
                    loadingDialog.dismissSafely(getActivity());
                    callback.run();
                }
            }

            @Override
            public final void onFinish() {
                if (getActivity() != null) {
                    loadingDialog.dismissSafely(getActivity());
                }
                // Timeout path: dispatcher runs even when the activity is gone.
                dispatcher.run();
            }
        };
        loadingTimer.start();
    }

    public final void runPreDownloadChecks() {
        // Guide mode records that the guide download happened and skips the battery and disclaimer
        // gates below.
        if (isGuideMode) {
            AppSettings.prefs.putBoolean(getContext(), "has_downloaded_guide_video", true);
        }
        guideTipLayout.setVisibility(View.GONE);

        if (!isGuideMode) {
            Context context = requireContext();
            //自动弹出过电池权限授权
            if (!AppSettings.prefs.getBoolean(context, "has_auto_shown_battery_permission_prompt", false)) {
                Context powerContext = requireContext();
                //当前电池权限是否已打开
                if (!((PowerManager) powerContext.getSystemService("power")).isIgnoringBatteryOptimizations(powerContext.getPackageName())) {
                    // The app is not exempt from battery optimisation and has not been
                    // auto-prompted. The battery screen opens with no transition animation and
                    // this pass stops. What follows depends on batteryLauncher's result handler.
                    Intent batteryIntent = new Intent(requireContext(), BatteryPermissionActivity.class);
                    batteryLauncher.launch(batteryIntent);
                    requireActivity().overridePendingTransition(0, 0);
                    return;
                }
            }
        }

        // The disclaimer must be accepted once. Its onConfirm stores the flag and calls this
        // method again, and that pass then clears this gate.
        if (!isGuideMode && !AppSettings.prefs.getBoolean(getContext(), "has_accept_web_browser_disclaim", false)) {
            Context context = getContext();
            WebBrowserDisclaimerDialogFragment dialog = new WebBrowserDisclaimerDialogFragment();

            Bundle bundle = MessageDialogBase.newArguments(context.getString(R.string.dialog_title_download_disclaimer), context.getString(R.string.text_download_disclaimer_confirm), context.getString(R.string.text_yes), context.getString(R.string.text_no));
            dialog.setArguments(bundle);
            dialogHelper.showDialog(dialog, "DownloadDisclaimerDialogFragment");
            return;
        }

        // From API 30 on, no storage permission is requested here. Below it, both external-storage
        // permissions must be granted before the flow continues.
        if (Build.VERSION.SDK_INT >= 30) {
            startDownloadFlow();
        } else {
            String[] permissions = {
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
            };
            if (permissionHelper.checkAllGranted(permissions)) {
                startDownloadFlow();
            } else {
                // The outcome arrives through the permission helper's callback, not by returning
                // here.
                permissionHelper.requestPermissions(permissions, new io.bidmachine.media3.exoplayer.analytics.d_2(this, 1), true, true);
                com.velvotra.core.AdsManager.recordStartTime();
            }
        }
    }

    public final void startDownloadFlow() {
        // This method is also reached from dialog callbacks, so it stops if the fragment is
        // already detached.
        if (isDetached()) {
            return;
        }

        // Guide downloads never show an ad or a rate prompt.
        if (isGuideMode) {
            startDownload();
            return;
        }

        // The rate prompt gets a chance only when the I_Download interstitial is ready. If the
        // prompt shows, the download starts at once and the ad is skipped.
        if (com.velvotra.core.AdsManager.getInstance().isAdTypeReady(AdType.Interstitial, "I_Download")) {
            RateStarManager rateStarManager = new RateStarManager(requireActivity());
            rateStarManager.addTrigger(new CommonRateRule());
            rateStarManager.addCondition(new ClickDownloadRule());
            if (rateStarManager.tryShow()) {
                startDownload();
            } else {
                // onFailed and onAdShown each start the download. onAdClosed only clears the flag
                // and checks the accelerate reminder, which refreshHome skipped while isAdShown
                // was true.
                InterstitialAdHelper.tryShowInterstitial(requireActivity(), "I_Download", new InterstitialAdHelper.InterstitialCallback() {

                    @Override
                    public final void onFailed() {
                        // gridAdapter is set to null in onDestroyView, so a null value means the
                        // view is gone.
                        if (isDetached() || gridAdapter == null) {
                            return;
                        }

                        isAdShown = false;
                        startDownload();
                    }

                    @Override
                    public final void onAdShown() {
                        if (isDetached()) {
                            return;
                        }

                        // Set before startDownload so that refreshHome, if it runs during the ad,
                        // does not also show the accelerate reminder.
                        isAdShown = true;
                        startDownload();
                    }

                    @Override
                    public final void onAdClosed() {
                        isAdShown = false;
                        //后台加速
                        showAccelerateRemindIfNeeded();
                    }
                });
            }
        } else {
            startDownload();
        }
    }

    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // onDismiss runs after a cancel and reports this flag.
        isCancelled = true;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        //竖屏/横屏切换时列数切换
        if (layoutManager instanceof GridLayoutManager gridLayoutManager) {
            // The span count is the screen width in dp divided by 120, with a minimum of 3. For
            // example, 360 dp gives 3 and 800 dp gives 6.
            int t = (int) AppUtils.getScreenWidthDp(requireContext()) / 120;
            gridLayoutManager.setSpanCount(t < 3 ? 3 : t);
        }

        // Rebinds the list rows after the configuration change.
        if (groupAdapter != null) {
            groupAdapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
        // The sheet opens fully expanded and skips the collapsed state, so dragging down hides it
        // rather than half-collapsing it.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
        return bottomSheetDialog;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_image_and_video_detect, container);
        Bundle bundle = getArguments();

        if (bundle != null) {
            referrerUrl = bundle.getString("referrer_url");
            topMargin = bundle.getFloat("top_margin");
            // True only when detectPlatform returns 4 for the referrer. The group adapter receives
            // this flag.
            isFromSupportedSite = referrerUrl != null && CallbackAdapter.detectPlatform(referrerUrl) == 4;
            displayMode = bundle.getInt("display_mode");
            isSelectAllImages = bundle.getBoolean("image_select_all");
            isFromWebBrowser = bundle.getBoolean("from_web_browser");

            // Remaps app_type: 0→1, 1→2, 2→3, 3→4 and 6→5. Any other value, including the missing
            // default -1, becomes 0 and then 5 below.
            int appType = bundle.getInt("app_type", -1);
            if (appType == 0) {
                this.appType = 1;
            } else if (appType == 1) {
                this.appType = 2;
            } else if (appType == 2) {
                this.appType = 3;
            } else if (appType == 3) {
                this.appType = 4;
            } else if (appType == 6) {
                this.appType = 5;
            } else {
                this.appType = 0;
            }

            if (this.appType == 0) {
                this.appType = 5;
            }
            isGuideMode = bundle.getBoolean("is_guide_mode", false);
            bundle.getString("title", null);
            bundle.getString("author", null);
        }

        divider = root.findViewById(R.id.divider);
        selectBarContainer = (FrameLayout) root.findViewById(R.id.layout_select_bar);
        recyclerView = (ThinkRecyclerView) root.findViewById(R.id.thinkRecyclerView);
        adContainer = (LinearLayout) root.findViewById(R.id.ad_container);
        freeDownloadPanel = root.findViewById(R.id.free_download_panel);
        downloadButton = (MaterialButton) root.findViewById(R.id.btn_positive);
        freeDownloadHint = (TextView) root.findViewById(R.id.tv_free_download_hint);
        CheckBox checkBoxTrailer = (CheckBox) root.findViewById(R.id.cb_trailer);
        RelativeLayout layoutTrailer = (RelativeLayout) root.findViewById(R.id.layout_trailer);
        guideTipLayout = (RelativeLayout) root.findViewById(R.id.guide_tip);

        // Guide mode forces free mode and hides the free-download panel, which also keeps
        // checkDownloadLimit off its ad and default-browser path.
        if (isGuideMode) {
            isProModeEnabled = false;
            isFreeModeEnabled = true;
            freeDownloadPanel.setVisibility(View.GONE);
            layoutTrailer.setVisibility(View.GONE);

            //检测是否是第一次显示
            if (AppSettings.prefs.getBoolean(getContext(), "has_confirm_download_tips_shown", false) != true) {
                // The flag is saved before the tip is shown, so the tip appears only on the first
                // guide opening.
                AppSettings.prefs.putBoolean(getContext(), "has_confirm_download_tips_shown", true);
                guideTipLayout.setVisibility(View.VISIBLE);
            }
        } else {
            RemoteConfigManager2 remoteConfig = RemoteConfigManager2.getInstance();
            // Both modes come from remote config and default to off.
            isProModeEnabled = RemoteConfigManager2.getInstance().getBoolean("app", "AllDownloadProModeEnabled", false);
            isFreeModeEnabled = remoteConfig.getBoolean("app", "AllDownloadFreeModeEnabled", false);
            layoutTrailer.setVisibility(View.GONE);
            guideTipLayout.setVisibility(View.GONE);
        }

        //判断是否选中一个item，是否所有组都选中一个item
        selectionStrategy = isFromWebBrowser ? DownloadAdapter.SelectionStrategy.FirstGroupFirstItem : DownloadAdapter.SelectionStrategy.AllGroupFirstItem;
        AnalyticsHelper.log.debug("videoEnterViewSelectPage");
        Analytics.getInstance().sendEvent("enter_view_select_page", null);
        RelativeLayout layoutMediaMode = root.findViewById(R.id.layout_media_mode);
        layoutMediaMode.setVisibility(View.GONE);

        // Pro wins over free when both are on. With both off the adapter uses HDPro.
        DownloadAdapter.Mode mode = isProModeEnabled ? DownloadAdapter.Mode.AllPro : isFreeModeEnabled ? DownloadAdapter.Mode.AllFree : DownloadAdapter.Mode.HDPro;
        this.groupAdapter = new DownloadAdapter(mode);
        this.groupAdapter.isFromSupportedSite = isFromSupportedSite;
        // The image adapter is created in every mode because startDownload and updateSelectedCount
        // read it even in the video list.
        this.gridAdapter = new DownloadImageAdapter(this.requireContext());

        // Mode 0 is a plain vertical list of groups. The other modes use a padded grid with
        // drag-to-select.
        if (displayMode == 0) {
            recyclerView.setPadding(0, 0, 0, 0);
            // 设置LayoutManager为LinearLayoutManager
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // 设置适配器
            recyclerView.setAdapter(groupAdapter);
        } else {
            int padding = DensityUtils.dpToPx(15.0F);
            recyclerView.setPadding(padding, 0, padding, 0);
            int t = (int) AppUtils.getScreenWidthDp(requireContext()) / 120;
            int spanCount = t < 3 ? 3 : t;
            // 设置LayoutManager为GridLayoutManager
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));
            recyclerView.setAdapter(gridAdapter);
            recyclerView.setEmptyView(root.findViewById(R.id.curved_view_empty));

            SelectionChangeListener listener = new SelectionChangeListener(this);
            // The drag helper works as an item touch listener, so a drag across cells changes the
            // selection, reported through SelectionChangeListener.
            dragSelectHelper = new SelectionManager(listener);
            recyclerView.addOnItemTouchListener(dragSelectHelper);
        }

        gridAdapter.listener = new SelectAllStateUpdater(this);
        groupAdapter.stateListener = new io.bidmachine.media3.exoplayer.analytics.o_2(this);
        groupAdapter.callbackHolder = new AdapterCallbackHolder(this);
        freeDownloadPanel.setOnClickListener(new ViewClickListener(this, 25));
        // This is the button's first listener. showAdDownloadButton may replace it later.
        downloadButton.setOnClickListener(new DialogClickListener(this, 4));

        //显示广告
        if (adContainer != null && bannerAd == null && !isGuideMode) {
            if (LicenseManager.getInstance().hasValidLicense()) {
                adContainer.setVisibility(View.GONE);
            } else {
                bannerAd = com.velvotra.core.AdsManager.getInstance().createNativeAd(new io.bidmachine.media3.exoplayer.o_2(this, 6));
            }
        }

        Context videoBarContext = requireContext();
        // The video select bar is built by hand. Its flags are set before its layout is inflated
        // into it, and then they drive the feedback visibility and the check-box state.
        VideoSelectBar videoBar = new VideoSelectBar(videoBarContext);
        videoBar.showExpanded = true;
        videoBar.allChecked = false;
        videoBar.showFeedback = true;
        View videoBarView = LayoutInflater.from(videoBarContext).inflate(2131559663, videoBar, true);
        videoBar.titleView = (TextView) videoBarView.findViewById(2131365571);
        videoBar.expandButton = (ImageButton) videoBarView.findViewById(2131362160);
        videoBar.iconView = (ImageView) videoBarView.findViewById(2131363019);
        videoBar.feedbackContainer = (FrameLayout) videoBarView.findViewById(2131362690);
        videoBar.allCheckBox = (CheckBox) videoBarView.findViewById(2131362272);
        videoBar.feedbackContainer.setVisibility(videoBar.showFeedback ? View.VISIBLE : View.GONE);
        videoBar.allCheckBox.setChecked(videoBar.allChecked);
        videoBar.feedbackContainer.setOnClickListener(new CallbackDispatcher(videoBar, 15));
        videoBar.expandButton.setOnClickListener(new ViewClickListener(videoBar, 18));
        videoBar.allCheckBox.setOnClickListener(new ClickDispatcher(videoBar, 20));
        this.videoSelectBar = videoBar;

        Context imageBarContext = requireContext();
        // The image bar starts all-checked, with its spinner and action shown, sort 0 and size
        // filter 10. onViewCreated later overrides the sort and size filter from this fragment's
        // fields.
        ImageSelectBar imageBar = new ImageSelectBar(imageBarContext);
        imageBar.showExpanded = true;
        imageBar.sortType = 0;
        imageBar.sizeFilter = 10;
        imageBar.shouldShowSpinner = true;
        imageBar.allChecked = true;
        imageBar.showAction = true;
        View imageBarView = LayoutInflater.from(imageBarContext).inflate(2131559607, imageBar, true);
        imageBar.countView = (TextView) imageBarView.findViewById(2131362929);
        imageBar.allCheckBox = (CheckBox) imageBarView.findViewById(2131362271);
        imageBar.iconView = (ImageView) imageBarView.findViewById(2131362972);
        imageBar.actionContainer = (FrameLayout) imageBarView.findViewById(2131362689);
        BothSideSpinnerLayout spinnerLayout = (BothSideSpinnerLayout) imageBarView.findViewById(2131364558);
        imageBar.spinnerLayout = spinnerLayout;
        if (imageBar.shouldShowSpinner) {
            spinnerLayout.setVisibility(View.VISIBLE);
        } else {
            spinnerLayout.setVisibility(View.GONE);
        }
        imageBar.allCheckBox.setChecked(imageBar.allChecked);
        imageBar.actionContainer.setVisibility(imageBar.showAction ? View.VISIBLE : View.GONE);
        imageBar.animationView = (LottieAnimationView) imageBarView.findViewById(2131363724);
        imageBar.actionContainer.setOnClickListener(new ClickDispatcher2(imageBar, 17));
        imageBar.allCheckBox.setOnClickListener(new ActionClickListener(imageBar, 20));
        imageBar.spinnerLayout.spinnerListener = new ImageSelectBarSpinnerListener(imageBar);
        this.imageSelectBar = imageBar;

        this.videoSelectBar.setClickCallBack(new MediaSelectionListener(this));
        // Feedback is offered only when the dialog was opened from the web browser.
        this.videoSelectBar.setFeedbackVisibility(isFromWebBrowser);

        this.imageSelectBar.setClickCallBack(new BrowserViewBridge(this));
        // Shows 0 of 0 until the first image arrives through showHomeCard.
        this.imageSelectBar.updateCount(0, 0);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One select bar goes into the container: the image bar for modes 1 and 2 (mix mode only
        // for 2, spinner only when opened from the browser) and the video bar for mode 0. Any
        // other value adds none.
        int i = displayMode;
        if (i == 1) {
            if (imageSelectBar != null) {
                selectBarContainer.removeAllViews();
                imageSelectBar.setShouldShowSpinner(this.isFromWebBrowser);
                imageSelectBar.setIsShowExpanded(false);
                imageSelectBar.setIsMixShow(false);
                selectBarContainer.addView(imageSelectBar, layoutParams);
            }
            divider.setVisibility(View.GONE);
        } else if (i == 0) {
            if (videoSelectBar != null) {
                videoSelectBar.setIsShowExpanded(false);
                selectBarContainer.removeAllViews();
                selectBarContainer.addView(videoSelectBar, layoutParams);
            }
            divider.setVisibility(View.GONE);
        } else if (i == 2) {
            if (imageSelectBar != null) {
                selectBarContainer.removeAllViews();
                imageSelectBar.setShouldShowSpinner(this.isFromWebBrowser);
                imageSelectBar.setIsShowExpanded(false);
                imageSelectBar.setIsMixShow(true);
                selectBarContainer.addView(imageSelectBar, layoutParams);
            }
            divider.setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public final void onDestroy() {
        // Releases the receiver registered in onViewCreated and the banner. Cancelling the timer
        // keeps onTick and onFinish from running the download fallback after destruction.
        permissionHelper.unregisterReceiver();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so no events reach the fragment once its
        // view is gone.
        EventBus.getDefault().unregister(this);

        // Listeners and the image adapter are dropped. showHomeCard and the interstitial's
        // onFailed return early when gridAdapter is null.
        if (gridAdapter != null) {
            gridAdapter.listener = null;
            gridAdapter = null;
        }

        if (imageSelectBar != null) {
            imageSelectBar.clickCallback = null;
            if (imageSelectBar.spinnerLayout != null) {
                imageSelectBar.spinnerLayout.spinnerListener = null;
            }
            imageSelectBar.headerHelper = null;
            imageSelectBar.selectionListener = null;
            if (imageSelectBar.animationView != null) {
                imageSelectBar.animationView.c();
            }
        }
        if (videoSelectBar != null) {
            videoSelectBar.clickCallback = null;
        }
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The parent listens on request_key_end. is_cancelled is sent only when the dialog was not
        // opened from the web browser, so browser callers get an empty bundle.
        Bundle result = new Bundle();
        if (!isFromWebBrowser) {
            result.putBoolean("is_cancelled", isCancelled);
        }

        getParentFragmentManager().setFragmentResult("request_key_end", result);
    }

    @Subscribe
    public void onDownloadStateUpdate(DownloadController.DownloadStateUpdateEvent downloadState) {
        // Mode 2 ignores every EventBus update, here and in the two handlers below.
        if (displayMode == 2) {
            return;
        }
        if (!isDetached() && downloadState != null) {
            LOG.debug("Load Data: onDownloadStateUpdate");
            // Any state change reloads the title for referrerUrl through the presenter.
            this.presenterHolder.get().showSparseTitle(referrerUrl);
        }
    }

    @Subscribe
    public void onImageUrlUpdated(ImagePreDownloadController.ImageUrlKey urlUpdated) {
        if (displayMode == 2) {
            return;
        }

        if (!isDetached() && urlUpdated != null) {
            // Only the image modes take image URL updates, and only for this page's referrerUrl.
            if (displayMode == 0) { // is a video group
                return;
            }
            LOG.debug("Load Data: onImageUrlUpdated");
            if (referrerUrl.equals(urlUpdated.url)) {
                this.presenterHolder.get().showSparseItem(sizeFilter, referrerUrl, urlUpdated.name);
            }
        }
    }

    @Subscribe
    public void onVideoUrlUpdated(DownloadController.VideoUrlUpdatedEvent browserTabState) {
        if (displayMode == 2) {
            return;
        }
        // Handling moves to the main thread through MainThreadRunner.post, with the event passed
        // along.
        MainThreadRunner.post(new io.bidmachine.media3.exoplayer.drm.b_2(4, this, browserTabState));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pushes sortType 1 and sizeFilter 10 from the fields, overriding the defaults the bar got
        // in onCreateView.
        imageSelectBar.setSortType(sortType);
        imageSelectBar.setSizeFilter(sizeFilter);
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        permissionHelper = new RuntimePermissionHelper(requireContext(), R.string.toast_permission_denied);
        permissionHelper.registerReceiver();

        new Handler().post(postRunnable);
        downloadLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new io.bidmachine.ads.networks.gam_dynamic.n_2(this, 5));
        batteryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new io.bidmachine.ads.networks.gam_dynamic.o_2(this, 5));
        defaultAppLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 1));
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void sortItems() {
        // 根据sortType选择对应的比较器
        int ordinal = (sortType == 0 ? SortOrder.DownloadedTimeAsc : SortOrder.ImageSizeDesc).ordinal();
        // Ordinal 8 selects timeComparator and ordinal 11 selects sizeComparator. Any other
        // ordinal falls back to defaultComparator.
        Comparator comparator = ordinal != 8 ? ordinal != 11 ? defaultComparator : sizeComparator : timeComparator;
        // Sorts the adapter's list in place. A null list is skipped, but the grid is still
        // refreshed.
        List<DownloadItem> data = gridAdapter.items;
        if (data != null) {
            data.sort(comparator);
        }
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public final int getTopMargin() {
        // Truncates the top_margin argument; for example, 12.7 becomes 12.
        return (int) topMargin;
    }

    @Override
    public final void showHome() {
        if (this.imageSelectBar != null) {
            if (this.imageSelectBar.animationView != null) {
                this.imageSelectBar.animationView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void hideHome() {
        if (this.imageSelectBar != null) {
            if (this.imageSelectBar.animationView != null) {
                // In mix mode the animation stays hidden; otherwise it is shown.
                if (this.imageSelectBar.isMixShow) {
                    this.imageSelectBar.animationView.setVisibility(View.GONE);
                } else {
                    this.imageSelectBar.animationView.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public final void showHomeCard(WeatherInfo weatherInfo) {
        // Ignored once the view is destroyed (gridAdapter null) and in the video list mode.
        if (gridAdapter == null) {
            return;
        }

        if (displayMode == 0) { // is a video group
            return;
        }
        DownloadItem item = new DownloadItem();
        item.selectAll = isSelectAllImages;
        // Field mapping: path from timezone, size from humidity and timestamp from pressure. The
        // file name is the last segment of that path.
        item.path = weatherInfo.timezone;
        item.size = weatherInfo.humidity;
        item.timestamp = weatherInfo.pressure;
        item.fileName = new File(weatherInfo.timezone).getName();
        item.createdAt = weatherInfo.createdAt;
        String mimeType = weatherInfo.windDirection;

        // The type is chosen in order: a null MIME type gives Unknown, then image is tested, then
        // video, and anything else is Other.
        if (mimeType == null) {
            item.type = ItemType.Unknown;
        } else {
            if (MimeTypes.isImage(mimeType)) {
                item.type = ItemType.Image;
            } else if (MimeTypes.isVideo(mimeType)) {
                item.type = ItemType.Video;
            } else {
                item.type = ItemType.Other;
            }
        }

        item.mimeType = weatherInfo.windDirection;
        item.info = weatherInfo;
        // The list is created on the first card.
        if (gridAdapter.items == null) {
            gridAdapter.items = new ArrayList<DownloadItem>();
        }
        gridAdapter.items.add(item);
        // Each card re-sorts the whole list and refreshes the counts, so n cards cause n sorts.
        sortItems();
        updateSelectedCount();
    }

    @Override
    public final void refreshHome() {
        if (getActivity() == null) {
            return;
        }

        if (!isGuideMode) {
            Toast.makeText(MainThreadRunner.application, R.string.startdowmload_result_success_hint, Toast.LENGTH_SHORT).show();
        }
        // After an interstitial the reminder waits for onAdClosed, so it is not shown twice.
        if (!isGuideMode && !this.isAdShown) {
            //不是展示广告后触发的,检查是否需要提示开启后台加速
            showAccelerateRemindIfNeeded();
        }

        // Allows the dismissal even after state has been saved, where a normal dismiss would
        // throw.
        dismissAllowingStateLoss();
    }

    public final void updateDownloadButtonState() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        boolean hasValidLicense = LicenseManager.getInstance().hasValidLicense();
        boolean isChecked = false;

        //视频列表或者拉取到的视频>0，按钮状态被选中状态
        if (displayMode == 0) {
            isChecked = videoSelectedCount != 0;
        } else {
            isChecked = imageSelectedCount != 0;
        }

        // Order matters. A license, then pro mode (ad button), free mode, the default-browser
        // benefit with this app as default, and the image modes each decide first. Only the video
        // list without any of these looks at clip sizes.
        if (hasValidLicense) {
            showDownloadButton(isChecked);
        } else if (isProModeEnabled) {
            showAdDownloadButton(isChecked);
        } else if (isFreeModeEnabled) {
            showDownloadButton(isChecked);
        } else if (DefaultBrowserBenefit.isDefaultBrowserBenefitEnabled() && UiUtils.isDefaultBrowser(requireContext())) {
            showDownloadButton(isChecked);
        } else if (displayMode == 1 || displayMode == 2){
            showDownloadButton(isChecked);
        } else if (this.groupAdapter != null && this.groupAdapter.selectedItems != null && this.groupAdapter.selectedItems.size() > 0) {
            for (int i = 0; i < this.groupAdapter.selectedItems.size(); i++) {
                WeatherInfo info = this.groupAdapter.selectedItems.get(this.groupAdapter.selectedItems.keyAt(i));
                //视频片段大小超过阈值 && 已选中视频>0，HD下载按钮
                if (info != null && info.temperature >= DownloadAdapter.sizeThreshold) {
                    // The first selected clip at or above DownloadAdapter.sizeThreshold switches
                    // to the ad button. If none reaches it, the loop ends in a plain button.
                    if (this.videoSelectedCount > 0) {
                        showAdDownloadButton(isChecked);
                        return;
                    }
                }
            }
            showDownloadButton(isChecked);
        } else {
            showDownloadButton(isChecked);
        }
    }

    public final void showAdDownloadButton(boolean isChecked) {
        // checkDownloadLimit reads this panel's visibility to decide whether to offer the
        // default-browser or rewarded path.
        freeDownloadPanel.setVisibility(View.VISIBLE);
        freeDownloadHint.setVisibility(View.VISIBLE);

        downloadButton.setText(getString(R.string.text_free_download));
        int backgroundRes = R.drawable.shape_button_free_download;
        downloadButton.setBackground(Objects.requireNonNull(ContextCompat.getDrawable(requireContext(), backgroundRes)));

        int downloadableColor = ContextCompat.getColor(requireContext(), R.color.text_white);
        boolean isBenefitEnabled = DefaultBrowserBenefit.isDefaultBrowserBenefitEnabled();
        if (!isBenefitEnabled) {
            //I_Download广告和激励广告都不能展示时，隐藏Free Download按钮
            if (!com.velvotra.core.AdsManager.getInstance().isAdTypeReady(AdType.Interstitial, "I_Download")
                    && !com.velvotra.core.AdsManager.getInstance().isAdTypeReady(AdType.Rewarded, "R_DownloadHDVideo")) {
                LOG.debug("Both I_DOWNLOAD and R_DOWNLOAD_HD_VIDEO should not show. Don't show Free Download button");
                // With the benefit off and neither ad ready, a free download cannot be earned, so
                // the button and hint are hidden.
                downloadButton.setVisibility(View.GONE);
                freeDownloadHint.setVisibility(View.GONE);
            } else {
                downloadButton.setVisibility(View.VISIBLE);
                freeDownloadHint.setVisibility(View.VISIBLE);
                downloadButton.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_ad));
                downloadButton.setTextColor(downloadableColor);
            }
        } else {
            // With the benefit on no ad is involved, so the ad icon and the hint are dropped.
            downloadButton.setIcon(null);
            downloadButton.setTextColor(downloadableColor);
            freeDownloadHint.setVisibility(View.GONE);
        }
        // Replaces the click listener. showDownloadButton sets no listener, so this one stays
        // after switching back.
        downloadButton.setOnClickListener(new ClickHandler(this, 27));
        // With nothing selected the button ignores taps.
        downloadButton.setClickable(isChecked);
    }

    public final void showDownloadButton(boolean isChecked) {
        // Hiding the panel makes checkDownloadLimit skip the benefit and rewarded steps.
        freeDownloadPanel.setVisibility(View.GONE);
        freeDownloadHint.setVisibility(View.GONE);
        downloadButton.setVisibility(View.VISIBLE);
        downloadButton.setClickable(isChecked);

        // The disabled background marks an empty selection, matching setClickable above.
        int backgroundRes = isChecked ? R.drawable.shape_button : R.drawable.shape_button_disabled;
        downloadButton.setBackground(Objects.requireNonNull(ContextCompat.getDrawable(requireContext(), backgroundRes)));
        downloadButton.setIcon(null);
        downloadButton.setText(getString(R.string.text_downloads));
        downloadButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.darker_background));
    }

    public final void updateSelectedCount() {
        ArrayList selectedIndices = gridAdapter.getSelectedItems();
        // A null selection list counts as 0.
        imageSelectedCount = selectedIndices == null ? 0 : selectedIndices.size();
        int totalItems = gridAdapter.getItemCount();
        if (imageSelectBar == null) {
            return;
        }
        // All-checked needs at least one item: 5 of 5 checks the box, and 0 of 0 does not.
        if (totalItems != 0 && imageSelectedCount >= totalItems) {
            imageSelectBar.setAllCheckBoxStates(true);
            isSelectAllImages = true;
        } else {
            imageSelectBar.setAllCheckBoxStates(false);
            if (isSelectAllImages) {
                isSelectAllImages = false;
            }
        }

        imageSelectBar.updateCount(imageSelectedCount, totalItems);
        // Every count change re-evaluates which download button to show.
        updateDownloadButtonState();
    }

    /**
     * Disclaimer dialog shown by runPreDownloadChecks. Confirming stores the acceptance and
     * resumes the checks on the parent fragment.
     */
    public static class WebBrowserDisclaimerDialogFragment extends MessageDialogBase {

        @Override
        public final int getButtonTextColor() {
            return ContextCompat.getColor(requireContext(), R.color.btm_sheet_add_to_bm_primary_text_color);
        }

        @Override
        public final void onConfirm() {
            AppSettings.prefs.putBoolean(getContext(), "has_accept_web_browser_disclaim", true);
            // getParentFragment is null when this dialog is not hosted by a parent fragment. The
            // acceptance is then still saved, but the checks do not resume.
            DownloadSelectDialogFragment fragment = (DownloadSelectDialogFragment) getParentFragment();
            if (fragment != null) {
                fragment.runPreDownloadChecks();
            }
            dismiss();
        }
    }
}
