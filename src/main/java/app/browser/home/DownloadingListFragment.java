/*
 * Screen listing downloads in progress, driven by a bound DownloadingListPresenter through the
 * view callbacks showPages, setPageFlags, setPageOptions, reloadList and finishPages.
 * onViewCreated has to run first: it finds the views, builds the list adapter and wires the click
 * listeners. Several callbacks use those fields without null checks, so calling them earlier
 * throws. showPages diffs new items into the adapter, setPageFlags and checkBatteryUnrestricted
 * decide which banners show, and setPageOptions drives the acceleration view and progress
 * highlighting. Selection mode is mirrored to a hosting DownloadManagerActivity and to the
 * adapter, and onDestroy empties and releases the adapter.
 */
package app.browser.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.SpannableString;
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
import androidx.recyclerview.widget.DiffUtil;

import app.accelerate.AccelerateManager;
import app.ads.adapter.AdRecyclerAdapter;
import app.ads.adapter.SelectionAdapter;
import app.callback.CallbackAdapter;
import app.callback.DispatchHelper;
import app.callback.ResultCallback;
import app.callback2.ListenerAdapter;
import app.callback2.Strings;
import app.dialog.click.ClickDispatcher;
import app.dispatch4.ActionClickListener;
import app.dispatch4.TaskRunnable5;
import app.dispatch4.ViewClickListener;
import app.download.ui.DownloadListAdapter;
import app.download.view.PageListView;
import app.download.view.TaskSelectionView;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.presenter.BindPresenter;
import app.qrscan.MultiClickListener;
import app.ui.BannerClickListener;
import analytics.Analytics;
import ads2.InterstitialAdHelper;
import com.velvotra.core.AdsManager;
import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.activity.PreviewOnlineVideoActivity;
import com.sollevik.feature.browser.ui.fragment.adapter.HackedLinearLayoutManager;
import com.sollevik.feature.browser.ui.presenter.DownloadingListPresenter;
import com.sollevik.feature.browser.ui.view.AccelerateView;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import androidx.activity.result.contract.ActivityResultContracts;
import downloads.DownloadItem;
import app.mvp.PresenterHolder;
import app.mvp.MvpFragment;
import operation.TaskOperation;
import permission2.RuntimePermissionHelper;
import result.ActivityResultLauncher;
import app.settings.AppSettings;
import weather.debug.OptionClickListener;

import java.util.List;

@BindPresenter(DownloadingListPresenter.class)
public class DownloadingListFragment extends MvpFragment<TaskSelectionView> implements PageListView, TaskOperation.Callback
{

    public static final Logger2 logger = new Logger2("DownloadingListFragment");


    /**
     * Created in onViewCreated only when the recycler view is found, so it stays null otherwise;
     * deselectAll, setPageOptions, onCleanupLoading, onDestroy and reloadList check for that.
     */
    public DownloadListAdapter adapter;
    public LinearLayout topBanner;

    public LinearLayout bottomBanner;
    public TextView hintText;
    public AccelerateView accelerateView;

    public LinearLayout proTipLayout;
    public ViewGroup emptyContainer;

    /**
     * Elapsed-realtime stamp written at the end of every onResume; while it is zero, before the
     * first resume, the ad-refresh check is skipped.
     */
    public long lastPauseTime = 0;
    /**
     * Current selection state; setSelectionMode returns early when asked for the state it already
     * has.
     */
    public boolean selectionMode;
    /**
     * Last values passed to setPageFlags, stored only after the settings check passes.
     */
    public boolean dataLoaded;
    public boolean emptyState;

    /**
     * Created and registered once per fragment instance in onViewCreated; onDestroy unregisters it
     * without a null check, so the view must have been created before destruction.
     */
    public RuntimePermissionHelper loadingDialog;
    public ActivityResultLauncher<Intent> settingsLauncher;

    /**
     * Handed to the adapter as listener4 when the list is built.
     */
    public final DownloadListAdapter.DownloadItemListener selectionListener = new ItemListener(this);

    /**
     * The adapter's listener. The adapter reaches this fragment through it.
     */
    public static final class ItemListener implements DownloadListAdapter.DownloadItemListener {
        public final DownloadingListFragment fragment;

