/*
 * Bottom-sheet dialog that lists the videos or images found for one page (referrerUrl) and lets
 * the user choose which to download. onCreateView reads the arguments, sets up a linear list
 * (displayMode 0) or a grid (modes 1 and 2) with its own adapter, and installs the matching
 * selection bar. onViewCreated registers for EventBus events and posts the first data load; loaded
 * data then arrives through showAll and showRecordItem. Each selection change feeds
 * updateDownloadButtonState, which switches between a plain download button and a free-download
 * variant. onDownloadButtonClick and checkPermissionsAndDownload pass through a chain of gates
 * before startDownload hands the selection to the presenter; activity-result launchers and
 * callback objects re-enter this fragment's public methods.
 */
package app.browser.videolist;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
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
import com.applovin.impl.RewardedAdShowRunnable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.ironsource.RewardedAdFallback;
import com.sollevik.feature.accelerate.AccelerateRemindActivity;
import com.sollevik.feature.browser.ui.activity.BatteryPermissionActivity;
import com.sollevik.feature.browser.ui.activity.SetAsDefaultActivity;
import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter;
import com.sollevik.feature.browser.ui.view.BothSideSpinnerLayout;
import com.sollevik.feature.browser.ui.view.ImageSelectBar;
import com.sollevik.feature.browser.ui.view.VideoSelectBar;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import dravovex.InterstitialAdController;
import ads.mediation.AdManager;
import adtype.AdType;
import app.analytics.EventTracker;
import app.browser.ui2.ImageSelectBarCheckListener;
import com.sollevik.feature.browser.ui.view.ImageSelectBarSpinnerListener;
import app.browser.ui2.ImageSelectBarToggleListener;
import app.dialog.listener.AppUtils;
import app.dialog2.LoadingProgressDialog;
import app.download.tasks.DownloadController;
import app.download.tasks.ImagePreDownloadController;
import app.download3.DownloadTask;
import app.download3.SortOrder;
import app.download3.TaskCollection;
import app.download3.TaskHolder;
import app.dragselect.DragSelectTouchListener;
import app.feature.accelerate.AccelerateManager;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.listeners3.ExpandClickListener;
import app.media2.BrowserTrackHelper;
import app.media2.UiUtils;
import app.presenter.BindPresenter;
import app.mvp.BaseMvpDialogFragment;
import app.mvp.PresenterHolder;
import app.permission.PermissionRequester;
import app.prefs.BrowserPrefs;
import app.ratestar.RateStarManager;
import app.rule.ClickDownloadRule;
import app.rule.CommonRateRule;
import app.remoteconfig.AppSettings;
import app.runnables.DelayedUpdateRunnable;
import ky.DialogClickListener;
import ky.DialogConfirmClickListener;
import ky.TipsDialog;
import app.ui.DownloadImageAdapter;
import app.ui.MediaListAdapter;
import app.ui.listeners.ActionClickListener;
import app.util.CallbackAdapter;
import app.util.DensityUtils;
import app.util.MimeTypeUtils;
import app.util.SystemUtils;
import app.view.MediaSelectPresenter;
import app.view.MediaSelectView;
import app.view.RecordView;
import billing.license.LicenseCache;
import downloadmodel.DownloadRecord;
import downloadmodel.MediaType;
import io.bidmachine.DefaultBrowserResultCallback;
import io.bidmachine.media3.common.a0_2;
import io.bidmachine.media3.common.BatteryPermissionResultCallback;
import io.bidmachine.t_2;
import io.bidmachine.MediaSelectNativeAdCallback;
import one.browser.video.downloader.web.navigation.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Fields are public and this fragment is passed to many small listener and callback objects
 * (SelectionChangeListener, PlayTipsListener, the result callbacks), which read and change its
 * state. displayMode decides which of the two adapters and which of the two selection bars is
 * live.
 */
@BindPresenter(ImageAndVideoDownloadSelectPresenter.class)
public class MediaSelectFragment extends BaseMvpDialogFragment<MediaSelectPresenter> implements MediaSelectView, RecordView {
    /** The presenter holder under the name that the list's tasks use. */
    public final PresenterHolder<MediaSelectPresenter> viewProvider = presenterDelegate;
    public static final Logger2 LOGGER = Logger2.create(MediaSelectFragment.class);
    /**
     * Set only while showRewardedAdThenDownload waits for a rewarded ad to load; onDestroy cancels
     * it and clears it.
     */
    public CountDownTimer loadingTimer;

    /**
     * Read from the "top_margin" argument; getTopMargin truncates it to an int.
     */
    public float topMargin;
    /**
     * Mode 0 puts mediaAdapter in a linear list; modes 1 and 2 put imageGridAdapter in a grid. The
     * EventBus handlers for URL and state updates ignore mode 2.
     */
    public int displayMode;//0:videos, 1:images, 2:images and videos

    public ThinkRecyclerView mediaRecyclerView;
    public TextView adTag;
    public LinearLayout adsContainer;
    public View upgradeButton;
    public MaterialButton downloadButton;
    public View dividerView;
    public FrameLayout topContainer;

    /**
     * Holds video groups (TaskCollection), with at most one selected DownloadTask per group, keyed
     * by group index.
     */
    public MediaListAdapter mediaAdapter;
    /**
     * Holds DownloadRecord items for the grid. onDestroyView sets it to null, so methods that
     * dereference it need a live view.
     */
    public DownloadImageAdapter imageGridAdapter;
    public VideoSelectBar videoSelectBar;
    public ImageSelectBar imageSelectBar;

    /**
     * Its result receiver is registered in onViewCreated and unregistered in onDestroy.
     */
    public PermissionRequester storagePermissionHelper;

    public AdManager.NativeAdPresenter adView;
    public DragSelectTouchListener dragSelectHelper;
    /**
     * FirstGroupFirstItem when the sheet is opened from the web browser, otherwise
     * AllGroupFirstItem; showAll uses it to pick default selections.
     */
    public MediaListAdapter.SelectionMode selectionMode;
    /**
     * The three launchers are registered in onViewCreated and stay null until then.
     */
    public ActivityResultLauncher<Intent> settingsLauncher;
    public ActivityResultLauncher<Intent> batteryPermissionLauncher;
    public ActivityResultLauncher<Intent> setAsDefaultLauncher;

