/*
 * Shows downloaded tasks in a RecyclerView split into All, Video, Image and Unread tabs, each with
 * its own display mode kept as JSON in preferences. The bound presenter does the loading: a tab
 * change or resume calls showMenu, and the result comes back through showBatchItem, which swaps
 * the cursor into the adapter and refreshes the tab counts. Display mode flows from
 * loadDisplayModeConfig into displayMode, then into updateLayoutManager, which sets the grid span
 * and the adapter's span size. Item clicks start selection through the presenter, and
 * onValueChanged keeps the selection bar in step. onViewCreated must run before the other methods,
 * because it assigns every view, the adapter and the display-mode config.
 */
package app.browser.home;

import one.browser.video.downloader.web.navigation.R;

import app.callback.Request;
import app.callback.DispatchingListener;

import app.file2.AppUtils;
import app.callback2.DispatchAdapter;
import app.callback2.ListenerAdapter;

import app.callback3.ItemActionListener;

import app.common.ArrayUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;

import com.velvotra.core.AdsManager;
import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;
import com.welvelix.common.ui.fastscroller.FastScroller;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import app.dialog.DownloadDetailDialog;
import app.dialog.RenameFileDialogFragment;
import app.dialog.click.ActionClickListener2;
import app.dialog.click.ActionDispatcher;
import app.dispatch2.ActionClickListener;
import app.dispatch3.TaskRunner;
import app.documents.DownloadListAdapter;
import app.download.view.SelectionView;
import app.download.view.TaskBatchView;
import app.download5.DownloadBannerView;
import app.presenter.BindPresenter;
import app.stats.FileTypeFilter;
import app.stats.MediaCounts;
import app.task.NotificationCanceller;
import app.ui.ClickDispatcher;
import app.ui.ClickDispatcher2;
import app.ui.DispatchingCallback;
import app.browser.util.UiUtils;
import app.lifecycle2.Logger2;
import app.log2.PrefsHelper;
import analytics.Analytics;
import listener.IndexListener;
import listener.ValueListener;
import permission2.RuntimePermissionHelper;
import app.settings.AppSettings;
import app.mvp.MvpFragment;
import app.model.DownloadListResult;
import app.license.LicenseStatusEvent;
import app.selection.SelectionManager;
import app.screen.ScreenUtils;

import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation binds DownloadedListPresenter. The presenter reaches this class through the
 * TaskBatchView methods, and this class calls it through presenterDelegate.getPresenter().
 */
@BindPresenter(DownloadedListPresenter.class)
public class DownloadedListFragment extends MvpFragment<SelectionView> implements TaskBatchView, IndexListener, ValueListener, DownloadBannerView.DeleteListener {
    public static final Logger2 LOG = Logger2.create(DownloadedListFragment.class);
    /**
     * Key under which showBatchEmpty posts an empty Bundle to the child fragment manager.
     */
    private static final String REQUEST_KEY_FILE_READ = "request_key_file_read";
    /**
     * Key the rename dialog's result is delivered on; showBatchResult listens for it with the task
     * id.
     */
    private static final String REQUEST_KEY_RENAME = "request_rename";
    private static final String TAG_FILE_DETAILS_DIALOG = "FileDetailsDialogFragment";
    /**
     * Tag used to show the rename dialog and later to find it again in startBatch for dismissal.
     */
    private static final String TAG_RENAME_DOWNLOAD_TASK_DIALOG = "RenameFileDialogFragment";

    /**
     * These view fields stay null until onViewCreated looks them up, so methods that touch them
     * need the view to exist.
     */
    public ThinkRecyclerView recyclerView;
    public LinearLayout editToolbar;
    public FrameLayout bannerContainer;
    /**
     * Added to the RecyclerView as an item touch listener; cleared whenever edit mode is left.
     */
    public SelectionManager gestureListener;
    public DownloadListAdapter adapter;
    /**
     * Created and registered in onViewCreated, unregistered before being replaced and in
     * onDestroy; onResume also passes it to the presenter's canSelect check.
     */
    public RuntimePermissionHelper nativeAdLoader;

    public TextView allTab;
    public TextView videoTab;
    public TextView imageTab;
    public TextView unreadTab;