        public ItemListener(DownloadingListFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    public final void deselectAll()
    {
        SelectionAdapter selectionAdapter = this.adapter;
        if (selectionAdapter != null)
            selectionAdapter.clearSelection();
    }

    public final void setSelectionMode(boolean visible)
    {
        // Repeated calls with the same value touch neither the activity nor the views.
        if (visible == selectionMode)
            return;
        selectionMode = visible;
        // The activity's own selection flag and bottom bar are only updated when the host is a
        // DownloadManagerActivity.
        if (getActivity() instanceof DownloadManagerActivity downloadManagerActivity)
        {
            downloadManagerActivity.setSelectionMode(selectionMode);

            final var activity = (DownloadManagerActivity) getActivity();
            int count = adapter.getTotalCount();
            final var listener = adapter;
            int count2 = listener.getSelectedCount();
            // The bar receives the adapter's total and selected counts only while the activity
            // reports selection mode on, so leaving selection does not refresh it.
            if (activity.selectionMode)
            {
                activity.bottomActionBar.update(count, count2, activity);
            }
        }
        proTipLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible)
        {
            adapter.setSelectionMode(true);
        }
        else
        {
            // Leaving selection also clears the selected items, so the next time selection starts
            // nothing is pre-selected.
            adapter.setSelectionMode(false);
            adapter.clearSelection();
        }
    }

    @Override
    public final void setPageFlags(boolean dataLoaded2, boolean t)
    {
        // When the setting is off nothing changes, and both banners keep their previous
        // visibility.
        if (!AppSettings.isEnabled(requireContext()))
            return;
        // Top banner
        topBanner.setVisibility(View.GONE);

        // Bottom banner
        this.dataLoaded = dataLoaded2;
        this.emptyState = t;
        // Three cases: data not loaded shows the bottom banner with one hint; loaded with t true
        // hides it and lets the battery check decide the top banner; loaded with t false shows it
        // with the other hint.
        if (dataLoaded2)
        {
            if (t)
            {
                bottomBanner.setVisibility(View.GONE);
                checkBatteryUnrestricted();
            }
            else
            {
                bottomBanner.setVisibility(View.VISIBLE);
                hintText.setText(getString(2131957974));
            }
        }
        else
        {
            bottomBanner.setVisibility(View.VISIBLE);
            hintText.setText(getString(2131957976));
        }
    }

    public final void openVideoPreview(final DownloadTaskData downloadTaskData)
    {
        // extra is used as the address only when both cookies and extra are non-empty; for
        // example, empty cookies with a set extra still opens url.
        final var url = !TextUtils.isEmpty(downloadTaskData.cookies) && !TextUtils.isEmpty(downloadTaskData.extra) ? downloadTaskData.extra : downloadTaskData.url;
        InterstitialAdHelper.tryShowInterstitial(requireActivity(), "I_PreviewImage", new InterstitialAdHelper.InterstitialCallback()
        {
            @Override
            public final void onCleanup()
            {
                // The preview opens from the interstitial's cleanup callback, so it is skipped if
                // the fragment was detached while the ad was up.
                if (isDetached())
                    return;
                Bundle bundle = new Bundle();
                bundle.putBoolean("isM3u8", downloadTaskData.isCompleted);
                bundle.putString("refererListStr", downloadTaskData.pageUrl);
                PreviewOnlineVideoActivity.startPreview(getActivity(), url, downloadTaskData.description, downloadTaskData.eTag, downloadTaskData.errorMessage, bundle, true);
            }
        });
    }

    public final void checkBatteryUnrestricted()
    {
        // The bottom banner is hidden first, leaving the battery result to decide only the top
        // banner.
        bottomBanner.setVisibility(View.GONE);
        Context context = requireContext();

        // Check battery optimization
        boolean value = ((PowerManager) context.getSystemService("power"))
                .isIgnoringBatteryOptimizations(context.getPackageName());
        String message = CallbackAdapter.appendFlag("Has BatteryUnrestricted: ", value);
        logger.debug(message);

        // Kind 0 hides the top banner when the app already ignores battery optimizations and shows
        // it otherwise.
        VisibilityTask r2 = new VisibilityTask(0, this, value);
        // If the top banner is not bound yet, the task is wrapped and posted 300 ms later on a
        // Handler of the calling thread's looper instead of running now.
        if (topBanner != null)
            r2.run();
        else
            new Handler().postDelayed(new TaskRunnable5(16, this, r2), 300);
    }

