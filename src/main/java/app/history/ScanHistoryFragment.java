/*
 * Fragment that lists scan history through a HistoryAdapter and offers a multi-select delete mode.
 * onViewCreated builds the list, wires the bottom bar, registers with EventBus and asks the
 * presenter to showPlaying; the presenter answers through setPresenter with a ScanHistoryCursor
 * for the adapter. The adapter reports its state back through emptyViewUpdater, and the nested
 * dialogs confirm clearing or deleting through their click listener classes. showMediaTitle and
 * setMuted open and close the clearing progress dialog, and onDestroyView unregisters from
 * EventBus.
 */
package app.history;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.presenter.ScanHistoryPresenter;

import app.analytics.EventTracker;
import app.callback.DeleteDownloadClickListener;
import app.callback.SettingsClickListener;
import contract.ScanHistoryPresenterContract;
import app.cast.ui.CastVolumeView;
import app.favorites.ScanHistoryCursor;
import app.lifecycle2.Logger2;
import app.media.events.MultiPurposeListener;
import app.qr.history.HistoryAdapter;
import app.events.LicenseChangedEvent;
import app.mvp.MvpFragment;
import app.presenter.BindPresenter;

import one.browser.video.downloader.web.navigation.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindPresenter(ScanHistoryPresenter.class)
public class ScanHistoryFragment extends MvpFragment<ScanHistoryPresenterContract>
        implements CastVolumeView {
    public static final Logger2 log = Logger2.create(ScanHistoryFragment.class);
    public Context context;
    public LinearLayout emptyView;
    public LinearLayout noResultsView;
    /**
     * Null until onViewCreated; DeleteHistoryClickListener reads its selectedKeys.
     */
    @Nullable
    public HistoryAdapter adapter;
    public View bottomBar;
    public ImageButton removeButton;
    public ThinkRecyclerView recyclerView;
    /**
     * Installed as adapter.listener in onViewCreated. Loaded with filter chips and no entries
     * shows the no-results view; any other loaded state shows the empty view, and while not loaded
     * both views are hidden.
     */
    public final HistoryEmptyViewUpdater emptyViewUpdater = new HistoryEmptyViewUpdater() {
        @Override
        public void updateEmptyView(boolean notEmpty, boolean loaded, boolean hasFilterChips) {
            if (loaded) {
                if (hasFilterChips && !notEmpty) {
                    emptyView.setVisibility(View.GONE);
                    noResultsView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    noResultsView.setVisibility(View.GONE);
                }
            } else {
                emptyView.setVisibility(View.GONE);
                noResultsView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * An empty cursor forces View mode, and loading is cleared before the cursor is loaded. Before
     * onViewCreated only the count is logged.
     */
    @Override
    public void setPresenter(ScanHistoryCursor cursor) {
        log.info("showScanHistories count = " + cursor.getCount());
        if (cursor.getCount() == 0) {
            setEditMode(TitleBar.TitleMode.View);
        }
        if (adapter != null) {
            adapter.loading = false;
            adapter.loadCursor(cursor);
        }
    }

    /**
     * Optional host callback; onLicenseChanged and AddFavoriteCompleteListener check it for null
     * before calling onHistoriesCleared.
     */
    public HistorySelectionCallback listener;

    /**
     * Switches the list between edit (multi-select) mode and view mode.
     *
     * @param editMode Edit shows the bottom bar with a disabled remove button, View hides it
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setEditMode(TitleBar.TitleMode editMode) {
        if (adapter == null || bottomBar == null) {
            return;
        }
        if (editMode == TitleBar.TitleMode.Edit) {
            adapter.setSelectionMode(true);
            bottomBar.setVisibility(View.VISIBLE);
            // removeButton is not null-checked; it is assigned right after bottomBar in
            // onViewCreated. Edit mode starts with it disabled and dimmed to half opacity.
            removeButton.setEnabled(false);
            removeButton.setAlpha(0.5f);
        } else {
            // The selection is cleared before selection mode is turned off.
            adapter.deselectAllIfNeeded();
            adapter.setSelectionMode(false);
            bottomBar.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the clearing progress dialog under the tag clear_history, with title as its id, and
     * setMuted finds it by that tag. Nothing is shown when the fragment has no context.
     */
    @Override
    public void showMediaTitle(String title) {
        if (getContext() == null) {
            return;
        }
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.id = title;
        parameter.message = getContext().getApplicationContext().getString(R.string.clearing);
        Bundle args = new Bundle(); args.putParcelable("parameter", parameter); dialog.setArguments(args);
        dialog.listener = null;
        showDialogFragment(dialog, "clear_history");
    }

    /**
     * Dismisses the clearing dialog only if a ProgressDialogFragment with that tag is in the child
     * fragment manager, and logs an error when value is false.
     */
    @Override
    public void setMuted(boolean value) {
        Fragment fragment = getChildFragmentManager()
                .findFragmentByTag("clear_history");
        if (fragment instanceof ProgressDialogFragment) {
            dismissDialogFragment(fragment.getTag());
        }
        if (!value) {
            log.error("Clear History Failed", null);
        }
    }

    /**
     * Read by FavoriteNoteCallback to build the result item and the task.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qr_fragment_history, container, false);
    }

    /**
     * The empty views are looked up before the adapter gets emptyViewUpdater, which writes to them
     * without null checks.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_history);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        TextView historyStartTv = view.findViewById(R.id.tv_history_start_scanner);
        historyStartTv.setOnClickListener(new DeleteDownloadClickListener(this, 1));

        bottomBar = view.findViewById(R.id.v_bottom_bar);
        removeButton = bottomBar.findViewById(R.id.btn_remove);
        removeButton.setOnClickListener(new SettingsClickListener(this, 1));
        emptyView = view.findViewById(R.id.empty_view);
        noResultsView = view.findViewById(R.id.fount_empty_view);
        adapter = new HistoryAdapter(this.getContext());
        adapter.listener = emptyViewUpdater;
        // loading stays true until setPresenter clears it with the first cursor.
        adapter.loading = true;
        adapter.selectionListener = new MultiPurposeListener(this, 5);
        recyclerView.setAdapter(adapter);
        presenterHolder.getPresenter().showPlaying();
        log.info("onViewCreated == loadFavorites");
        // A restored fragment is reset to View mode; the adapter and the bottom bar are already
        // set, so setEditMode does not return early.
        if (savedInstanceState != null) {
            setEditMode(TitleBar.TitleMode.View);
        }

        // EventBus throws when an object registers twice, hence the check; this registration is
        // paired with the unregister in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus delivers this on the main thread. Unless the fragment is detached, it asks the
     * presenter to showPlaying again and calls onHistoriesCleared on the listener, the same pair
     * AddFavoriteCompleteListener runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseChanged(LicenseChangedEvent event) {
        if (isDetached()) {
            return;
        }
        presenterHolder.getPresenter().showPlaying();
        if (listener != null) {
            listener.onHistoriesCleared();
        }
    }

    /**
     * The adapter is given a null cursor before the fragment is destroyed; this is skipped if the
     * view was never created.
     */
    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.loadCursor(null);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.getInstance().trackEvent("ACT_EnterScannedHistory", null);
    }

    /**
     * Told by the adapter whether its list is empty, loaded and filtered; fragment is the one
     * whose list it is.
     */
    public abstract class HistoryEmptyViewUpdater {
        public final ScanHistoryFragment fragment = ScanHistoryFragment.this;

        public abstract void updateEmptyView(boolean notEmpty, boolean loaded, boolean hasFilterChips);
    }

    /**
     * Host callbacks for starting selection, removing and clearing; this fragment itself calls
     * only onHistoriesCleared.
     */
    public interface HistorySelectionCallback {
        boolean onMultiSelectStarted(HistoryAdapter adapter, int position);

        void onHistoriesRemoved(HistoryAdapter adapter);

        void onHistoriesCleared();
    }

    /**
     * Confirms clearing the whole history; its positive button runs ClearHistoryClickListener,
     * which acts only when the parent fragment is a ScanHistoryFragment.
     */
    public static class ClearHistoryDialog extends ThemedDialogBuilder {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
            builder.setTitle(R.string.msg_clear_scan_history);
            builder.setMessage(R.string.confirm_clear_scan_history);
            builder.setPositiveButton(R.string.clear, new ClearHistoryClickListener(this));
            builder.setNegativeButton(io.bidmachine.R.string.cancel, null);
            return builder.create();
        }

    }

    /**
     * Confirms deleting the selected entries; the message is resolved with getString when the
     * dialog is built, and the positive button runs DeleteHistoryClickListener.
     */
    public static class ConfirmDeleteHistoryDialog extends ThemedDialogBuilder {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
            builder.setTitle(R.string.confirm);
            builder.message = getString(R.string.confirm_clear_selected_history);
            builder.setPositiveButton(R.string.delete, new DeleteHistoryClickListener(this));
            builder.setNegativeButton(io.bidmachine.R.string.cancel, null);
            return builder.create();
        }
    }
}