    public View selectionBar;
    public TextView selectionText;
    public View emptyView;

    /**
     * True between onResume and onPause; showBatchItem hands its negation to the adapter.
     */
    public boolean isActive;

    public boolean isEditMode;
    /**
     * Set from onValueChanged, seeded in onViewCreated, and copied to DownloadManagerActivity for
     * its title bar.
     */
    public int selectedCount = 0;

    /**
     * Current tab; it decides which field of displayModeConfig is read in loadDisplayModeConfig
     * and written in onPositionChanged.
     */
    public FileTypeFilter filterType = FileTypeFilter.All;
    /**
     * Loaded lazily, once, by loadDisplayModeConfig; onPositionChanged dereferences it, so it must
     * be loaded first.
     */
    public MediaCounts displayModeConfig;
    /**
     * Layout selector for updateLayoutManager: 1 is a wide grid, 2 and 3 are single columns, and
     * anything else is a dense grid. The default of 3 gives one column with span size 31.
     */
    public int displayMode = 3;

    /**
     * True when the adapter holds more items than UiUtils.getAnimationDuration returns for the
     * current displayMode; recomputed after each load or mode change.
     */
    public boolean hasMoreItems = false;

    /**
     * elapsedRealtime of the last onResume. Zero means the fragment has not resumed yet, so the
     * first resume never triggers an ad refresh.
     */
    public long lastResumeTime = 0L;

    /**
     * Set by changeFilterType so the next non-empty load scrolls to the top; cleared by
     * resetListState and showBatchEmpty.
     */
    public boolean scrollToTopPending = false;

    public ActivityResultLauncher<Intent> fileSelectionLauncher;

    public ActivityResultLauncher<Intent> cameraLauncher;

    /**
     * Handed to the adapter as listener5 in onViewCreated.
     */
    public final ItemActionListener selectionCallback = new DownloadListCallbacks(this);

    /**
     * The adapter's item listener. The adapter reaches this fragment through it.
     */
    public static final class DownloadListCallbacks implements ItemActionListener {
        public final DownloadedListFragment fragment;

        public DownloadListCallbacks(DownloadedListFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Checked-state changes are not acted on here.
         */
        @Override
        public void onItemChecked(DownloadTaskData data, boolean isChecked) {
        }

        /**
         * Any item click asks the presenter to enter selection mode with that item.
         */
        @Override
        public void onItemClicked(DownloadTaskData data) {
            fragment.presenterDelegate.getPresenter().enterSelectionMode(data);
        }
    }

    /**
     * value is the new selection count. The bar is redrawn first, then the presenter is told the
     * same count.
     */
    @Override
    public void onValueChanged(int value) {
        selectedCount = value;
        updateSelectionBar(selectedCount);
        presenterDelegate.getPresenter().setSelectionMode(selectedCount);
    }

    /**
     * Does nothing before onViewCreated has created the adapter. Otherwise it clears the selection
     * and rebinds every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void refreshList() {
        if (adapter != null) {
            adapter.clearSelection();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the rename dialog prefilled with fileName. It then listens on the rename key with a
     * listener that holds the task id, so the chosen name can be applied to that task. A later
     * call replaces the listener for the same key.
     */
    @Override
    public void showBatchResult(long id, String fileName) {
        RenameFileDialogFragment dialog = RenameFileDialogFragment.newInstance(fileName);
        showDialog(dialog, TAG_RENAME_DOWNLOAD_TASK_DIALOG);

        getChildFragmentManager().setFragmentResultListener(REQUEST_KEY_RENAME, this,
                new RenameDownloadTaskListener(this, id));
    }

    /**
     * Repeated calls with the current state and calls before the adapter exists are ignored.
     * Entering hides the selection bar and locks the tabs. Leaving re-shows the bar only when
     * adapter.tabType is not 0, hides the edit toolbar and clears the gesture selection.
     */
    public void setEditMode(boolean enabled) {
        if (enabled == isEditMode || adapter == null) return;
        isEditMode = enabled;
        if (isEditMode) {
            selectionBar.setVisibility(View.GONE);
            adapter.setSelectionMode(true);
            setTabsEnabled(false);
        } else {
            if (adapter.tabType != 0) {
                selectionBar.setVisibility(View.VISIBLE);
            }
            editToolbar.setVisibility(View.GONE);
            adapter.setSelectionMode(false);
            setTabsEnabled(true);
            gestureListener.clear();
        }
    }

