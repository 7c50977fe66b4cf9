/*
 * Shows the downloaded-files list. A presenter bound by annotation loads results and calls back
 * setGroup, which swaps the adapter's cursor, toggles the empty view and fills the four filter-tab
 * counts. Filter, sort type and display mode are kept as fragment state. Changing the filter
 * reloads through the presenter's showMenu, looks up that filter's stored display mode and
 * rebuilds the grid. Display modes are kept per filter in a TabCounts object that is saved as JSON
 * in BrowserPrefs. Views, listeners, the adapter and the EventBus subscription are all set up in
 * onViewCreated, so the methods that touch views rely on it having run.
 */
package app.download.ui;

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

import app.analytics.EventTracker;
import app.callback.Request;
import app.ui.callbacks2.MultiActionClickListener2;
import app.database2.CursorWrapper;
import app.download.DownloadTaskCursor;
import app.dialog2.FileDetailsDialog2;
import app.dialog.click.ActionDispatcher;
import app.dialog2.RenameFileDialog;
import app.util.DisplayModes;
import app.download.notification.DownloadNotifications;
import app.download.tasks.DesktopTipController;
import downloads.DownloadListAdapter;
import app.license.LicenseStatusEvent;
import app.lifecycle2.Logger2;
import app.lifecycle2.PreferencesHelper;
import app.display.DisplayModeListener;
import app.listener.SortTypeListener;
import app.media2.UiUtils;
import app.presenter.BindPresenter;
import app.mvp.MvpFragment;
import app.permission.PermissionRequester;
import app.prefs.BrowserPrefs;
import app.dragselect.DragSelectTouchListener;
import app.tabs.model.FilterType;
import app.tabs.model.TabCounts;
import app.util.SystemUtils;
import app.view.DownloadGroupView;
import app.view.TaskListFragment;
import ads.mediation.AdManager;

import com.downloader.db.model.DownloadTaskData;

import app.model.DownloadListResult;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;
import com.welvelix.common.ui.fastscroller.FastScrollerBuilder;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.util.HashMap;
import java.util.Objects;

import one.browser.video.downloader.web.navigation.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@BindPresenter(DownloadedListPresenter.class)
public class DownloadedListFragment extends MvpFragment<TaskListFragment> implements DownloadGroupView, DisplayModeListener, SortTypeListener, DesktopTipController.TipListener {
    public static final Logger2 LOG = Logger2.create(DownloadedListFragment.class);
    /**
     * Created in onViewCreated; the null checks on it cover calls that arrive before then.
     */
    public DownloadListAdapter adapter;
    /**
     * True between onResume and onPause; setGroup asks the adapter to delay ad loading while it is
     * false.
     */
    public boolean isActive;
    public FrameLayout renameLayout;
    public ThinkRecyclerView recyclerView;
    public View emptyView;
    public LinearLayout bottomTabLayout;
    public TextView allFilterText;
    public TextView videoFilterText;
    public TextView pictureFilterText;
    public TextView unreadFilterText;
    public PermissionRequester hintHelper;
    /**
     * Elapsed-realtime value of the last resume, 0 until the first; onResume uses it to refresh
     * ads after a gap of more than one minute.
     */
    public long lastRefreshTime = 0L;
    /**
     * While set, setGroup scrolls back to the first row; changeFilterType sets it, and
     * resetFilterState and hideEmptyGroup clear it.
     */
    public boolean reloadOnResume = false;
    public DragSelectTouchListener touchHelper;
    /**
     * Changed only through setSelectionMode, so the adapter, the filter buttons and the drag
     * helper stay in step with it.
     */
    public boolean selectionMode;
    public View sortAlertLayout;
    public TextView sortAlertText;
    public FilterType filterType = FilterType.All;
    /**
     * True when the adapter holds more rows than one page holds in the current display mode;
     * recomputed in setGroup and onDisplayModeChanged.
     */
    public boolean hasFilterOverflow;
    /**
     * Starting value only; loadDisplayModeSettings replaces it with the mode stored for the
     * current filter.
     */
    public int displayMode = 3;
    /**
     * 0 hides the sort banner; any other value is shown in the banner through
     * UiUtils.getSortOrderLabel.
     */
    public int sortType = 0;
    public ActivityResultLauncher<Intent> pickerLauncher;
    public ActivityResultLauncher<Intent> settingsLauncher;
    /**
     * Per-filter display modes, parsed once by loadDisplayModeSettings and written back as JSON by
     * onDisplayModeChanged.
     */
    public TabCounts displayModeSettings;

