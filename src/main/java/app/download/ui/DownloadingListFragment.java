/*
 * Shows in-progress download tasks in a RecyclerView, with wifi-only, battery-optimization and
 * acceleration banners and a bottom bar for edit mode. The bound presenter, reached through
 * presenterHolder, drives the view by calling back into DownloadingView methods such as
 * showEntries, setFlagsPair and setOptions. onViewCreated must run before those callbacks and
 * before onDestroy, because it creates the adapter, finds the views and registers loadingHelper.
 * Each onResume asks the presenter to reload and refresh state, and refreshes ads when the page
 * has been away for more than a minute.
 */
package app.download.ui;

import androidx.activity.result.contract.ActivityResultContracts;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.activity.PreviewOnlineVideoActivity;
import com.sollevik.feature.browser.ui.fragment.adapter.HackedLinearLayoutManager;
import com.sollevik.feature.browser.ui.presenter.DownloadingListPresenter;
import com.sollevik.feature.browser.ui.view.AccelerateView;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.util.List;

import dravovex.InterstitialAdController;
import ads.mediation.AdManager;
import app.analytics.EventTracker;
import app.download.tasks.DesktopTipController;
import app.feature.accelerate.AccelerateManager;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.callback.ActionListener;
import app.callback.NavigationClickListener;
import app.mvp.MvpFragment;
import app.presenter.BindPresenter;
import app.permission.PermissionRequester;
import app.prefs.BrowserPrefs;
import strings.StringConcat;
import app.ui.DownloadListAdapter;
import app.ui.callbacks2.ActionClickListener;
import app.ui.callbacks2.CompositeCallback;
import app.ui.callbacks2.MultiActionClickListener3;
import app.view.DownloadingPresenter;
import app.view.DownloadingView;
import downloadmodel.TaskWrapper;

import one.browser.video.downloader.web.navigation.R;

/**
 * Binds DownloadingListPresenter; presenterHolder.get() returns it typed as DownloadingPresenter.
 */