    /**
     * index is kept raw in displayMode, but the value stored for the current tab is
     * ArrayUtils.getModeType(index). loadDisplayModeConfig converts it back with
     * AppUtils.getDisplayMode.
     */
    @Override
    public void onPositionChanged(int index) {
        displayMode = index;

        int modeType = ArrayUtils.getModeType(index);

        HashMap params = new HashMap<>();
        params.put("mode_chosen", modeType);

        // The switch has no default, so any other filter stores nothing and sends no event; the
        // JSON is still saved below.
        switch (filterType) {
            case All:
                displayModeConfig.all = modeType;
                Analytics.getInstance().sendEvent("all_display_mode_chose", params);
                break;

            case Video:
                displayModeConfig.videos = modeType;
                Analytics.getInstance().sendEvent("video_display_mode_chose", params);
                break;

            case Image:
                displayModeConfig.pictures = modeType;
                Analytics.getInstance().sendEvent("image_display_mode_chose", params);
                break;

            case Unread:
                displayModeConfig.unread = modeType;
                Analytics.getInstance().sendEvent("unread_display_mode_chose", params);
                break;
        }

        // Saves the whole config, vault fields included, so loadDisplayModeConfig can read every
        // key back on the next load.
        AppSettings.prefs.putString(requireContext(), "display_mode", displayModeConfig.toJson());

        updateLayoutManager();

        // The threshold depends on the mode, so hasMoreItems must be recomputed after the mode
        // changes.
        int animationThreshold = UiUtils.getAnimationDuration(displayMode);
        hasMoreItems = adapter.getItemCount() > animationThreshold;
    }

    /**
     * The presenter reload is requested first; its data arrives later through showBatchItem.
     * Meanwhile the tabs are restyled, the mode for the new tab is chosen, and the layout and host
     * title bar are updated.
     */
    public void changeFilterType(FileTypeFilter newFilterType) {
        LOG.debug("changeFilterType: " + newFilterType);

        filterType = newFilterType;

        presenterDelegate.getPresenter().showMenu(filterType);

        Context context = getContext();
        // Without a context only the tab styling is skipped; the rest still runs.
        if (context != null) {
            int normalTextColor = ContextCompat.getColor(context, R.color.th_tab_text);
            int selectedTextColor = ContextCompat.getColor(context, R.color.th_tab_text_selected);

            allTab.setTextColor(filterType == FileTypeFilter.All ? selectedTextColor : normalTextColor);
            allTab.setBackgroundResource(filterType == FileTypeFilter.All ? R.drawable.shape_tab_background_selected : R.drawable.shape_tab_background_normal);

            videoTab.setTextColor(filterType == FileTypeFilter.Video ? selectedTextColor : normalTextColor);
            videoTab.setBackgroundResource(filterType == FileTypeFilter.Video ? R.drawable.shape_tab_background_selected : R.drawable.shape_tab_background_normal);

            imageTab.setTextColor(filterType == FileTypeFilter.Image ? selectedTextColor : normalTextColor);
            imageTab.setBackgroundResource(filterType == FileTypeFilter.Image ? R.drawable.shape_tab_background_selected : R.drawable.shape_tab_background_normal);

            unreadTab.setTextColor(filterType == FileTypeFilter.Unread ? selectedTextColor : normalTextColor);
            unreadTab.setBackgroundResource(filterType == FileTypeFilter.Unread ? R.drawable.shape_tab_background_selected : R.drawable.shape_tab_background_normal);
        }

        // The config is already loaded at this point, so this only picks the stored mode for the
        // new filter.
        loadDisplayModeConfig();
        updateLayoutManager();

        if (getActivity() instanceof DownloadManagerActivity) {
            DownloadManagerActivity activity = (DownloadManagerActivity) getActivity();
            activity.selectedCount = selectedCount;
            activity.displayMode = displayMode;
            activity.updateTitleBar(1);
        }

        // Consumed by the next showBatchItem with a non-empty cursor.
        scrollToTopPending = true;
        adapter.refreshAds();
    }