    /**
     * Cached from the adapters; updateDownloadButtonState reads the video count in mode 0 and the
     * image count otherwise.
     */
    public int selectedVideoCount;
    public int selectedImageCount;
    /**
     * Guide mode hides the upgrade and album options and skips the native ad, the battery prompt,
     * the disclaimer, the interstitial and the "downloading" toast.
     */
    public boolean isGuideMode;
    /**
     * Starts from the "image_select_all" argument and is recomputed by updateSelection.
     * showRecordItem copies it into each new record's paused flag.
     */
    public boolean allSelected = false;
    /**
     * Read from remote settings (default false) unless guide mode forces false and true. Together
     * they choose the adapter's DownloadMode and the button style.
     */
    public boolean allProEnabled;
    public boolean allFreeEnabled;

    public String referrerUrl;
    public int appType;
    public boolean fromWebBrowser = false;
    public boolean cancelled = false;
    /**
     * 0 selects DownloadedTimeAsc in sortMediaList; any other value selects ImageSizeDesc.
     * onViewCreated pushes this value and sizeFilter to the image bar.
     */
    public int sortType = 1;
    public int sizeFilter = 10;
    public boolean isSpecialReferrer;
    /**
     * Set true when the interstitial is shown and false when it fails or closes; while it is true,
     * showFooter skips the accelerate reminder.
     */
    public boolean adShowing = false;
    public RelativeLayout downloadTipsLayout;
    @SuppressLint("NotifyDataSetChanged")
    public final ActivityResultLauncher<Intent> upgradeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new a0_2(this)
    );
    /**
     * Posted once from onViewCreated to start the first load.
     */
    public final com.vungle.ads.internal.presenter.MediaDataLoadRunnable loadDataRunnable =
            new com.vungle.ads.internal.presenter.MediaDataLoadRunnable(this, 3);

    @Subscribe
    public void onImageUrlUpdated(ImagePreDownloadController.ImageUrlKey imageUrlUpdate) {
        // Only mode 1 gets through: mode 2 is filtered here and mode 0 below. An update whose url
        // equals referrerUrl re-queries the presenter with its key and the current sizeFilter.
        if (displayMode != 2 && !this.isDetached()) {
            if (imageUrlUpdate != null && displayMode != 0) {
                LOGGER.debug("Load Data: onImageUrlUpdated");
                String sourceUrl = imageUrlUpdate.url;
                if (this.referrerUrl.equals(sourceUrl)) {
                    String keyword = imageUrlUpdate.key;
                    this.presenterHolder.getPresenter().showTriple(this.sizeFilter, this.referrerUrl, keyword);
                }
            }
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void showAll(ArrayList fileGroups) {
        LOGGER.debug("showData");
        if (fileGroups == null || displayMode != 0) {
            return;
        }
        MediaListAdapter adapter = this.mediaAdapter;
        MediaListAdapter.SelectionMode mode = this.selectionMode;
        SparseArray<DownloadTask> selectedTasks = adapter.selectedTasks;
        ArrayList groups = adapter.holders;
        groups.clear();
        groups.addAll(fileGroups);
        // The old key set is captured before a fresh set replaces it, so the earlier selection can
        // be carried over to the new groups by URL.
        HashSet previousKeys = adapter.selectedKeys;
        adapter.selectedKeys = new HashSet<>();
        selectedTasks.clear();
        if (adapter.selectionDirty) {
            // Keep the previously selected items, falling back to each group's first item
            for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
                ArrayList items = ((TaskCollection) groups.get(groupIndex)).holders;
                if (!items.isEmpty()) {
                    for (Object item : items) {
                        TaskHolder holder = (TaskHolder) item;
                        if (holder != null) {
                            DownloadTask task = holder.task;
                            String url = task.url;
                            // When several items in one group match, each put overwrites that
                            // group's entry, so the last match wins, but every matching url stays
                            // in selectedKeys.
                            if (url != null && previousKeys.contains(url)) {
                                selectedTasks.put(groupIndex, task);
                                adapter.selectedKeys.add(url);
                            }
                        }
                    }
                    // A group with no carried-over match falls back to its first item unless the
                    // mode is None.
                    if (selectedTasks.get(groupIndex) == null && mode != MediaListAdapter.SelectionMode.None) {
                        DownloadTask firstTask = ((TaskHolder) items.get(0)).task;
                        selectedTasks.put(groupIndex, firstTask);
                        if (firstTask.url != null) {
                            adapter.selectedKeys.add(firstTask.url);
                        }
                    }
                    // The break sits inside the non-empty check, so empty groups are passed over.
                    // With groups [empty, A, B], only A is processed and B keeps no selection,
                    // even a carried-over one.
                    if (mode == MediaListAdapter.SelectionMode.FirstGroupFirstItem) {
                        break;
                    }
                }
            }
        } else if (mode != MediaListAdapter.SelectionMode.None) {
            for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
                ArrayList items = ((TaskCollection) groups.get(groupIndex)).holders;
                if (!items.isEmpty()) {
                    DownloadTask firstTask = ((TaskHolder) items.get(0)).task;
                    selectedTasks.put(groupIndex, firstTask);
                    if (firstTask.url != null) {
                        adapter.selectedKeys.add(firstTask.url);
                    }
                    if (mode == MediaListAdapter.SelectionMode.FirstGroupFirstItem) {
                        break;
                    }
                }
            }
        }
        mediaAdapter.notifyDataSetChanged();
        // The count is the number of groups holding a selected task. With 3 groups and 2 selected,
        // the bar gets 2 and 3 and the select-all box is left unchecked.
        this.selectedVideoCount = this.mediaAdapter.selectedTasks.size();
        if (this.videoSelectBar != null) {
            this.videoSelectBar.updateSelectedCount(this.selectedVideoCount, fileGroups.size());
            this.videoSelectBar.setAllCheckBoxStates(this.selectedVideoCount == fileGroups.size());
        }
        // The no-argument Handler binds to the current thread's Looper; the runnable runs 200 ms
        // later.
        new Handler().postDelayed(new DelayedUpdateRunnable(this, 1), 200L);
    }

    @Override
    public final void showRecordItem(DownloadTask task) {
        // Builds one grid record from a task, appends it, then re-sorts the whole list and
        // recounts the selection, so each added item triggers a full sort. Modes 1 and 2 only.
        DownloadImageAdapter adapter = this.imageGridAdapter;
        if (adapter != null && displayMode != 0) {
            DownloadRecord entry = new DownloadRecord();
            entry.paused = allSelected;
            entry.title = task.cookie;
            entry.state = task.retryCount;
            entry.type = task.maxRetries;
            // title and localPath both come from task.cookie; localPath keeps only its last path
            // segment, so "a/b/c.jpg" becomes "c.jpg".
            entry.localPath = new File(task.cookie).getName();
            entry.downloadedSize = task.createdAt;
            String mimeType = task.dirPath;
            // A null dirPath gives Unknown; otherwise the MIME check yields Image, then Video,
            // else Other.
            entry.config = mimeType == null ? MediaType.Unknown : (MimeTypeUtils.isImage(mimeType) ? MediaType.Image : (MimeTypeUtils.isVideo(mimeType) ? MediaType.Video : MediaType.Other));
            entry.mimeType = task.dirPath;
            entry.extra = task;
            // The list is created lazily so the first record can be added.
            if (adapter.items == null) {
                adapter.items = new ArrayList<>();
            }
            adapter.items.add(entry);
            sortMediaList();
            updateSelection();
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RecyclerView.LayoutManager layoutManager = this.mediaRecyclerView.getLayoutManager();
        // Only the grid (modes 1 and 2) has a GridLayoutManager; the linear list in mode 0 is left
        // as is.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int screenWidthConfig = (int) SystemUtils.getScreenWidthDp(this.requireContext());
            // One column per 120 dp, at least 3. For example, 800 dp gives 6 columns, and 300 dp
            // gives 2, which is raised to 3.
            int columns = screenWidthConfig / 120;
            if (columns < 3) {
                columns = 3;
            }
            gridLayoutManager.setSpanCount(columns);
        }
        // Notified in every mode, even when the grid is showing the other adapter.
        if (this.mediaAdapter != null) {
            this.mediaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void hideSpinnerView() {
        if (this.imageSelectBar != null) {
            LottieAnimationView spinnerView = this.imageSelectBar.loadingAnimation;
            if (spinnerView != null) {
                spinnerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The sheet opens fully. Skipping the collapsed state makes a
     * downward drag hide it rather than stop half-open.
     */
    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
        return dialog;
    }

    @Override
    public final int getTopMargin() {
        return (int) this.topMargin;
    }

    @Override
    public final void hideFooter() {
        if (this.imageSelectBar != null) {
            LottieAnimationView loadingView = this.imageSelectBar.loadingAnimation;
            if (loadingView != null) {
                // In mixed mode (displayMode 2) the animation is hidden; otherwise it is made
                // visible.
                if (this.imageSelectBar.isMixShow) {
                    loadingView.setVisibility(View.GONE);
                } else {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Reported in onDismiss only when the sheet was not opened from the web browser.
        this.cancelled = true;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void sortMediaList() {
        // The comparator is chosen by the order's ordinal: 8 picks timeComparator, 11 picks
        // nameComparator, and any other value picks sizeComparator.
        int ordinal = (this.sortType == 0 ? SortOrder.DownloadedTimeAsc : SortOrder.ImageSizeDesc).ordinal();
        Comparator comparator = ordinal != 8 ? (ordinal != 11 ? this.sizeComparator : this.nameComparator) : this.timeComparator;
        List items = imageGridAdapter.items;
        // A null list is not sorted, but the adapter is still notified.
        if (items != null) {
            Collections.sort(items, comparator);
        }
        imageGridAdapter.notifyDataSetChanged();
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_image_and_video_select_bottom_sheet, container);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.referrerUrl = arguments.getString("referrer_url");
            this.topMargin = arguments.getFloat("top_margin");
            // Flags the referrer when detectPlatform returns 4; the flag is passed on to
            // mediaAdapter.
            this.isSpecialReferrer = this.referrerUrl != null && app.ui.CallbackAdapter.detectPlatform(this.referrerUrl) == 4;
            this.displayMode = arguments.getInt("display_mode");
            this.allSelected = arguments.getBoolean("image_select_all");
            this.fromWebBrowser = arguments.getBoolean("from_web_browser");
            // Maps the source type: 0→1, 1→2, 2→3, 3→4, 6→5. Any other value, including the
            // missing default -1, maps to 0, which is then replaced by 5, so unknown sources end
            // up the same as 6.
            int appSource = arguments.getInt("app_type", -1);
            int mappedAppType;
            if (appSource == 0) {
                mappedAppType = 1;
            } else if (appSource == 1) {
                mappedAppType = 2;
            } else if (appSource == 2) {
                mappedAppType = 3;
            } else if (appSource == 3) {
                mappedAppType = 4;
            } else if (appSource == 6) {
                mappedAppType = 5;
            } else {
                mappedAppType = 0;
            }
            this.appType = mappedAppType;
            if (this.appType == 0) {
                this.appType = 5;
            }
            isGuideMode = arguments.getBoolean("is_guide_mode", false);
            // Title and author are read but their values are discarded.
            arguments.getString("title", null);
            arguments.getString("author", null);
        }
        dividerView = rootView.findViewById(R.id.v_divider);
        topContainer = rootView.findViewById(R.id.top_container);
        mediaRecyclerView = rootView.findViewById(R.id.rv_media);
        adsContainer = rootView.findViewById(R.id.ll_ads);
        upgradeButton = rootView.findViewById(R.id.btn_upgrade_to_pro);
        downloadButton = rootView.findViewById(R.id.btn_download);
        adTag = rootView.findViewById(R.id.tv_ad_tag);
        CheckBox albumToggleCheckBox = rootView.findViewById(R.id.cb_add_into_album);
        RelativeLayout albumOptionLayout = rootView.findViewById(R.id.container_add_into_album);
        downloadTipsLayout = rootView.findViewById(R.id.rl_download_tips);
        if (isGuideMode) {
            allProEnabled = false;
            allFreeEnabled = true;
            upgradeButton.setVisibility(View.GONE);
            albumOptionLayout.setVisibility(View.GONE);
            // The flag is written before the tips are shown, so they appear only on the first
            // guide-mode opening.
            if (!BrowserPrefs.prefs.getBoolean(getContext(), "has_confirm_download_tips_shown", false)) {
                BrowserPrefs.prefs.putBoolean(getContext(), "has_confirm_download_tips_shown", true);
                downloadTipsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            allProEnabled = AppSettings.getInstance().getBoolean("app", "AllDownloadProModeEnabled", false);
            allFreeEnabled = AppSettings.getInstance().getBoolean("app", "AllDownloadFreeModeEnabled", false);
            albumOptionLayout.setVisibility(View.GONE);
            downloadTipsLayout.setVisibility(View.GONE);
        }
        selectionMode = fromWebBrowser ? MediaListAdapter.SelectionMode.FirstGroupFirstItem : MediaListAdapter.SelectionMode.AllGroupFirstItem;
        BrowserTrackHelper.getInstance();
        BrowserTrackHelper.logger.debug("videoEnterViewSelectPage");
        EventTracker.getInstance().trackEvent("enter_view_select_page", null);
        RelativeLayout videoSelectAllContainer = rootView.findViewById(R.id.rl_add_into_album);
        videoSelectAllContainer.setVisibility(View.GONE);
        // AllPro wins over AllFree; with neither flag set the adapter runs in HDPro mode.
        MediaListAdapter.DownloadMode downloadMode = (allProEnabled ? MediaListAdapter.DownloadMode.AllPro : (allFreeEnabled ? MediaListAdapter.DownloadMode.AllFree : MediaListAdapter.DownloadMode.HDPro));
        mediaAdapter = new MediaListAdapter(downloadMode);
        mediaAdapter.isSpecialReferrer = this.isSpecialReferrer;
        imageGridAdapter = new DownloadImageAdapter(requireContext());
        if (displayMode == 0) {
            mediaRecyclerView.setPadding(0, 0, 0, 0);
            mediaRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mediaRecyclerView.setAdapter(mediaAdapter);
        } else {
            // Grid modes get 15 dp side padding and the same column rule as
            // onConfigurationChanged. Only the grid gets an empty view and drag selection.
            int sidePadding = DensityUtils.dpToPx(15.0f);
            mediaRecyclerView.setPadding(sidePadding, 0, sidePadding, 0);
            int screenDp = (int) SystemUtils.getScreenWidthDp(requireContext());
            int itemWidthDp = 120;
            int columns = screenDp / itemWidthDp;
            int minColumns = 3;
            if (columns < minColumns) {
                columns = minColumns;
            }
            GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), columns);
            mediaRecyclerView.setLayoutManager(layoutManager);
            mediaRecyclerView.setAdapter(imageGridAdapter);
            mediaRecyclerView.setEmptyView(rootView.findViewById(R.id.empty_view));
            dragSelectHelper = new DragSelectTouchListener(new SelectionChangeListener(this));
            mediaRecyclerView.addOnItemTouchListener(dragSelectHelper);
        }
        // Both adapters get their listeners whatever the mode, so callbacks from either one can
        // reach this fragment.
        imageGridAdapter.listener = new SelectAllStateUpdater(this);
        mediaAdapter.selectionCallback = new CallbackAdapter(this);
        mediaAdapter.onItemActionListener = new FragmentHolder(this);
        upgradeButton.setOnClickListener(new DialogClickListener(this, 3));

        DialogConfirmClickListener downloadButtonClickListener = new DialogConfirmClickListener(this, 3);
        // showFreeDownloadButton later replaces this listener with an ActionClickListener.
        downloadButton.setOnClickListener(downloadButtonClickListener);
        // The native ad is requested at most once (adView still null), never in guide mode, and
        // not for pro users, whose ad container is hidden instead.
        if (adsContainer != null && adView == null && !isGuideMode) {
            if (LicenseCache.getInstance().isPro()) {
                if (adsContainer != null) {
                    adsContainer.setVisibility(View.GONE);
                }
            } else {
                adView = AdManager.getInstance().loadNativeAd(new MediaSelectNativeAdCallback(this));
            }
        }

        Context videoBarContext = requireContext();
        VideoSelectBar videoBar = new VideoSelectBar(videoBarContext);
        videoBar.selectable = true;
        videoBar.allChecked = false;
        videoBar.isExpanded = true;
        // The layout is inflated into the bar itself (attach to root); the child views must be
        // found before the state below is applied and the listeners are attached.
        View videoBarView = LayoutInflater.from(videoBarContext).inflate(R.layout.view_video_select_bar, videoBar, true);
        videoBar.countText = videoBarView.findViewById(R.id.video_select_count);
        videoBar.feedbackButton = videoBarView.findViewById(R.id.btn_feedback);
        videoBar.iconView = videoBarView.findViewById(R.id.img_videos_expand);
        videoBar.expandedContainer = videoBarView.findViewById(R.id.fl_img_videos_expand);
        videoBar.selectAllCheckBox = videoBarView.findViewById(R.id.cb_select_all_videos);
        // Starts expanded; mode 0 later collapses it through setIsShowExpanded(false).
        videoBar.expandedContainer.setVisibility(videoBar.isExpanded ? View.VISIBLE : View.GONE);
        videoBar.selectAllCheckBox.setChecked(videoBar.allChecked);
        videoBar.expandedContainer.setOnClickListener(new ExpandClickListener(videoBar, 2));
        videoBar.feedbackButton.setOnClickListener(new DialogClickListener(videoBar, 1));
        videoBar.selectAllCheckBox.setOnClickListener(new DialogConfirmClickListener(videoBar, 1));
        videoSelectBar = videoBar;

        Context imageBarContext = requireContext();
        ImageSelectBar imageBar = new ImageSelectBar(imageBarContext);
        imageBar.selectable = true;
        // Bar defaults: sort 0 and size filter 10. onViewCreated overwrites the sort with the
        // fragment's sortType (1).
        imageBar.sortType = 0;
        imageBar.sizeFilter = 10;
        imageBar.shouldShowSpinner = true;
        imageBar.allCheckBoxStates = true;
        imageBar.isShowExpanded = true;
        View imageBarView = LayoutInflater.from(imageBarContext).inflate(R.layout.view_image_select_bar, imageBar, true);
        imageBar.countText = imageBarView.findViewById(R.id.image_select_count);
        imageBar.selectAllCheckBox = imageBarView.findViewById(R.id.cb_select_all_images);
        imageBar.selectedIcon = imageBarView.findViewById(R.id.img_images_expand);
        imageBar.expandedContainer = imageBarView.findViewById(R.id.fl_img_images_expand);
        BothSideSpinnerLayout spinnerLayout = imageBarView.findViewById(R.id.spinner_layout);
        imageBar.spinnerLayout = spinnerLayout;
        if (imageBar.shouldShowSpinner) {
            spinnerLayout.setVisibility(View.VISIBLE);
        } else {
            spinnerLayout.setVisibility(View.GONE);
        }
        imageBar.selectAllCheckBox.setChecked(imageBar.allCheckBoxStates);
        imageBar.expandedContainer.setVisibility(imageBar.isShowExpanded ? View.VISIBLE : View.GONE);
        imageBar.loadingAnimation = imageBarView.findViewById(R.id.loading_animation);
        imageBar.expandedContainer.setOnClickListener(new ImageSelectBarToggleListener(imageBar));
        imageBar.selectAllCheckBox.setOnClickListener(new ImageSelectBarCheckListener(imageBar));
        // The spinner listener is stored on the spinner layout; onDestroyView clears it there.
        imageBar.spinnerLayout.spinnerListener = new ImageSelectBarSpinnerListener(imageBar);
        imageSelectBar = imageBar;

        videoSelectBar.setClickCallBack(new PlayTipsListener(this));
        // The feedback button is shown only when the sheet was opened from the web browser.
        videoSelectBar.setFeedbackVisibility(this.fromWebBrowser);
        imageSelectBar.setClickCallBack(new ListActionListener(this));
        // Starts at 0 of 0 until updateSelection runs.
        imageSelectBar.updateCountText(0, 0);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Exactly one bar goes into topContainer for modes 0, 1 and 2; its spinner shows only when
        // opened from the web browser, and mode 2 sets mixed display. Any other displayMode leaves
        // topContainer as inflated.
        if (displayMode == 1) {
            if (imageSelectBar != null) {
                topContainer.removeAllViews();
                imageSelectBar.setShouldShowSpinner(fromWebBrowser);
                imageSelectBar.setIsShowExpanded(false);
                imageSelectBar.setIsMixShow(false);
                topContainer.addView(imageSelectBar, layoutParams);
            }
            dividerView.setVisibility(View.GONE);
            return rootView;
        }
        if (displayMode == 0) {
            if (videoSelectBar != null) {
                videoSelectBar.setIsShowExpanded(false);
                topContainer.removeAllViews();
                topContainer.addView(videoSelectBar, layoutParams);
            }
            dividerView.setVisibility(View.GONE);
            return rootView;
        }
        if (displayMode == 2) {
            if (imageSelectBar != null) {
                topContainer.removeAllViews();
                imageSelectBar.setShouldShowSpinner(fromWebBrowser);
                imageSelectBar.setIsShowExpanded(false);
                imageSelectBar.setIsMixShow(true);
                topContainer.addView(imageSelectBar, layoutParams);
            }
            dividerView.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Passes the adapters' current selections to the presenter, first through showFull and then
     * through showSparse. The SparseArray handed over is the adapter's own instance.
     */
    public final void startDownload() {
        SparseArray<DownloadTask> selectedTasksCopy = this.mediaAdapter.selectedTasks;
        ArrayList<DownloadRecord> selectedImageRecords = this.imageGridAdapter.getSelectedItems();
        int triggerAction = 2;
        if (allSelected) {
            BrowserTrackHelper.getInstance();
            BrowserTrackHelper.logger.debug("clickSelectAllImageInDetectPage");
            EventTracker.getInstance().trackEvent("click_select_all_image_in_detect_page", null);
        }
        // The trigger action is 1 when opened from the web browser and 2 otherwise.
        if (this.fromWebBrowser) {
            triggerAction = 1;
        }
        PresenterHolder<MediaSelectPresenter> mediaSelectPresenterPresenterHolder = this.presenterHolder;
        String downloadType = app.ui.CallbackAdapter.getTypeLabel(appType, requireContext());
        mediaSelectPresenterPresenterHolder.getPresenter().showFull(
                selectedImageRecords, selectedTasksCopy, fromWebBrowser,
                referrerUrl, downloadType
        );
        mediaSelectPresenterPresenterHolder.getPresenter().showSparse(selectedTasksCopy, selectedImageRecords, triggerAction);
    }

    public final void onDownloadButtonClick() {
        SparseArray<DownloadTask> selectedTasks = this.mediaAdapter.selectedTasks;
        // The bundled guide video is not limited by the daily free download count
        boolean isGuideVideo = selectedTasks.size() == 1 && selectedTasks.get(0) != null
                && "file:///android_asset/guide/assets/guide.mov".equals(selectedTasks.get(0).url);
        if (!isGuideVideo && !LicenseCache.getInstance().isPro()) {
            AppSettings appSettings = AppSettings.getInstance();
            long freeDownloadLimit = appSettings.getLong(appSettings.getKey("app", "DailyFreeDownloadLimit"), -1L);
            long downloadedCount = BrowserPrefs.prefs.getLong(getContext(), "daily_download_count", 0L);
            LOGGER.debug("remote free download count: " + freeDownloadLimit + ", downloaded count: " + downloadedCount);
            // -1 means no limit. With a limit of 3, a count of 3 opens the upgrade screen and
            // stops here; a count of 2 continues.
            if (freeDownloadLimit != -1L && freeDownloadLimit <= downloadedCount) {
                LOGGER.debug("free count is not enough , start upgrade activity.");
                Intent intent = new Intent(getActivity(), AppLicenseUpgradeActivity.class);
                upgradeLauncher.launch(intent);
                return;
            }
        }
        // A visible upgrade button means the free-download state is showing. In that state the
        // user either becomes the default browser or watches a rewarded ad; if neither path
        // applies, the flow falls through.
        if (upgradeButton.getVisibility() == View.VISIBLE) {
            if (AppUtils.isDefaultBrowserBenefitEnabled()) {
                // If this app is already the default browser, nothing is launched and the download
                // continues below.
                if (!UiUtils.isSelfDefaultBrowser(requireContext())) {
                    Intent intent = new Intent(requireContext(), SetAsDefaultActivity.class);
                    intent.putExtra("source", "download_hd_videos");
                    setAsDefaultLauncher.launch(intent);
                    return;
                }
            } else if (AdManager.getInstance().shouldShow(AdType.Rewarded, "R_DownloadHDVideo")) {
                showRewardedAdThenDownload();
                return;
            }
        }
        checkPermissionsAndDownload();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pushes the fragment's sort and size values into the bar, replacing the bar's own
        // defaults.
        imageSelectBar.setSortType(sortType);
        imageSelectBar.setSizeFilter(sizeFilter);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        storagePermissionHelper = new PermissionRequester(this.requireContext(), io.bidmachine.R.string.app_name);
        this.storagePermissionHelper.registerResultReceiver();
        // Posted rather than run, so the load starts after the current main-thread work is done.
        new Handler().post(this.loadDataRunnable);
        settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new PreviewResultCallback(this)
        );
        batteryPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new BatteryPermissionResultCallback(this));
        setAsDefaultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new DefaultBrowserResultCallback(this));
    }

    @Override
    public final void onDestroy() {
        // The receiver was registered in onViewCreated; the native ad and any pending rewarded-ad
        // wait are also released here.
        this.storagePermissionHelper.unregisterResultReceiver();
        if (this.adView != null) {
            this.adView.destroy();
        }
        if (this.loadingTimer != null) {
            this.loadingTimer.cancel();
            this.loadingTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Listener fields on the adapter and bars are cleared so they stop pointing back at this
        // fragment after the view is gone. onAdShowFailed checks for the nulled imageGridAdapter
        // before it downloads.
        EventBus.getDefault().unregister(this);
        if (this.imageGridAdapter != null) {
            this.imageGridAdapter.listener = null;
            this.imageGridAdapter = null;
        }
        if (this.imageSelectBar != null) {
            this.imageSelectBar.clickCallBack = null;
        }
        if (this.imageSelectBar != null && this.imageSelectBar.spinnerLayout != null) {
            this.imageSelectBar.spinnerLayout.spinnerListener = null;
        }
        if (this.imageSelectBar != null) {
            this.imageSelectBar.sizeView = null;
        }
        if (this.imageSelectBar != null) {
            this.imageSelectBar.sortView = null;
        }
        if (this.imageSelectBar != null && this.imageSelectBar.loadingAnimation != null) {
            this.imageSelectBar.loadingAnimation.cancelAnimation();
        }
        if (this.videoSelectBar != null) {
            this.videoSelectBar.clickCallback = null;
        }
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Bundle dismissBundle = new Bundle();
        // The result is always sent under "request_key_end"; when opened from the web browser the
        // bundle carries no is_cancelled value.
        if (!this.fromWebBrowser) {
            dismissBundle.putBoolean("is_cancelled", this.cancelled);
        }
        getParentFragmentManager().setFragmentResult("request_key_end", dismissBundle);
    }

    @Subscribe
    public void onDownloadStateUpdate(DownloadController.DownloadStateUpdateEvent event) {
        // Any non-null state event outside mode 2 asks the presenter to reload for referrerUrl.
        if (this.displayMode != 2 && !this.isDetached()) {
            if (event != null) {
                LOGGER.debug("Load Data: onDownloadStateUpdate");
                this.presenterHolder.getPresenter().showHeading(this.referrerUrl);
            }
        }
    }

    @Subscribe
    public void onVideoUrlUpdated(DownloadController.VideoUrlUpdatedEvent event) {
        if (this.displayMode == 2) {
            return;
        }
        // EventBus delivers @Subscribe methods on the posting thread by default, so the work is
        // moved onto the main thread before it touches views.
        MainThreadHandler.post(new VideoUrlUpdateTask(this, event));
    }

    public final void showAccelerateRemindIfNeeded() {
        // Only for non-pro users, when the remote switch (default true) is on and acceleration is
        // not already enabled.
        if (this.getContext() != null && this.mediaAdapter != null && AppSettings.getInstance().getBoolean("app", "IsOpenAccelerate", true) && !LicenseCache.getInstance().isPro() && !AccelerateManager.getInstance().accelerateState.isAccelerateEnabled()) {
            SparseArray<DownloadTask> downloadTaskSparseArray = this.mediaAdapter.selectedTasks;
            if (downloadTaskSparseArray != null) {
                for (int i = 0; i < downloadTaskSparseArray.size(); ++i) {
                    int key = downloadTaskSparseArray.keyAt(i);
                    DownloadTask downloadTask = downloadTaskSparseArray.get(key);
                    if (downloadTask != null) {
                        long totalSize = downloadTask.totalSize;
                        long threshold = 52428800L;
                        // At most one reminder per call: the first selected task larger than the
                        // threshold starts it and returns.
                        if (totalSize > threshold) {
                            AccelerateRemindActivity.startIfEnabled(this.getContext());
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void showFooter() {
        if (this.getActivity() == null) {
            return;
        }
        if (!isGuideMode) {
            // The toast uses MainThreadHandler.instance as its context, so it does not need this
            // fragment's activity.
            Toast.makeText(MainThreadHandler.instance, R.string.downloading, Toast.LENGTH_SHORT).show();
        }
        if (!isGuideMode && !adShowing) {
            showAccelerateRemindIfNeeded();
        }
        // Allowing state loss lets the sheet close even after the activity has saved its state.
        dismissAllowingStateLoss();
    }

    public final void updateSelection() {
        ArrayList<DownloadRecord> selectedImages = this.imageGridAdapter.getSelectedItems();
        this.selectedImageCount = (selectedImages == null) ? 0 : selectedImages.size();
        int totalCount = this.imageGridAdapter.getItemCount();
        ImageSelectBar currentBar = this.imageSelectBar;
        if (currentBar == null) {
            return;
        }
        // All-selected requires a non-empty grid: 0 items gives false, and 5 selected out of 5
        // gives true.
        if (totalCount != 0 && this.selectedImageCount >= totalCount) {
            currentBar.setAllCheckBoxStates(true);
            this.allSelected = true;
        } else {
            currentBar.setAllCheckBoxStates(false);
            this.allSelected = false;
        }
        this.imageSelectBar.updateCountText(this.selectedImageCount, totalCount);
        updateDownloadButtonState();
    }

    /**
     * Disclaimer shown by checkPermissionsAndDownload. Accepting it records the flag, so later
     * checks skip it, and resumes the download on the parent fragment, which must be a
     * MediaSelectFragment for the cast to hold.
     */
    public static class DisclaimerDialogFragment extends TipsDialog {
        @Override
        public final int getPositiveTextColor() {
            return ContextCompat.getColor(this.requireContext(), R.color.primary_button_text_color);
        }

        @Override
        public final void onPositiveClick() {
            Context context = this.getContext();
            BrowserPrefs.prefs.putBoolean(context, "has_accept_web_browser_disclaim", true);
            MediaSelectFragment parentFragment = (MediaSelectFragment) this.getParentFragment();
            if (parentFragment != null) {
                parentFragment.checkPermissionsAndDownload();
            }
            this.dismiss();
        }
    }

    public final void showInterstitialThenDownload() {
        // Checked again in each callback, because the ad callbacks can arrive after the fragment
        // is gone.
        if (this.isDetached()) {
            return;
        }
        if (!isGuideMode && AdManager.getInstance().shouldShow(AdType.Interstitial, "I_Download")) {
            RateStarManager rateManager = new RateStarManager(this.requireActivity());
            rateManager.addTrigger(new CommonRateRule());
            rateManager.addCondition(new ClickDownloadRule());
            // When the rating prompt shows, the download starts without the interstitial.
            if (rateManager.tryShow()) {
                startDownload();
                return;
            }
            InterstitialAdController.getInstance().showAd(this.requireActivity(), "I_Download", new InterstitialAdController.AdShowCallback() {
                @Override
                public void onAdShown() {
                    // The download starts as soon as the ad appears; adShowing stops showFooter
                    // from also showing the accelerate reminder.
                    if (MediaSelectFragment.this.isDetached()) {
                        return;
                    }
                    adShowing = true;
                    startDownload();
                }

                @Override
                public void onAdShowFailed() {
                    if (MediaSelectFragment.this.isDetached() || imageGridAdapter == null) {
                        return;
                    }
                    adShowing = false;
                    startDownload();
                }

                @Override
                public void onAdClosed() {
                    // The accelerate reminder that showFooter skipped is shown once the ad closes.
                    adShowing = false;
                    showAccelerateRemindIfNeeded();
                }
            });
        } else {
            startDownload();
        }
    }

    /**
     * Each gate below that stops the flow returns early and relies on its own result callback or
     * dialog to call back in. Order: guide flag, battery prompt, disclaimer, storage permission,
     * then the interstitial.
     */
    public final void checkPermissionsAndDownload() {
        if (this.isGuideMode) {
            // Set that we've downloaded the guide video
            Context context = this.getContext();
            BrowserPrefs.prefs.putBoolean(context, "has_downloaded_guide_video", true);
        }
        this.downloadTipsLayout.setVisibility(View.GONE);
        if (!this.isGuideMode) {
            Context batteryContext = this.requireContext();
            // Shown only while the pref is still false and the app is still subject to battery
            // optimisation; this method does not set the pref.
            if (!BrowserPrefs.prefs.getBoolean(batteryContext, "has_auto_shown_battery_permission_prompt", false)) {
                Context context1 = this.requireContext();
                if (!((PowerManager) context1.getSystemService(Context.POWER_SERVICE))
                        .isIgnoringBatteryOptimizations(context1.getPackageName())) {
                    Intent intent = new Intent(this.requireContext(), BatteryPermissionActivity.class);
                    batteryPermissionLauncher.launch(intent);
                    // Zero animation IDs make the launched prompt open without a transition.
                    this.requireActivity().overridePendingTransition(0, 0);
                    return;
                }
            }
        }

        if (!isGuideMode) {
            Context webContext = getContext();
            if (!BrowserPrefs.prefs.getBoolean(webContext, "has_accept_web_browser_disclaim", false)) {
                Context context = getContext();
                DisclaimerDialogFragment dialog = new DisclaimerDialogFragment();
                dialog.setArguments(TipsDialog.createArguments(
                                context.getString(R.string.attention),
                                context.getString(R.string.web_browser_download_disclaimer),
                                context.getString(io.bidmachine.R.string.cancel),
                                context.getString(io.bidmachine.R.string.accept))
                );

                dialog.showDialog(this, "DownloadDisclaimerDialogFragment");
                return;
            }
        }
        // Storage permissions are requested only below API level 30; from API 30 on this step is
        // skipped.
        if (Build.VERSION.SDK_INT < 30) {
            String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            if (!storagePermissionHelper.hasAllPermissions(permissions)){
                storagePermissionHelper.requestPermissions(permissions, new t_2(this), true, true);
                AdManager.getInstance();
                AdManager.onPermissionRequested();
                return;
            }
        }

        showInterstitialThenDownload();
    }

    /**
     * Chooses the button style in priority order: pro, remote all-pro (free button), remote
     * all-free, default-browser benefit already met, image modes, then the HD check for videos.
     * Everything else gets the plain download button.
     */
    public final void updateDownloadButtonState() {
        if (getContext() == null) {
            return;
        }
        boolean isPro = LicenseCache.getInstance().isPro();
        // Uses the count that matches the current mode: videos in mode 0, images in modes 1 and 2.
        boolean selectionNonZero = displayMode == 0 ? this.selectedVideoCount != 0 : this.selectedImageCount != 0;
        if (isPro) {
            showProDownloadButton(selectionNonZero);
            return;
        }
        if (allProEnabled) {
            showFreeDownloadButton(selectionNonZero);
            return;
        }
        if (allFreeEnabled) {
            showProDownloadButton(selectionNonZero);
            return;
        }
        if (AppUtils.isDefaultBrowserBenefitEnabled()
                && UiUtils.isSelfDefaultBrowser(this.requireContext())) {
            showProDownloadButton(selectionNonZero);
            return;
        }
        if (displayMode == 1 || displayMode == 2) {
            showProDownloadButton(selectionNonZero);
            return;
        }
        if (mediaAdapter != null) {
            SparseArray<DownloadTask> downloadTaskSparseArray = mediaAdapter.selectedTasks;
            if (downloadTaskSparseArray != null && downloadTaskSparseArray.size() > 0) {
                for (int i = 0; i < downloadTaskSparseArray.size(); ++i) {
                    int key = downloadTaskSparseArray.keyAt(i);
                    DownloadTask downloadTask = downloadTaskSparseArray.get(key);
                    // A selected video whose progress reaches MediaListAdapter.hdThreshold
                    // switches to the free button, but only while selectedVideoCount is positive;
                    // otherwise the loop ends and the plain button is used.
                    if (downloadTask != null && downloadTask.progress >= MediaListAdapter.hdThreshold) {
                        if (selectedVideoCount <= 0) {
                            break;
                        }
                        showFreeDownloadButton(selectionNonZero);
                        return;
                    }
                }
            }
        }
        showProDownloadButton(selectionNonZero);
    }

    /**
     * Hides the upgrade button and ad tag and greys out the button when nothing is selected. It
     * does not reset the click listener, so one set by showFreeDownloadButton stays in place.
     */
    public final void showProDownloadButton(boolean isSelectionActive) {
        upgradeButton.setVisibility(View.GONE);
        adTag.setVisibility(View.GONE);
        downloadButton.setVisibility(View.VISIBLE);
        downloadButton.setClickable(isSelectionActive);
        Drawable background;
        if (isSelectionActive) {
            background = ContextCompat.getDrawable(
                    this.requireContext(),
                    R.drawable.shape_bg_button_primary
            );
            background=Objects.requireNonNull(background);
        }else{
            background = ContextCompat.getDrawable(
                    this.requireContext(),
                    R.drawable.shape_bg_button_grey
            );
            background=Objects.requireNonNull(background);
        }
        downloadButton.setBackground(background);
        downloadButton.setIcon(null);
        downloadButton.setText(getString(R.string.download));
        downloadButton.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.grey_button_text_color)
        );
    }

    /**
     * Free-download variant. The upgrade button stays visible in every branch, but the download
     * button itself is hidden when the default-browser benefit is off and neither the interstitial
     * nor the rewarded placement may show.
     */
    public final void showFreeDownloadButton(boolean isSelectionPopulated) {
        upgradeButton.setVisibility(View.VISIBLE);
        adTag.setVisibility(View.VISIBLE);
        downloadButton.setText(getString(R.string.free_download));
        Drawable background = ContextCompat.getDrawable(
                this.requireContext(),
                R.drawable.shape_bg_button_common
        );
        background=Objects.requireNonNull(background);
        downloadButton.setBackground(background);
        boolean supportSelfDefaultBrowser = AppUtils.isDefaultBrowserBenefitEnabled();
        int colorId = ContextCompat.getColor(requireContext(), R.color.text_common_color_second);
        if(!supportSelfDefaultBrowser){
            boolean showRewarded = AdManager.getInstance().shouldShow(AdType.Interstitial, "I_Download") || AdManager.getInstance().shouldShow(AdType.Rewarded, "R_DownloadHDVideo");
            if (!showRewarded) {
                LOGGER.debug("Both I_DOWNLOAD and R_DOWNLOAD_HD_VIDEO should not show. Don't show Free Download button");
                downloadButton.setVisibility(View.GONE);
                adTag.setVisibility(View.GONE);
            }else{
                downloadButton.setVisibility(View.VISIBLE);
                adTag.setVisibility(View.VISIBLE);
                downloadButton.setIcon(ContextCompat.getDrawable(
                        this.requireContext(),
                        R.drawable.ic_vector_icon_button_watch
                ));
                downloadButton.setTextColor(colorId);
            }
        }else{
            // With the default-browser benefit on, no ad is involved, so the watch icon and the ad
            // tag are dropped.
            downloadButton.setIcon(null);
            downloadButton.setTextColor(colorId);
            adTag.setVisibility(View.GONE);
        }
        ActionClickListener clickListener = new ActionClickListener(this, 4);
        downloadButton.setOnClickListener(clickListener);
        // setOnClickListener makes a view clickable, so clickability is set after it to reflect
        // the selection.
        downloadButton.setClickable(isSelectionPopulated);
    }

    /**
     * Shows the rewarded ad at once if it is ready. Otherwise it shows a loading dialog and polls
     * every 200 ms for up to 4000 ms: an ad that is ready at about 1.2 s is shown on that tick,
     * and a timeout dismisses the dialog and runs the fallback.
     */
    public final void showRewardedAdThenDownload() {
        RewardedAdFallback fallbackRunnable = new RewardedAdFallback(this, 2);
        RewardedAdShowRunnable adShowRunnable = new RewardedAdShowRunnable(5, this, fallbackRunnable);
        if (!AdManager.getInstance().isRewardedAdReady()) {
            String loadingText = MainThreadHandler.instance.getString(R.string.loading_ads);
            LoadingProgressDialog loadingDialog = LoadingProgressDialog.newLoadingInstance(loadingText);
            loadingDialog.showSafely(this.getActivity(), "LoadingProgressDialogFragment");
            this.loadingTimer = new CountDownTimer(4000L, 200L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (AdManager.getInstance().isRewardedAdReady()) {
                        if (MediaSelectFragment.this.getActivity() != null) {
                            // Cancelling first stops later ticks and onFinish, so the ad is shown
                            // only once.
                            MediaSelectFragment.this.loadingTimer.cancel();
                            loadingDialog.dismissSafely(getActivity());
                            adShowRunnable.run();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    if (MediaSelectFragment.this.getActivity() != null) {
                        loadingDialog.dismissSafely(getActivity());
                    }
                    // The fallback runs even when the activity is gone; only the dialog dismissal
                    // depends on the activity.
                    fallbackRunnable.run();
                }
            };
            this.loadingTimer.start();
        } else {
            adShowRunnable.run();
        }
    }

    /**
     * The three comparators are those sortMediaList picks between.
     */
    public final io.bidmachine.media3.exoplayer.dash.ImageAreaComparator sizeComparator = new io.bidmachine.media3.exoplayer.dash.ImageAreaComparator(1);

    public final AreaComparator nameComparator = new AreaComparator();
    public final DateComparator timeComparator = new DateComparator();

}