@BindPresenter(DownloadingListPresenter.class)
public class DownloadingListFragment
        extends MvpFragment<DownloadingPresenter>
        implements DownloadingView, DesktopTipController.TipListener {

    public static final Logger2 logger = new Logger2("DownloadingListFragment");

    /**
     * View fields stay null until onViewCreated finds them.
     */
    public ViewGroup emptyView;
    public LinearLayout wifiRemindLayout;
    public LinearLayout batteryPermissionLayout;
    public AccelerateView accelerateView;
    public PermissionRequester loadingHelper;

    /**
     * Handed to the adapter so its rows can reach this fragment through getFragment.
     */
    public final FragmentHost fragmentHost;
    /**
     * Both flags are written only by setFlagsPair.
     */
    public boolean batteryUnrestricted;
    public boolean wifiConnected;

    public LinearLayout bottomTabLayout;
    public DownloadListAdapter adapter;
    public TextView wifiMessageView;
    /**
     * Set and cleared through setEditMode. onDeselectAll also clears it, but without notifying the
     * activity or hiding the bottom bar.
     */
    public boolean editMode;

    {
        // Created in an instance initializer, so it exists before any lifecycle callback runs.
        fragmentHost = new FragmentHost() {
        };
    }

    /** What the list adapter's rows reach this fragment through. */
    public class FragmentHost {
        public final DownloadingListFragment getFragment() {
            return DownloadingListFragment.this;
        }
    }

    /**
     * elapsedRealtime of the previous resume; 0 means this fragment has not resumed yet.
     */
    public long lastResumeTime = 0;
    public androidx.activity.result.ActivityResultLauncher<Intent> activityLauncher;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_downloading_list, container, false);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingHelper = new PermissionRequester(requireContext(), R.string.app_name);
        // Registration here is paired with unregisterResultReceiver in onDestroy.
        loadingHelper.registerResultReceiver();
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActionListener(this, 2));
        batteryPermissionLayout = findView(R.id.ll_request_battery_permission);
        wifiRemindLayout = findView(R.id.ll_wifi_remind);
        wifiMessageView = findView(R.id.wifi_message_tv);
        accelerateView = findView(R.id.accelerate_layout);
        bottomTabLayout = findView(R.id.ll_bottom_tab);
        emptyView = findView(R.id.empty_view);

        ThinkRecyclerView recyclerView = findView(R.id.rv_downloading);
        // The adapter exists only if the list view is found; most other methods check adapter for
        // null before use.
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new HackedLinearLayoutManager(getActivity()));

            Context adapterContext = getContext();
            adapter = new DownloadListAdapter();
            // accelerateEnabled is reset here and then set from the accelerate manager's current
            // state; setOptions updates it later.
            adapter.selectionMode = false;
            adapter.accelerateEnabled = false;
            adapter.showAds(0, 6, "N_DownloadingListInside");
            adapter.context = adapterContext;
            adapter.accelerateEnabled = AccelerateManager.getInstance().accelerateState.isAccelerateEnabled();
            adapter.fragmentHost = fragmentHost;
            adapter.listener = new CompositeCallback(this);
            recyclerView.setAdapter(adapter);

        }

        FrameLayout pauseTaskLayout = findView(R.id.fl_pause);
        FrameLayout startTaskLayout = findView(R.id.fl_start);
        FrameLayout deleteTaskLayout = findView(R.id.fl_delete);
        if (pauseTaskLayout != null) {
            pauseTaskLayout.setOnClickListener(new ActionClickListener(this, 1));
        }
        if (startTaskLayout != null) {
            startTaskLayout.setOnClickListener(new PlaybackClickListener(this, 0));
        }
        if (deleteTaskLayout != null) {
            deleteTaskLayout.setOnClickListener(new MultiActionClickListener3(this,1));
        }
        batteryPermissionLayout.setOnClickListener(new ClickActionHandler(this,0));
        wifiRemindLayout.setOnClickListener(new WifiSettingsClickListener(this));

        Context context = requireContext();
        // The long-press listener is added only when the debug preference is on.
        boolean enabled = BrowserPrefs.prefs.getBoolean(context, "debug_enabled", false);

        if (enabled) {
            accelerateView.setOnLongClickListener(new HistoryLongClickListener());
        }

        // Cleared in onDestroy so the view stops holding this fragment.
        accelerateView.listener = new AccelerateClickListener(this);

        RelativeLayout howToView = findView(R.id.rl_how_to_download);
        if (howToView != null) {
            howToView.setOnClickListener(new NavigationClickListener(this, 3));
        }

        // Presenter's selectAll is also called after every showEntries and on each resume.
        presenterHolder.get().selectAll();
    }

    @Override
    public final void onSelectAll() {
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    /**
     * Uses data.extra when both data.cookies and data.extra are non-empty, and data.url otherwise. The URL is
     * fixed before the ad is shown.
     */
    public final void previewImage(DownloadTaskData data) {
        // For example, with cookies "a=b" and a non-empty extra, the preview uses extra; with
        // empty cookies it uses url even if extra is set.
        final String previewUrl = !TextUtils.isEmpty(data.cookies) && !TextUtils.isEmpty(data.extra) ? data.extra : data.url;
        InterstitialAdController.getInstance().showAd(requireActivity(),
                "I_PreviewImage", new InterstitialAdController.AdShowCallback() {
                    @Override
                    public void onAdDismissed() {
                        final String title = data.name;
                        final String thumbnailUrl = data.thumbnailUrl;
                        final String requestHeader = data.requestHeader;
                        // The ad callback can arrive after the fragment has left its activity; in
                        // that case nothing is started.
                        if (!isAdded()) {
                            return;
                        }
                        FragmentActivity activity = getActivity();
                        Bundle extras = new Bundle();
                        extras.putBoolean("isM3u8", data.isM3u8);
                        extras.putString("refererListStr", data.refererListStr);
                        PreviewOnlineVideoActivity.startPreview(activity, previewUrl, title, thumbnailUrl, requestHeader, extras, true);
                    }
                });
    }

    /**
     * Hides the wifi banner, then asks PowerManager whether the app is exempt from battery
     * optimizations and hands the answer to Builder. Builder runs at once if the battery layout is
     * present, or after 300 ms otherwise.
     */
    public final void checkBatteryPermission() {
        wifiRemindLayout.setVisibility(View.GONE);

        Context context = requireContext();
        boolean un = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .isIgnoringBatteryOptimizations(context.getPackageName());
        logger.c("Has BatteryUnrestricted: " + un);
        Builder builder = new Builder(this, un);

        if (batteryPermissionLayout != null) {
            builder.run();
        } else {
            // A Handler built with no arguments posts to the looper of the calling thread.
            new Handler().postDelayed(new app.dispatch4.TaskRunnable5(16, this, builder), 300);
        }
    }

    @Override
    public final void setFlagsPair(boolean wifiConnected, boolean batteryUnrestricted) {
        if (!BrowserPrefs.isOnlyWifi(requireContext())) {
            return;
        }
        batteryPermissionLayout.setVisibility(View.GONE);

        this.wifiConnected = wifiConnected;
        this.batteryUnrestricted = batteryUnrestricted;
        if (this.wifiConnected) {
            if (this.batteryUnrestricted) {
                wifiRemindLayout.setVisibility(View.GONE);
                checkBatteryPermission();
            } else {
                wifiRemindLayout.setVisibility(View.VISIBLE);
                wifiMessageView.setText(getString( R.string.wifi_disconnect));
            }
        } else {
            wifiRemindLayout.setVisibility(View.VISIBLE);
            wifiMessageView.setText(getString( R.string.wifi_is_off_message));
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void setOptions(boolean visible, boolean accelerateEnabled, boolean isTrialVersion, int isExpired) {
        // Ignored until onViewCreated has created the adapter and found the accelerate view.
        if(adapter != null && accelerateView != null) {
            if (visible) {
                accelerateView.setVisibility(View.VISIBLE);

                if (isTrialVersion) {
                    // isExpired counts the remaining trial units: 0 or less shows the no-ads
                    // prompt, and a positive value shows the countdown with that count choosing
                    // the plural form.
                    if (isExpired <= 0) {
                        accelerateView.setState(AccelerateView.State.AcceleratingWithNoAdsPrompt);
                    } else {
                        accelerateView.setState(AccelerateView.State.AcceleratingWithCountingDown);
                        AccelerateView view = accelerateView;
                        // -- setText
                        String startText = view.getContext().getString(R.string.accelerating_left_trial_time);
                        String leftTimeText = view.getContext().getResources().getQuantityString(R.plurals.accelerating_left_time, isExpired, isExpired);
                        int length = startText.length();
                        String text = StringConcat.concat(startText, " ", leftTimeText);
                        view.textView.setText(text);
                        // -- setStyle
                        AppCompatTextView textView = view.textView;
                        // With a 10-character prefix and joined text of 18 characters, the bold
                        // span covers characters 10 to 18, which includes the separating space.
                        int end = text.length();
                        String currentText = textView.getText().toString();
                        SpannableString spannable = new SpannableString(currentText);
                        // Bold runs from the end of the prefix
                        // text to the end of the joined text.
                        spannable.setSpan(new StyleSpan(Typeface.BOLD), length, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        textView.setText(spannable);
                        textView.invalidate();
                    }

                } else {
                    accelerateView.setState(AccelerateView.State.PromoteAcceleration);
                }
            } else {
                accelerateView.setVisibility(View.GONE);
            }

            // The adapter is notified only when the flag actually changes, so repeated calls with
            // the same value do not rebind every row.
            if (accelerateEnabled != adapter.accelerateEnabled) {
                adapter.accelerateEnabled = accelerateEnabled;
                adapter.notifyDataSetChanged();
            }
        }
    }

    // ----------- inner implements start -----------

    @Override
    public final void showEntries(List<TaskWrapper> items) {
        logger.c("onDataLoaded");
        // A null or empty list shows the empty view, and the adapter still receives the null or
        // empty list.
        if (items == null || items.isEmpty()) {
            // -- 设置空视图
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // -- 清除空视图
            emptyView.setVisibility(View.GONE);
        }
        // Ad loading in the adapter is delayed while the fragment is not resumed.
        adapter.setDelayLoadAd(!isResumed());

        List<TaskWrapper> oldData = adapter.items;
        List<TaskWrapper> newData = items;
        // The diff compares the old and new lists before items is replaced, then dispatches
        // fine-grained updates. On the first load adapter.items is null, so the whole list is
        // refreshed instead.
        if (oldData != null && newData != null) {
            androidx.recyclerview.widget.DiffUtil.DiffResult result = androidx.recyclerview.widget.DiffUtil.calculateDiff(adapter.new TaskSections(oldData, newData));
            adapter.items = newData;
            result.dispatchUpdatesTo(adapter);
        } else {
            adapter.items = newData;
            adapter.notifyDataSetChanged();
        }
        presenterHolder.get().selectAll();
    }

    @Override
    public final void onDeselectAll() {
        editMode = false;
        if (adapter != null) {
            adapter.setSelectionMode(false);
            adapter.clearSelection();
        }
    }

    public final void setEditMode(boolean edit) {
        // A repeated value returns early, so the activity and adapter are touched only on a real
        // change.
        if (edit == this.editMode) {
            return;
        }
        this.editMode = edit;

        // The activity is synchronized only when it is a DownloadManagerActivity. The title bar
        // counts are updated only if the activity reports edit mode after the call.
        if(getActivity() instanceof DownloadManagerActivity) {
            ((DownloadManagerActivity) getActivity()).setEditMode(this.editMode);
            DownloadManagerActivity activity = (DownloadManagerActivity) getActivity();
            int itemCount = adapter.getDataItemCount();
            int selectedCount = adapter.getSelectedCount();
            if (activity.isEditMode) {
                activity.editModeTitleBarManager.updateSelectedCount(activity, itemCount, selectedCount);
            }
        }

        // The bottom bar is shown only in edit mode, and leaving edit mode also clears the
        // selection.
        bottomTabLayout.setVisibility(edit ? View.VISIBLE : View.GONE);
        if (this.editMode) {
            adapter.setSelectionMode(true);
        } else {
            adapter.setSelectionMode(false);
            adapter.clearSelection();
        }
    }

    @Override
    public final void refreshEntries() {
        // Finishes the host activity if there is one; the list itself is not reloaded here.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public final void onDismiss() {
        // The work is submitted to the adapter's executor instead of running on the calling
        // thread, and it is skipped when no adapter exists.
        if (adapter != null) {
            MediaTypeMapper mediaInfo =  new MediaTypeMapper();
            Runnable runnable = new com.applovin.mediation.adapters.a_2(2, adapter, mediaInfo);
            adapter.executor.execute(runnable);
        }
    }
    // ----------- inner implements end -----------

    @Override
    public final void onResume() {
        super.onResume();
        logger.c("----> onResume");
        EventTracker.getInstance().trackEvent("enter_downloading_page", null);

        // Ads are preloaded only when the presenter's handleSelection returns true for the
        // permission helper.
        boolean b = this.presenterHolder.get().handleSelection(this.loadingHelper);
        if (b) {
            AdManager.getInstance().preload();
        }

        // The context held by MainThreadHandler is used here instead of the fragment's context.
        Context context = MainThreadHandler.instance;
        // In wifi-only mode the presenter decides what happens next; otherwise the battery check
        // runs directly.
        if (BrowserPrefs.isOnlyWifi(context)) {
            this.presenterHolder.get().showEmptySelection();
        } else {
            this.checkBatteryPermission();
        }

        this.presenterHolder.get().selectAll();
        logger.c("load data in onActive");

        // The first resume is skipped because lastResumeTime is 0. A resume at 100000 ms followed
        // by one at 170000 ms gives 70000 ms, which is over 60000 ms, so ads are refreshed.
        if (this.lastResumeTime > 0) {
            long elapseTime = SystemClock.elapsedRealtime() - this.lastResumeTime;
            if (elapseTime > 60000L) {
                if (this.adapter != null) {
                    this.adapter.notifyAdsChanged();
                }
            }
        }
        this.presenterHolder.get().deselectAll();
        // The timestamp is stored after the comparison, so each resume measures from the one
        // before it.
        this.lastResumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onDestroy() {
        if (this.adapter != null) {
            // Emptying the list before destroying the ads means no row keeps showing an ad that is
            // being destroyed.
            this.adapter.items = null;
            this.adapter.notifyDataSetChanged();
            this.adapter.destroyAds();
        }
        AccelerateView view = this.accelerateView;
        if (view != null) {
            view.listener = null;
        }
        // This assumes onViewCreated ran and created loadingHelper.
        this.loadingHelper.unregisterResultReceiver();
        super.onDestroy();
    }
}