    /**
     * A null result is ignored. When the fragment is detached, the result's cursor is closed here,
     * because nothing else will take it. A null or zero-count cursor shows the empty view.
     */
    @Override
    public void showBatchItem(DownloadListResult result) {
        LOG.debug("onDataLoaded, isActive:" + isActive);

        if (result == null) {
            return;
        }

        if (isDetached()) {
            if (result.cursor != null) {
                result.cursor.close();
            }
            return;
        }

        if (result.cursor == null || result.cursor.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (scrollToTopPending) {
                recyclerView.scrollToPosition(0);
            }
            emptyView.setVisibility(View.GONE);
        }

        adapter.tabType = result.tabType;
        // The adapter receives the negation of isActive, so it gets true while the fragment is
        // paused.
        adapter.setActive(!isActive);

        // The old cursor is closed before the new one is set, so only the latest load's cursor
        // stays open in the adapter.
        if (adapter.cursor != null) {
            adapter.cursor.close();
        }
        if (result.cursor != null) {
            adapter.cursor = result.cursor;
            adapter.notifyDataSetChanged();
        } else {
            adapter.cursor = null;
            adapter.notifyDataSetChanged();
        }

        // Tab labels take their counts from the result; they show 0 until the first load.
        allTab.setText(getString(R.string.download_tab_all, result.allCount));
        videoTab.setText(getString(R.string.download_tab_video, result.videoCount));
        imageTab.setText(getString(R.string.download_tab_image, result.imageCount));
        unreadTab.setText(getString(R.string.download_tab_unread, result.unreadCount));

        int adCount = adapter.getItemCount();
        // If the threshold for the current mode were 10 and the adapter held 12 items,
        // hasMoreItems would become true.
        int threshold = UiUtils.getAnimationDuration(displayMode);
        hasMoreItems = adCount > threshold;

        HashMap params = new HashMap<>();
        params.put("video_count", String.valueOf(result.videoCount));
        params.put("image_count", String.valueOf(result.imageCount));
        Analytics.getInstance().sendEvent("enter_downloaded_page", params);
    }

    /**
     * Skipped unless the fragment is started or resumed; onResume calls resetListState anyway.
     */
    @Override
    public void clearBatch() {
        if (!isLifecycleInactive()) {
            resetListState();
        }
    }

    /**
     * Requests a reload and drops any pending scroll. It then posts an empty Bundle under the
     * file-read key, which reaches any child fragment listening for that key.
     */
    @Override
    public void showBatchEmpty() {
        presenterDelegate.getPresenter().showMenu(filterType);

        scrollToTopPending = false;

        Bundle result = new Bundle();
        getChildFragmentManager().setFragmentResult(REQUEST_KEY_FILE_READ, result);
    }

    @Override
    public void showBatchTask(DownloadTaskData data) {
        DownloadDetailDialog dialog = DownloadDetailDialog.newInstance(data);
        showDialog(dialog, TAG_FILE_DETAILS_DIALOG);
    }

    /**
     * Parses the config only when the field is null, so later calls just re-pick the mode. Missing
     * keys take the optInt defaults; on a JSONException the fields keep the values MediaCounts
     * starts with. The default branch covers All.
     */
    public void loadDisplayModeConfig() {
        if (displayModeConfig == null) {
            displayModeConfig = new MediaCounts();
            // When nothing is stored, a fresh MediaCounts serialized to JSON serves as the
            // fallback.
            String json = AppSettings.prefs.getString(requireContext(), "display_mode", new MediaCounts().toJson());
            try {
                JSONObject object = new JSONObject(json);
                displayModeConfig.all = object.optInt("all", 0);
                displayModeConfig.videos = object.optInt("videos", 1);
                displayModeConfig.pictures = object.optInt("pictures", 3);
                displayModeConfig.unread = object.optInt("unread", 2);
                displayModeConfig.vaultAll = object.optInt("vaultAll", 0);
                displayModeConfig.vaultVideos = object.optInt("vaultVideos", 1);
                displayModeConfig.vaultPictures = object.optInt("vaultPictures", 3);
                displayModeConfig.vaultUnread = object.optInt("vaultUnread", 2);
            } catch (JSONException e) {
                MediaCounts.LOG.error(null, e);
                e.printStackTrace();
            }
        }

        int modeType;
        switch (filterType) {
            case Image:
                modeType = displayModeConfig.pictures;
                break;
            case Video:
                modeType = displayModeConfig.videos;
                break;
            case Unread:
                modeType = displayModeConfig.unread;
                break;
            default:
                modeType = displayModeConfig.all;
                break;
        }
        displayMode = AppUtils.getDisplayMode(modeType);
    }