    /**
     * One instance is created per fragment and assigned to the adapter's owner field in
     * onViewCreated.
     */
    public final AdapterListener adapterListener = new AdapterListener() {
    };

    /** What the list adapter's rows reach this fragment through. */
    public class AdapterListener {
        public final DownloadedListFragment fragment = DownloadedListFragment.this;
    }

    /**
     * Updates the sort banner first, then passes the same value to the presenter as its menu
     * index.
     */
    @Override
    public final void setSortType(int sortType) {
        this.sortType = sortType;
        updateSortAlert(sortType);
        presenterDelegate.getPresenter().setMenuIndex(this.sortType);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onSelectAll() {
        if (adapter != null) {
            // Every row is redrawn afterward so each one shows its new selected state.
            adapter.selectAll();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes over the result's cursor. When the fragment is attached, the new cursor replaces the
     * adapter's old one, which is closed. When detached, the new cursor is closed instead. A null
     * result is ignored.
     */
    @Override
    public final void setGroup(DownloadListResult data) {
        String msg = "onDataLoaded, isActive:" + isActive;
        LOG.debug(msg);
        if (data != null) {
            if (!isDetached()) {
                CursorWrapper cursor = data.cursor;
                if (cursor != null && cursor.getCount() != 0) {
                    // Set by changeFilterType, so a list under a newly chosen filter starts at its
                    // top.
                    if (reloadOnResume) {
                        recyclerView.scrollToPosition(0);
                    }
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                // The adapter's gridMode takes the result's sort type; setSelectionMode later
                // reads it to decide whether to bring back the sort banner.
                adapter.gridMode = data.sortType;
                adapter.setDelayLoadAd(!isActive);
                CursorWrapper oldCursor = adapter.cursor;
                // Each load brings a new cursor, so the one it replaces is closed here rather than
                // left open.
                if (oldCursor != null) {
                    oldCursor.close();
                }
                DownloadTaskCursor newCursor = data.cursor;
                if (newCursor != null) {
                    adapter.cursor = newCursor;
                    adapter.notifyDataSetChanged();
                }
                // The four tab labels are refreshed from the result's counts on every load.
                allFilterText.setText(getString(R.string.downloaded_filter_all, data.totalCount));
                videoFilterText.setText(getString(R.string.downloaded_filter_video, data.videoCount));
                pictureFilterText.setText(getString(R.string.downloaded_filter_picture, data.imageCount));
                unreadFilterText.setText(getString(R.string.downloaded_filter_unread, data.unreadCount));
                // Example: if getItemsPerPage returns 20 for this mode and the adapter has 25
                // items, hasFilterOverflow becomes true; with 20 items it stays false.
                int previewLimit = UiUtils.getItemsPerPage(displayMode);
                hasFilterOverflow = adapter.getItemCount() > previewLimit;
                EventTracker tracker = EventTracker.getInstance();
                HashMap<String, Object> map = new HashMap<>();
                map.put("video_count", String.valueOf(data.videoCount));
                map.put("image_count", String.valueOf(data.imageCount));
                tracker.trackEvent("enter_downloaded_page", map);
                // Returning here skips the detached branch below, which would otherwise close the
                // cursor just given to the adapter.
                return;
            }
            // A detached fragment cannot show the data, so release its cursor
            CursorWrapper cursor = data.cursor;
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public final void showEntries() {
        // The dialog is looked up by the tag showGroupName used, so it is handled only if still
        // showing, and then dismissed. The toast appears either way.
        RenameFileDialog dialog = (RenameFileDialog) getChildFragmentManager().findFragmentByTag("RenameFileDialogFragment");
        if (dialog != null) {
            dialog.dismissSafely(getActivity());
        }
        Toast.makeText(getContext(), R.string.name_exist, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clearing reloadOnResume keeps the scroll position for this reload; an empty bundle is then
     * posted under "request_key_file_read" to listeners on the child fragment manager.
     */
    @Override
    public final void hideEmptyGroup() {
        presenterDelegate.getPresenter().showMenu(this.filterType);
        reloadOnResume = false;
        getChildFragmentManager().setFragmentResult("request_key_file_read", new Bundle());
    }

    /**
     * Disabled tabs are dimmed to 35% opacity as well as made unclickable, and they return to full
     * opacity when enabled again.
     */
    public final void setFilterButtonsEnabled(boolean enabled) {
        allFilterText.setEnabled(enabled);
        videoFilterText.setEnabled(enabled);
        pictureFilterText.setEnabled(enabled);
        unreadFilterText.setEnabled(enabled);
        allFilterText.setAlpha(enabled ? 1.0f : 0.35f);
        videoFilterText.setAlpha(enabled ? 1.0f : 0.35f);
        pictureFilterText.setAlpha(enabled ? 1.0f : 0.35f);
        unreadFilterText.setAlpha(enabled ? 1.0f : 0.35f);
    }

    /**
     * Finishes the host activity; requireActivity throws if the fragment has no activity.
     */
    @Override
    public final void refreshGroup() {
        requireActivity().finish();
    }

    /** True while no dialog can be shown: not added, detached or without an activity. */
    public final boolean isUnavailable() {
        return !isAdded() || isDetached() || getActivity() == null;
    }

    /**
     * Does nothing if the mode is unchanged or the adapter does not exist yet, so repeated calls
     * do not reset the drag helper.
     */
    public final void setSelectionMode(boolean mode) {
        if (mode == selectionMode || adapter == null)
            return;

        selectionMode = mode;
        if (mode) {
            sortAlertLayout.setVisibility(View.GONE);
            adapter.setSelectionMode(true);
            setFilterButtonsEnabled(false);
        } else {
            // The sort banner comes back only when the adapter's gridMode, copied from the last
            // result's sort type, is nonzero.
            if (adapter.gridMode != 0) {
                sortAlertLayout.setVisibility(View.VISIBLE);
            }
            // Leaving selection always hides the bottom action bar; entering selection does not
            // show it in this method.
            bottomTabLayout.setVisibility(View.GONE);
            adapter.setSelectionMode(false);
            setFilterButtonsEnabled(true);
            touchHelper.reset();
        }
    }

    /**
     * Shows the rename dialog under the tag that showEntries looks up, then registers the rename
     * result listener with this fragment as its lifecycle owner and the item id captured.
     */
    @Override
    public final void showGroupName(long itemId, String currentName) {
        showDialogFragment(RenameFileDialog.newInstance(currentName), "RenameFileDialogFragment");
        getChildFragmentManager().setFragmentResultListener("request_rename", this, new DeleteRenameListener(this, itemId));
    }

    /**
     * Sets the span count and a new span-size lookup on the manager and gives the adapter its ad
     * frequency; the caller redraws afterward.
     */
    public final void applyGridLayout(GridLayoutManager manager, int gridCount, int adFrequency) {
        manager.setSpanCount(gridCount);
        GridSpanSizeLookup lookup = new GridSpanSizeLookup(this, manager);
        manager.setSpanSizeLookup(lookup);
        adapter.adFrequency = adFrequency;
    }

    /**
     * EventBus delivers this on the main thread between registration in onViewCreated and removal
     * in onDestroy; every row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onLicenseStatusChangedEvent(LicenseStatusEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_downloaded_list, container, false);
    }

    /**
     * Clears reloadOnResume before asking for the reload, so a result that comes back during
     * showMenu does not scroll to the top.
     */
    public final void resetFilterState() {
        reloadOnResume = false;
        presenterDelegate.getPresenter().showMenu(filterType);
    }

    @Override
    public final void restoreTask(DownloadTaskData task) {
        showDialogFragment(FileDetailsDialog2.newInstance(task), "FileDetailsDialogFragment");
    }

    /**
     * Switches the active filter: reloads through the presenter, restyles the four tab labels,
     * applies the filter's stored display mode, updates the host's title bar and sets the
     * scroll-to-top flag.
     */
    public final void changeFilterType(FilterType filterType) {
        String msg = "changeFilterType: " + filterType;
        LOG.debug(msg);
        this.filterType = filterType;
        presenterDelegate.getPresenter().showMenu(this.filterType);
        Context context = getContext();
        // Colors cannot be resolved without a context, so the tab styling is skipped, but the rest
        // of the switch still runs.
        if (context != null) {
            int activeColor = ContextCompat.getColor(context, R.color.primary_bg_color_for_table);
            int inactiveColor = ContextCompat.getColor(context, R.color.text_common_color_third);
            allFilterText.setTextColor(this.filterType == FilterType.All ? activeColor : inactiveColor);
            allFilterText.setBackgroundResource(this.filterType == FilterType.All ? R.drawable.shape_bg_label_selected : R.drawable.shape_bg_label_unselected);

            videoFilterText.setTextColor(this.filterType == FilterType.Video ? activeColor : inactiveColor);
            videoFilterText.setBackgroundResource(this.filterType == FilterType.Video ? R.drawable.shape_bg_label_selected : R.drawable.shape_bg_label_unselected);

            pictureFilterText.setTextColor(this.filterType == FilterType.Image ? activeColor : inactiveColor);
            pictureFilterText.setBackgroundResource(this.filterType == FilterType.Image ? R.drawable.shape_bg_label_selected : R.drawable.shape_bg_label_unselected);

            unreadFilterText.setTextColor(this.filterType == FilterType.Unread ? activeColor : inactiveColor);
            unreadFilterText.setBackgroundResource(this.filterType == FilterType.Unread ? R.drawable.shape_bg_label_selected : R.drawable.shape_bg_label_unselected);
        }
        // Display mode is stored per filter, so it is reloaded for the new filter before the
        // layout is rebuilt.
        loadDisplayModeSettings();
        updateLayoutManager();
        int sort = this.sortType;
        int displayMode = this.displayMode;
        // Only a DownloadManagerActivity host has its sort and display-mode fields updated and its
        // title bar refreshed.
        if (getActivity() instanceof DownloadManagerActivity) {
            DownloadManagerActivity activity = (DownloadManagerActivity) getActivity();
            activity.sortType = sort;
            activity.displayMode = displayMode;
            activity.refreshTitleBar(1);
        }
        // Makes the next setGroup scroll to the top.
        reloadOnResume = true;
        adapter.notifyAdsChanged();
    }

    /**
     * Parses the stored settings only on the first call; later calls reuse the in-memory object,
     * which onDisplayModeChanged keeps up to date.
     */
    public final void loadDisplayModeSettings() {
        if (displayModeSettings == null) {
            displayModeSettings = new TabCounts();
            // When nothing is stored, the default is the JSON of a fresh TabCounts, so a first run
            // goes through the same parsing path.
            String jsonString = BrowserPrefs.prefs.getString(
                    requireContext(),
                    "display_mode",
                    new TabCounts().toJson()
            );
            try {
                // optInt falls back key by key, so a stored object that lacks a key still gives a
                // value for it.
                JSONObject json = new JSONObject(jsonString);
                displayModeSettings.all = json.optInt("all", 0);
                displayModeSettings.videos = json.optInt("videos", 1);
                displayModeSettings.pictures = json.optInt("pictures", 3);
                displayModeSettings.unread = json.optInt("unread", 2);

                displayModeSettings.vaultAll = json.optInt("vaultAll", 0);
                displayModeSettings.vaultVideos = json.optInt("vaultVideos", 1);
                displayModeSettings.vaultPictures = json.optInt("vaultPictures", 3);
                displayModeSettings.vaultUnread = json.optInt("vaultUnread", 2);
            } catch (JSONException e) {
                // On a parse failure the error is logged, and the settings keep the values a new
                // TabCounts starts with.
                TabCounts.LOG.error(null, e);
                e.printStackTrace();
            }
        }
        TabCounts settings = displayModeSettings;
        FilterType type = filterType;
        // Filter ordinals map to: 0 all, 1 pictures, 2 videos, 3 unread
        switch (type.ordinal()) {
            case 0:
                // Stored values are indices, not display modes. fromOrdinal converts here, and
                // onDisplayModeChanged converts back with DisplayModes.toOrdinal.
                displayMode = DisplayModes.fromOrdinal(settings.all);
                break;
            case 1:
                displayMode = DisplayModes.fromOrdinal(settings.pictures);
                break;
            case 2:
                displayMode = DisplayModes.fromOrdinal(settings.videos);
                break;
            case 3:
                displayMode = DisplayModes.fromOrdinal(settings.unread);
                break;
            // Any other ordinal falls back to the setting stored for all.
            default:
                displayMode = DisplayModes.fromOrdinal(settings.all);
                break;
        }
    }

    @Override
    public final void setGroupIndex(int groupIndex) {
        resetFilterState();
    }

    /**
     * Only a DownloadManagerActivity host finishes with the task's URL and logs the click; other
     * hosts do nothing.
     */
    @Override
    public final void showGroupTask(DownloadTaskData task) {
        if (getActivity() instanceof DownloadManagerActivity) {
            DownloadManagerActivity activity = (DownloadManagerActivity) getActivity();
            activity.finishWithUrl(task.url);
            EventTracker.getInstance().trackEvent("click_open_expired_link", null);
        }
    }

    /**
     * Sort type 0 hides the banner; any other value shows it with the label UiUtils gives for that
     * sort.
     */
    public final void updateSortAlert(int sortType) {
        if (sortType != 0) {
            sortAlertLayout.setVisibility(View.VISIBLE);
            sortAlertText.setText(getString(R.string.sorting_by,
                    UiUtils.getSortOrderLabel(sortType, requireContext())));
        } else {
            sortAlertLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps displayMode to a column count and an ad frequency and applies them. A one-column
     * GridLayoutManager is installed first if none is set.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void updateLayoutManager() {
        if (recyclerView.getLayoutManager() == null) {
            GridLayoutManager linearManager = new GridLayoutManager(requireContext(), 1);
            recyclerView.setLayoutManager(linearManager);
        }
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int mode = displayMode;
            if (mode == 1) {
                // Example: a 411 dp wide screen gives 411/200 = 2 columns, and a 360 dp screen
                // gives 1, which is raised to the minimum of 2.
                int span = (int) SystemUtils.getScreenWidthDp(requireContext()) / 200;
                applyGridLayout(gridManager, span >= 2 ? span : 2, 8 * 5 + 1);
            } else if (mode == 2) {
                applyGridLayout(gridManager, 1, 4 * 5 + 1);
            } else if (mode == 3) {
                applyGridLayout(gridManager, 1, 2 * 15 + 1);
            } else {
                // Example: a 411 dp screen gives 411/120 = 3 columns and an 800 dp screen gives 6;
                // narrower screens still get at least 3.
                int span = (int) SystemUtils.getScreenWidthDp(requireContext()) / 120;
                applyGridLayout(gridManager, span >= 3 ? span : 3, 2 * 45 + 1);
            }
            // The adapter takes the new mode, and every row is redrawn because the spans and ad
            // frequency changed as well.
            adapter.displayMode = mode;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * True in any lifecycle state other than STARTED or RESUMED, for example CREATED after onStop.
     */
    public final boolean isInBackground() {
        return getLifecycle().getCurrentState() != Lifecycle.State.STARTED &&
                getLifecycle().getCurrentState() != Lifecycle.State.RESUMED;
    }

    /**
     * Stores the chosen mode for the current filter, logs it, saves all settings and rebuilds the
     * layout. It needs displayModeSettings to be loaded, which onViewCreated does through
     * loadDisplayModeSettings.
     */
    @Override
    public final void onDisplayModeChanged(int mode) {
        this.displayMode = mode;
        int storedMode = DisplayModes.toOrdinal(mode);
        // A filter ordinal outside 0 to 3 leaves the settings unchanged, but the settings are
        // still saved and the layout is still rebuilt.
        switch (this.filterType.ordinal()) {
            case 0:
                displayModeSettings.all = storedMode;
                break;
            case 1:
                displayModeSettings.pictures = storedMode;
                break;
            case 2:
                displayModeSettings.videos = storedMode;
                break;
            case 3:
                displayModeSettings.unread = storedMode;
                break;
        }
        EventTracker.getInstance();
        // Each filter ordinal logs its own event name, carrying the same stored index that is
        // saved.
        switch (this.filterType.ordinal()) {
            case 0: {
                EventTracker tracker = EventTracker.getInstance();
                HashMap<String, Object> map = new HashMap<>();
                map.put("mode_chosen", storedMode);
                tracker.trackEvent("all_display_mode_chose", map);
                break;
            }
            case 1: {
                EventTracker tracker = EventTracker.getInstance();
                HashMap<String, Object> map = new HashMap<>();
                map.put("mode_chosen", storedMode);
                tracker.trackEvent("image_display_mode_chose", map);
                break;
            }
            case 2: {
                EventTracker tracker = EventTracker.getInstance();
                HashMap<String, Object> map = new HashMap<>();
                map.put("mode_chosen", storedMode);
                tracker.trackEvent("video_display_mode_chose", map);
                break;
            }
            case 3: {
                EventTracker tracker = EventTracker.getInstance();
                HashMap<String, Object> map = new HashMap<>();
                map.put("mode_chosen", storedMode);
                tracker.trackEvent("unread_display_mode_chose", map);
                break;
            }
        }
        Context ctx = requireContext();
        String json = displayModeSettings.toJson();
        // Saves the modes of every filter, so the choice survives recreation when
        // loadDisplayModeSettings parses it again.
        BrowserPrefs.prefs.putString(ctx, "display_mode", json);
        updateLayoutManager();
        int previewLimit = UiUtils.getItemsPerPage(this.displayMode);
        // Page size depends on display mode, so overflow is recomputed here in the same way as in
        // setGroup.
        hasFilterOverflow = adapter.getItemCount() > previewLimit;
    }

    /**
     * Deselecting all leaves selection mode entirely, which also re-enables the filter buttons and
     * may bring back the sort banner.
     */
    @Override
    public final void onDeselectAll() {
        setSelectionMode(false);
    }

    /**
     * Queues work on the adapter's executor, then redraws all rows.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onDismiss() {
        if (adapter != null) {
            MediaTypeMapper callback = new MediaTypeMapper();
            adapter.executor.execute(new com.applovin.mediation.adapters.a_2(2, adapter, callback));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Releases what onViewCreated set up (adapter ads, the hint helper's receiver and the EventBus
     * subscription) before super.onDestroy.
     */
    @Override
    public final void onDestroy() {
        if (adapter != null) {
            adapter.destroyAds();
        }
        hintHelper.unregisterResultReceiver();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared here and set in onResume; setGroup passes it to the adapter as its inactive
        // flag.
        isActive = false;
        LOG.debug("onPause");
    }

    /**
     * Reloads only while the fragment is started or resumed; in the background the request is
     * dropped.
     */
    @Override
    public final void showEmptyGroup() {
        if (!isInBackground()) {
            resetFilterState();
        }
    }

    @Override
    public final void onResume() {
        LOG.debug("onResume");
        if (getContext() == null) {
            return;
        }
        isActive = true;
        // A true result from the presenter's handleAction triggers an ad load.
        if (presenterDelegate.getPresenter().handleAction(hintHelper)) {
            AdManager.getInstance().loadAds();
        }
        // lastRefreshTime > 0 skips the first resume. Example: a resume at 100000 ms after one at
        // 20000 ms gives a gap of 80000 ms, which exceeds 60000, so cached ads are refreshed.
        if (lastRefreshTime > 0 && SystemClock.elapsedRealtime() - lastRefreshTime > 60_000
                && adapter != null) {
            LOG.debug("refreshCachedAd");
            adapter.notifyAdsChanged();
        }
        // Recorded on every resume, so the gap is measured from the previous resume, not from the
        // last ad refresh.
        lastRefreshTime = SystemClock.elapsedRealtime();
        // Opening the list cancels both unread notifications, for videos and for images.
        DownloadNotifications.cancel(getContext(), "from_unread_video_notification");
        DownloadNotifications.cancel(getContext(), "from_unread_image_notification");

        resetFilterState();
        Context context = requireContext();
        PreferencesHelper helper = BrowserPrefs.prefs;
        // The flag is cleared as soon as it is read as true, so each true flag posts the delayed
        // task once, 500 ms after this resume.
        if (helper.getBoolean(context, "key_should_show_downloaded_hand_tips", false)) {
            helper.putBoolean(requireContext(), "key_should_show_downloaded_hand_tips", false);
            new Handler().postDelayed(
                    new ViewAnimationTask(this, 0)
                    , 500);
        }
        super.onResume();
    }

    /**
     * Wires everything in dependency order: views, the permission helper and result launchers,
     * EventBus, the stored display mode and sort, tab listeners, the host title bar, action
     * buttons, the adapter, the fast scroller, drag-select and finally the layout manager.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (ThinkRecyclerView) findView(R.id.rv_downloaded);
        bottomTabLayout = (LinearLayout) findView(R.id.ll_bottom_tab);
        renameLayout = (FrameLayout) findView(R.id.fl_rename);
        allFilterText = (TextView) findView(R.id.tv_all);
        videoFilterText = (TextView) findView(R.id.tv_video);
        pictureFilterText = (TextView) findView(R.id.tv_picture);
        unreadFilterText = (TextView) findView(R.id.tv_unread);
        emptyView = findView(R.id.empty_view);
        sortAlertLayout = findView(R.id.ll_sort_alert);
        sortAlertText = (TextView) findView(R.id.tv_sort_alert_text);

        hintHelper = new PermissionRequester(requireContext(), R.string.app_name);
        // Paired with unregisterResultReceiver in onDestroy.
        hintHelper.registerResultReceiver();
        // The Activity Result API requires launchers to be registered before the fragment is
        // started, so they are registered here during view creation.
        pickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActionDispatcher(this, 13)
        );
        settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new Request(this, 14)
        );
        // Paired with the unregister call in onDestroy; onLicenseStatusChangedEvent receives
        // events from this point on.
        EventBus.getDefault().register(this);

        // Runs before the adapter is built, so the adapter starts with the stored display mode for
        // the initial filter.
        loadDisplayModeSettings();
        int savedSortType = BrowserPrefs.getSortType(requireContext());
        sortType = savedSortType;
        updateSortAlert(savedSortType);

        // Counts show zero until the first setGroup fills them in.
        allFilterText.setText(getString(R.string.downloaded_filter_all, 0));
        videoFilterText.setText(getString(R.string.downloaded_filter_video, 0));
        pictureFilterText.setText(getString(R.string.downloaded_filter_picture, 0));
        unreadFilterText.setText(getString(R.string.downloaded_filter_unread, 0));

        allFilterText.setOnClickListener(new VaultSelectClickListener(this, 0));
        videoFilterText.setOnClickListener(new VideoControllerClickListener(this, 0));
        pictureFilterText.setOnClickListener(new TypedClickListener(this, 0));
        unreadFilterText.setOnClickListener(new MultiActionClickListener2(this, 1));

        filterType = FilterType.All;
        int sort = this.sortType;
        int mode = this.displayMode;
        if (getActivity() instanceof DownloadManagerActivity) {
            DownloadManagerActivity activity = (DownloadManagerActivity) getActivity();
            activity.sortType = sort;
            activity.displayMode = mode;
            activity.refreshTitleBar(1);
        }

        FrameLayout shareButton = (FrameLayout) findView(R.id.fl_share);
        FrameLayout deleteButton = (FrameLayout) findView(R.id.fl_delete);
        // The share and delete buttons may be missing from the layout, so listeners are attached
        // only to the ones found.
        if (shareButton != null) {
            shareButton.setOnClickListener(new DownloadTaskClickListener(this, 0));
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new DeleteTaskClickListener(this, 0));
        }
        renameLayout.setOnClickListener(new ActionClickListener(this, 0));

        recyclerView.setHasFixedSize(true);
        Context adapterContext = getContext();
        int adapterMode = this.displayMode;
        // All adapter fields are set before it is attached; RecyclerView rejects setHasStableIds
        // once the adapter has observers, so that call must come first.
        DownloadListAdapter listAdapter = new DownloadListAdapter();
        listAdapter.selectionMode = false;
        listAdapter.payload = new Object();
        listAdapter.showAds(0, 5, "N_DownloadListInside");
        listAdapter.context = adapterContext;
        listAdapter.displayMode = adapterMode;
        listAdapter.setHasStableIds(true);
        adapter = listAdapter;
        listAdapter.owner = adapterListener;
        listAdapter.listener = new DownloadControlUpdater(this);
        recyclerView.setAdapter(listAdapter);
        FastScrollerBuilder scroller = new FastScrollerBuilder(recyclerView);
        Drawable thumb = ContextCompat.getDrawable(requireContext(), R.drawable.img_fast_scroller_thumb);
        // Fails fast if the thumb drawable cannot be loaded, rather than building a scroller
        // without one.
        Objects.requireNonNull(thumb);
        scroller.thumbDrawable = thumb;
        scroller.showBubble = false;
        scroller.callback = new ImageViewerCallback(this);
        scroller.build();
        // setSelectionMode resets this drag-select listener when selection ends.
        touchHelper = new DragSelectTouchListener(new DelegatingCallback(this));
        recyclerView.addOnItemTouchListener(touchHelper);
        // Called last because applyGridLayout and the redraw use the adapter assigned above.
        updateLayoutManager();

        ((RelativeLayout) view.findViewById(R.id.rl_how_to_download)).setOnClickListener(new ViewClickDispatcher(this, 0));
        ((TextView) view.findViewById(R.id.tv_clear_sort)).setOnClickListener(new IndexedClickListener(this, 0));
    }
}