    @Override
    public final void showPages(List<DownloadItem> data)
    {
        logger.debug("onDataLoaded");
        // A null list and an empty list both show the empty container.
        if (data != null && !data.isEmpty())
            emptyContainer.setVisibility(View.GONE);
        else
            emptyContainer.setVisibility(View.VISIBLE);
        adapter.setPaused(!isResumed());
        DownloadListAdapter listAdapter = this.adapter;
        List<DownloadItem> oldItems = listAdapter.downloadItems;
        // Both the old and the new list are needed to diff; a first load or null data instead
        // replaces the list and rebinds every row.
        if (oldItems != null && data != null)
        {
            // The diff is computed against the old items before the list is swapped, and the new
            // list is set before dispatch so rebinding rows read the new data.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DownloadListAdapter.DiffCallback(oldItems, data));
            listAdapter.downloadItems = data;
            diffResult.dispatchUpdatesTo(listAdapter);
        }
        else
        {
            listAdapter.downloadItems = data;
            listAdapter.notifyDataSetChanged();
        }
        // The presenter is asked to show the selection menu after every load.
        presenterHolder.get().showSelectionMenu();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void setPageOptions(boolean showAcceleration, boolean highlightProgress
            , boolean acceleratingHasAds, int accelerationTimeLeftInMinutes)
    {
        DownloadListAdapter adapter = this.adapter;
        // Returns without changes until onViewCreated has built both the adapter and the
        // acceleration view.
        if (adapter == null || accelerateView == null)
            return;

        // Accelerate
        if (showAcceleration)
        {
            accelerateView.setVisibility(View.VISIBLE);
            // With ads and minutes above zero a countdown shows; with ads and zero or fewer
            // minutes the no-ads prompt shows; without ads acceleration is promoted.
            if (acceleratingHasAds)
            {
                if (accelerationTimeLeftInMinutes > 0)
                {
                    accelerateView.setState(AccelerateView.State.AcceleratingWithCountingDown);
                    AccelerateView view = accelerateView;
                    String title = view.getContext().getString(2131951675);
                    String countDown = view.getContext().getResources()
                            .getQuantityString(2131820544, accelerationTimeLeftInMinutes, Integer.valueOf(accelerationTimeLeftInMinutes));
                    // The text is title + " " + countdown, so the span from the title's length to
                    // the end covers the space and the countdown; for a 10-character title and a
                    // 9-character countdown the bold span runs from 10 to 20.
                    int start = title.length();
                    String text = Strings.concat(title, " ", countDown);
                    view.textView.setText(text);
                    AppCompatTextView textView = view.textView;
                    int end = text.length();
                    // Style the counting down part
                    SpannableString spannable = new SpannableString(textView.getText().toString());
                    // StyleSpan(1) is bold and flag 18 is SPAN_INCLUSIVE_INCLUSIVE.
                    spannable.setSpan(new StyleSpan(1), start, end, 18);
                    textView.setText(spannable);
                    textView.invalidate();
                }
                else
                {
                    accelerateView.setState(AccelerateView.State.AcceleratingWithNoAdsPrompt);
                }
            }
            else
            {
                accelerateView.setState(AccelerateView.State.PromoteAcceleration);
            }
        }
        else
        {
            accelerateView.setVisibility(View.GONE);
        }

        // Item
        if (highlightProgress != adapter.highlightProgress)
        {
            // Every row is rebound only when the highlight flag actually changes.
            adapter.highlightProgress = highlightProgress;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCleanupLoading()
    {
        // Resets selection directly rather than through setSelectionMode, so the host activity and
        // the pro tip layout are left as they were.
        selectionMode = false;
        if (adapter != null)
        {
            adapter.setSelectionMode(false);
            adapter.clearSelection();
        }
    }

    @Override
    public final void finishPages()
    {
        if (getActivity() != null)
            getActivity().finish();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle)
    {
        return layoutInflater.inflate(2131558948, viewGroup, false);
    }

    @Override
    public final void onDestroy()
    {
        // The items are dropped and a change is notified before release, so the list no longer
        // shows rows from the released adapter.
        if (adapter != null)
        {
            adapter.downloadItems = null;
            adapter.notifyDataSetChanged();
            adapter.release();
        }
        if (accelerateView != null)
            accelerateView.listener = null;
        loadingDialog.unregisterReceiver();
        super.onDestroy();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        logger.debug("----> onResume");
        Analytics.getInstance().trackEvent("enter_downloading_page", null);

        PresenterHolder<TaskSelectionView> lazyHolder = presenterHolder;
        final var taskSelectionView = lazyHolder.get();
        // The ads start time is recorded only when the presenter accepts the helper created in
        // onViewCreated.
        if (taskSelectionView.canSelectTask(loadingDialog))
        {
            AdsManager.getInstance();
            AdsManager.recordStartTime();
        }

        // With the setting off the battery check runs; with it on, the presenter's selected tasks
        // are cleared instead.
        if (!AppSettings.isEnabled(MainThreadRunner.application))
        {
            checkBatteryUnrestricted();
        }
        else
        {
            lazyHolder.get().clearSelectedTasks();
        }
        lazyHolder.get().showSelectionMenu();
        logger.debug("load data in onActive");

        // Ads refresh when more than 60 s have passed since the stored stamp; for example, stamp
        // 100000 and now 170000 gives 70000 ms, so the ads refresh.
        if (lastPauseTime > 0)
        {
            long elapsedTime = SystemClock.elapsedRealtime() - lastPauseTime;
            if (elapsedTime > 60 * 1000)
            {
                AdRecyclerAdapter adapter2 = adapter;
                if (adapter2 != null)
                    adapter2.refreshAds();
            }
        }
        // The method ends with the menu hidden, after the earlier show call.
        lazyHolder.get().hideSelectionMenu();
        lastPauseTime = SystemClock.elapsedRealtime();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // The helper survives view recreation, so a new view reuses the registered instance.
        if (loadingDialog == null)
        {
            loadingDialog = new RuntimePermissionHelper(requireContext(), 2131951768);
            loadingDialog.registerReceiver();
        }
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 17));
        topBanner = (LinearLayout) findView(2131363681);
        bottomBanner = (LinearLayout) findView(2131363710);
        hintText = (TextView) findView(2131365635);
        accelerateView = (AccelerateView) findView(2131361859);
        proTipLayout = (LinearLayout) findView(2131363609);
        emptyContainer = (ViewGroup) findView(2131362528);

        // List
        ThinkRecyclerView recyclerView = (ThinkRecyclerView) findView(2131364420);
        // Without the recycler view no adapter is created, and the adapter-dependent callbacks
        // return early.
        if( recyclerView != null)
        {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new HackedLinearLayoutManager(1));
            adapter = new DownloadListAdapter("N_DownloadingListInside", 6);
            adapter.selecting = false;
            adapter.highlightProgress = false;
            adapter.context = getContext();
            // Overrides the false set above with the accelerate manager's current state;
            // setPageOptions keeps it in sync afterwards.
            adapter.highlightProgress = AccelerateManager.getInstance().accelerateState.isEnabled();
            adapter.listener4 = selectionListener;
            adapter.clickListener = new ListenerAdapter(this, 13);
            recyclerView.setAdapter(adapter);
        }

        FrameLayout bottomRight = (FrameLayout) findView(2131362703);
        FrameLayout bottomLeft = (FrameLayout) findView(2131362707);
        FrameLayout bottomBack = (FrameLayout) findView(2131362681);
        // Each bottom button is optional, while both banners are assumed present and are wired
        // unconditionally.
        if (bottomRight != null)
            bottomRight.setOnClickListener(new OptionClickListener(this, 13));
        if (bottomLeft != null)
            bottomLeft.setOnClickListener(new ClickDispatcher(this, 14));
        if(bottomBack != null)
            bottomBack.setOnClickListener(new ViewClickListener(this, 11));

        topBanner.setOnClickListener(new BannerClickListener(this, 13));
        bottomBanner.setOnClickListener(new MultiClickListener(this, 8));

        // The long-click debug listener is attached only when the debug_enabled preference is
        // true.
        if (AppSettings.prefs.getBoolean(requireContext(), "debug_enabled", false))
            accelerateView.setOnLongClickListener(new DebugLongClickListener());

        // The wrapper holds this fragment as its data; onDestroy clears the listener again.
        accelerateView.listener = new TempFileManager(this);

        RelativeLayout go_premium_opt = (RelativeLayout) findView(2131364333);
        if (go_premium_opt != null)
            go_premium_opt.setOnClickListener(new ActionClickListener(this, 12));
        presenterHolder.get().showSelectionMenu();
    }

    @Override
    public final void reloadList()
    {
        SelectionAdapter selectionAdapter = this.adapter;
        if (selectionAdapter != null)
        {
            // Does nothing before the adapter exists; otherwise the adapter and a callback are
            // handed to the adapter's executor.
            DispatchHelper callback = new DispatchHelper(12);
            io.bidmachine.media3.exoplayer.audio.j_2 runnable1 = new io.bidmachine.media3.exoplayer.audio.j_2(6, selectionAdapter, callback);
            selectionAdapter.executor.execute(runnable1);
        }
    }

}