    /**
     * True for INITIALIZED, CREATED and DESTROYED; false only for STARTED and RESUMED.
     */
    public boolean isLifecycleInactive() {
        Lifecycle.State state = getLifecycle().getCurrentState();
        return state != Lifecycle.State.STARTED && state != Lifecycle.State.RESUMED;
    }

    /**
     * Called once a rename has finished. The rename dialog is dismissed if it is still attached,
     * and a toast confirms the rename.
     */
    @Override
    public void startBatch() {
        RenameFileDialogFragment dialog = (RenameFileDialogFragment) getChildFragmentManager()
                .findFragmentByTag(TAG_RENAME_DOWNLOAD_TASK_DIALOG);
        if (dialog != null) {
            dialog.dismissHelper.dismiss(this);
        }
        Toast.makeText(getContext(), R.string.rename_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * The progress value is not used; the call only reloads the list.
     */
    @Override
    public void setBatchProgress(int progress) {
        resetListState();
    }

    /**
     * Asks the presenter to reload the current filter and cancels a pending scroll to the top.
     */
    public void resetListState() {
        scrollToTopPending = false;
        presenterDelegate.getPresenter().showMenu(filterType);
    }

    /**
     * A count of 0 hides the bar; any other count shows it with text from UiUtils.getTitleForType.
     */
    public void updateSelectionBar(int count) {
        if (count != 0) {
            selectionBar.setVisibility(View.VISIBLE);
            selectionText.setText(getString(R.string.text_selected_files,
                    UiUtils.getTitleForType(count, requireContext())));
        } else {
            selectionBar.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when the host is DownloadManagerActivity, which is closed with the task's file
     * path.
     */
    @Override
    public void updateBatchTask(DownloadTaskData data) {
        if (getActivity() instanceof DownloadManagerActivity) {
            ((DownloadManagerActivity) getActivity()).finishWithUrl(data.filePath);
            Analytics.getInstance().sendEvent("click_open_expired_link", null);
        }
    }

    /**
     * Disables or enables all category tabs (All, Videos, Gallery, Unread).
     * Used during selection mode to prevent switching categories while items are selected.
     */
    public void setTabsEnabled(boolean enabled) {
        allTab.setEnabled(enabled);
        videoTab.setEnabled(enabled);
        imageTab.setEnabled(enabled);
        unreadTab.setEnabled(enabled);
        // 0.35 alpha makes the locked tabs look disabled.
        float alpha = enabled ? 1.0f : 0.35f;
        allTab.setAlpha(alpha);
        videoTab.setAlpha(alpha);
        imageTab.setAlpha(alpha);
        unreadTab.setAlpha(alpha);
    }

    @Override
    public void onExitEditMode() {
        setEditMode(false);
    }

    /**
     * The span size is stored on the adapter, and a new DownloadsSpanSizeLookup bound to the
     * layout manager replaces any previous one.
     */
    public void configureSpanCount(GridLayoutManager layoutManager, int spanCount, int spanSize) {
        layoutManager.setSpanCount(spanCount);
        layoutManager.setSpanSizeLookup(new DownloadsSpanSizeLookup(this, layoutManager));
        adapter.spanSize = spanSize;
    }

    /**
     * Reads displayMode, so loadDisplayModeConfig or onPositionChanged must set it first. The
     * width is cast to int before dividing, so the column count is truncated.
     */
    public void updateLayoutManager() {
        if (recyclerView.getLayoutManager() == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 1);
            recyclerView.setLayoutManager(layoutManager);
        }

        // Any layout manager that is not a GridLayoutManager is left as it is.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

            if (displayMode == 1) {
                // On a 360dp screen, 360 / 200 = 1, raised to the minimum of 2 columns; on a 600dp
                // screen, 3 columns.
                int spanCount = (int) ScreenUtils.getScreenWidthDp(requireContext()) / 200;
                configureSpanCount(layoutManager, spanCount >= 2 ? spanCount : 2, 41);
            } else if (displayMode == 2) {
                configureSpanCount(layoutManager, 1, 21);
            } else if (displayMode == 3) {
                configureSpanCount(layoutManager, 1, 31);
            } else {
                // On a 360dp screen, 360 / 120 = 3 columns; on an 840dp screen, 7 columns.
                int spanCount = (int) ScreenUtils.getScreenWidthDp(requireContext()) / 120;
                configureSpanCount(layoutManager, spanCount >= 3 ? spanCount : 3, 91);
            }

            // The adapter gets the new mode and a full rebind, so existing rows redraw in the new
            // layout.
            adapter.displayMode = displayMode;
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_downloaded_list, container, false);
    }

    /**
     * Order matters here: the config is loaded before the adapter reads displayMode, and the
     * adapter exists before updateLayoutManager writes to it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (ThinkRecyclerView) findView(R.id.rv_downloaded_files);
        editToolbar = (LinearLayout) findView(R.id.ll_info);
        bannerContainer = (FrameLayout) findView(R.id.fl_detail_layout);

        allTab = (TextView) findView(R.id.tv_tab_all);
        videoTab = (TextView) findView(R.id.tv_tab_videos);
        imageTab = (TextView) findView(R.id.tv_tab_gallery);
        unreadTab = (TextView) findView(R.id.tv_tab_unread);

        emptyView = findView(R.id.empty_layout);

        selectionBar = findView(R.id.selection_bar);
        selectionText = (TextView) findView(R.id.tv_selected_files);


        // The view can be created again for the same fragment instance, so any earlier helper is
        // unregistered before being replaced. This keeps a single registration.
        if (nativeAdLoader != null) {
            nativeAdLoader.unregisterReceiver();
        }
        nativeAdLoader = new RuntimePermissionHelper(requireContext(), R.string.ad_unit_native_all);
        nativeAdLoader.registerReceiver();

        // registerForActivityResult has to run before the fragment reaches STARTED, and
        // onViewCreated meets that.
        fileSelectionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActionDispatcher(this, 13)
        );

        cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new Request(this, 14)
        );

        // EventBus throws if the same subscriber registers twice, which could happen when the view
        // is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        loadDisplayModeConfig();

        // The selection count is seeded from AppSettings.getDisplayMode before the bar is drawn
        // and passed to the activity.
        selectedCount = AppSettings.getDisplayMode(requireContext());

        updateSelectionBar(selectedCount);
        allTab.setText(getString(R.string.download_tab_all, 0));
        videoTab.setText(getString(R.string.download_tab_video, 0));
        imageTab.setText(getString(R.string.download_tab_image, 0));
        unreadTab.setText(getString(R.string.download_tab_unread, 0));

        allTab.setOnClickListener(new DeleteDownloadClickListener(this, 1));
        videoTab.setOnClickListener(new PlayDownloadClickListener(this, 1));
        imageTab.setOnClickListener(new ClickDispatcher(this, 15));
        unreadTab.setOnClickListener(new ClickDispatcher2(this, 13));

        // Every new view starts on the All tab, whatever tab was selected before.
        filterType = FileTypeFilter.All;

        if (getActivity() instanceof DownloadManagerActivity) {
            DownloadManagerActivity activity = (DownloadManagerActivity) getActivity();
            activity.selectedCount = selectedCount;
            activity.displayMode = displayMode;
            activity.updateTitleBar(1);
        }

        FrameLayout browse = (FrameLayout) findView(R.id.fl_browse);
        FrameLayout delete = (FrameLayout) findView(R.id.fl_delete);

        // Either frame lookup may return null, so listeners are attached only when the view
        // exists.
        if (browse != null) {
            browse.setOnClickListener(new ActionClickListener(this, 9));
        }

        if (delete != null) {
            delete.setOnClickListener(new DeleteDownloadClickListener(this, 0));
        }

        bannerContainer.setOnClickListener(new PlayDownloadClickListener(this, 0));

        recyclerView.setHasFixedSize(true);

        DownloadListAdapter listAdapter = new DownloadListAdapter("N_DownloadListInside", 5);
        listAdapter.selectionMode = false;
        listAdapter.lock = new Object();
        listAdapter.context = getContext();
        listAdapter.displayMode = displayMode;
        // setHasStableIds must be called before the adapter is attached: RecyclerView throws once
        // the adapter has observers.
        listAdapter.setHasStableIds(true);
        adapter = listAdapter;
        listAdapter.listener5 = selectionCallback;
        listAdapter.listener = new ListenerAdapter(this, 12);
        recyclerView.setAdapter(listAdapter);

        FastScroller fastScroller = new FastScroller(recyclerView);
        Drawable thumbDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_scroller_thumb);
        // A missing thumb drawable fails here, before the scroller is configured.
        Objects.requireNonNull(thumbDrawable);
        fastScroller.thumbDrawable = thumbDrawable;
        // The fast scroller is attached in the disabled state.
        fastScroller.enabled = false;
        fastScroller.scrollListener = new DispatchingCallback(this, 10);
        fastScroller.attach();

        gestureListener = new SelectionManager(new DispatchingListener(this, 11));
        recyclerView.addOnItemTouchListener(gestureListener);

        // Must come after the adapter is assigned, because it writes adapter.spanSize and
        // adapter.displayMode.
        updateLayoutManager();

        ((RelativeLayout) view.findViewById(R.id.rl_watch_video_hint)).setOnClickListener(new ActionClickListener2(this, 14));

        ((TextView) view.findViewById(R.id.test)).setOnClickListener(new app.dispatch2.ClickDispatcher(this, 9));
    }

    @Override
    public void finishBatch() {
        requireActivity().finish();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onRunBackgroundTask() {
        // The task is submitted to the adapter's executor, and the list is rebound right away
        // without waiting for the task.
        if (adapter != null) {
            DispatchAdapter runnable = new DispatchAdapter(13);
            io.bidmachine.media3.exoplayer.audio.j_2 task = new io.bidmachine.media3.exoplayer.audio.j_2(6, this.adapter, runnable);
            this.adapter.executor.execute(task);

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Relies on onViewCreated having created nativeAdLoader; pending ads are cleared before the
     * receiver and EventBus subscriptions are dropped.
     */
    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.clearPendingAds();
        }

        nativeAdLoader.unregisterReceiver();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the full rebind runs on the UI thread.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseStatusEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        isActive = false;
        LOG.debug("onPause");
    }

    /**
     * Marks the fragment active, then loads ads if the presenter allows it. Ads are refreshed when
     * more than 60000 ms have passed since the last resume: a resume at 100000 followed by one at
     * 170000 is 70000 apart, so ads refresh.
     */
    @Override
    public void onResume() {
        LOG.debug("onResume");

        if (getContext() == null) {
            return;
        }

        isActive = true;

        if (presenterDelegate.getPresenter().canSelect(nativeAdLoader)) {
            AdsManager.getInstance().loadAds();
        }

        if (lastResumeTime > 0 && SystemClock.elapsedRealtime() - lastResumeTime > 60000L) {
            if (adapter != null) {
                LOG.debug("refreshCachedAd");
                adapter.refreshAds();
            }
        }
        lastResumeTime = SystemClock.elapsedRealtime();

        // Clears the two unread-content notifications, since the user is now on this screen.
        NotificationCanceller.cancel(getContext(), "from_unread_video_notification");
        NotificationCanceller.cancel(getContext(), "from_unread_image_notification");

        // Each resume reloads the current filter through the presenter.
        resetListState();

        PrefsHelper prefs = AppSettings.prefs;
        // The flag is cleared before the task is posted, so the tip runs once per set flag, 500 ms
        // later on the current thread's looper.
        if (prefs.getBoolean(requireContext(), "key_should_show_downloaded_hand_tips", false)) {
            prefs.putBoolean(requireContext(), "key_should_show_downloaded_hand_tips", false);
            new Handler().postDelayed(new TaskRunner(this, 15), 500);
        }

        super.onResume();
    }
}
