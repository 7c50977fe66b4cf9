/*
 * Fragment that shows saved favorites in a ScanHistoryAdapter and drives their multi-select
 * deletion. onViewCreated builds the list and the bottom bar, then asks the presenter to
 * showLoading; the presenter later delivers a FavoriteCursor through setPresenter, which hands it
 * to the adapter. Callbacks in adapterListener toggle selection, open result screens or pass the
 * selected keys to the presenter. The two nested dialogs confirm clearing or deleting through
 * their click listener classes, and showTitle and setConnected open and close the clearing
 * progress dialog.
 */
package app.history;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import com.welvelix.scanner.qrcode.main.ui.presenter.FavoritesPresenter;

import app.analytics.EventTracker;
import app.callback.DialogActionClickListener;
import app.callback.FileBrowserClickListener;
import app.callback.ScanResultActionCallback;
import contract.FavoritesPresenterContract;
import app.cast.ui.CastSessionView;
import app.favorites.FavoriteCursor;
import app.lifecycle2.Logger2;
import app.qr.history.ScanHistoryAdapter;
import app.shop.DialogDismisser;
import com.google.zxing.BarcodeFormat;
import app.prefs.DisplayModePrefs;
import app.qrcode.QrContentType;
import qrscan.result.FavoriteItem;
import app.mvp.MvpFragment;
import app.presenter.BindPresenter;

import java.util.ArrayList;
import java.util.HashMap;

import one.browser.video.downloader.web.navigation.R;

/**
 * Shows saved favorites as a list. The view fields and the adapter stay null until onViewCreated
 * runs. The presenter comes from the BindPresenter annotation.
 */
@BindPresenter(FavoritesPresenter.class)
public class FavoritesFragment extends MvpFragment<FavoritesPresenterContract> implements CastSessionView {
    public static final Logger2 log = Logger2.create(FavoritesFragment.class);
    public Context context;
    /**
     * Passed to adapter.filterItems in onViewCreated; it starts empty.
     */
    public final ArrayList items = new ArrayList<>();
    public LinearLayout emptyView;
    public LinearLayout noResultsView;
    /**
     * Null until onViewCreated; the dialog click listeners read its selectedItems.
     */
    @Nullable
    public ScanHistoryAdapter adapter;
    /**
     * Set from outside, and every use checks it for null, so with no listener set a long click
     * starts no multi-select.
     */
    @Nullable
    public FavoritesSelectionCallback listener;
    public View bottomBar;
    public ImageButton recoverButton;
    /**
     * The recover and remove buttons are both hidden when edit mode starts.
     */
    public ImageButton removeButton;
    /**
     * When the list is loaded with filter chips active and nothing matched, the no-results view
     * shows; any other loaded state shows the empty view, and before loading both views are
     * hidden. For example, loaded=true with hasFilterChips=false shows the empty view whatever
     * notEmpty is.
     */
    public final FavoritesToken emptyViewUpdater = new FavoritesToken() { @Override public void updateEmptyView(boolean notEmpty, boolean loaded, boolean hasFilterChips) {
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
    }};

    public final ScanHistoryAdapter.ScanHistoryListener adapterListener = new ScanHistoryAdapter.ScanHistoryListener() {
        // Logs the removal event, hands the selected keys to showDevices before showLoading, the
        // same order DeleteFavoritesClickListener uses, and then calls onFavoritesRemoved on the
        // listener.
        @Override
        public void onSelectionUpdated(HashMap selectedItems) {
            HashMap<String, Object> eventParams = new HashMap<>();
            eventParams.put("scene", "FavouriteHistory");
            EventTracker.getInstance().trackEvent("CLK_RemoveFavorites", eventParams);
            presenterHolder.getPresenter().showDevices(selectedItems.keySet());
            presenterHolder.getPresenter().showLoading();
            if (listener != null) {
                listener.onFavoritesRemoved();
            }
        }

        @Override
        public void onCheckClick(ScanHistoryAdapter adapter, int position) {
            // A check click only toggles a row while selection mode is on; otherwise it is
            // ignored.
            if (adapter.selectionMode) {
                adapter.applyItemSelection(position);
            }
        }

        @Override
        public boolean onItemLongClick(ScanHistoryAdapter adapter, int position, FavoriteItem object) {
            EventTracker.getInstance().trackEvent("ACT_EnterMultipleSelect", null);
            // The listener's answer is returned as is; with no listener the long click returns
            // false.
            if (listener != null) {
                return listener.onMultiSelectStarted(adapter, position);
            }
            return false;
        }

        @Override
        public void onDataChanged(boolean empty, boolean loaded, boolean hasFilterChips) {
            // Same decision as emptyViewUpdater, with the first flag named empty here; loaded with
            // filter chips and empty=false shows the no-results view.
            if (loaded) {
                if (hasFilterChips && !empty) {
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

        @Override
        public void onItemClick(ScanHistoryAdapter adapter, int position, FavoriteItem item) {
            EventTracker.getInstance().trackEvent("CLK_ScannedFavoriteHistory", null);
            // In selection mode a tap toggles the row and opens nothing.
            if (adapter.selectionMode) {
                adapter.applyItemSelection(position);
                return;
            }
            Intent intent;
            // Barcode items open the product screen; everything else opens the generic result
            // screen, and only that screen gets the is_from_history extra.
            if (item.contentType == QrContentType.BARCODE) {
                intent = new Intent(context, ScanResultProductActivity.class);
            } else {
                intent = new Intent(context, ScanResultActivity.class);
                intent.putExtra("is_from_history", true);
            }
            intent.putExtra("qr_format", item.format);
            intent.putExtra("qr_content_value", item.content);
            // The stored format is mapped back to a BarcodeFormat only to label the analytics
            // event: the four UPC/EAN formats count as bar, QR_CODE as qr, and any other format as
            // others.
            BarcodeFormat format = DisplayModePrefs.toBarcodeFormat(item.format);
            if (format == BarcodeFormat.UPC_A
                    || format == BarcodeFormat.UPC_E
                    || format == BarcodeFormat.EAN_13
                    || format == BarcodeFormat.EAN_8) {
                HashMap<String, Object> scanParams = new HashMap<>();
                scanParams.put("type", "bar");
                scanParams.put("source", "favorite");
                EventTracker.getInstance().trackEvent("scan_result", scanParams);
            } else if (format == BarcodeFormat.QR_CODE) {
                HashMap<String, Object> scanParams = new HashMap<>();
                scanParams.put("type", "qr");
                scanParams.put("source", "favorite");
                EventTracker.getInstance().trackEvent("scan_result", scanParams);
            } else {
                HashMap<String, Object> scanParams = new HashMap<>();
                scanParams.put("type", "others");
                scanParams.put("source", "favorite");
                EventTracker.getInstance().trackEvent("scan_result", scanParams);
            }
            startActivity(intent);
        }
    };

    /**
     * An empty cursor first drops the list back to View mode, which hides the bottom bar. Before
     * onViewCreated the adapter is null, so the cursor is only logged.
     */
    @Override
    public void setPresenter(FavoriteCursor cursor) {
        log.info("showFavorites == count = " + cursor.getCount());
        if (cursor.getCount() == 0) {
            setEditMode(TitleBar.TitleMode.View);
        }
        if (adapter != null) {
            // loaded is set false here, the opposite of the true set in onViewCreated, before the
            // cursor is handed over.
            adapter.loaded = false;
            adapter.setCursor(cursor);
        }
    }

    /**
     * Returns quietly until onViewCreated has set the adapter, the bar and both buttons. Edit
     * shows the bottom bar but hides both buttons; any other mode clears the selection before
     * leaving selection mode and hides the bar.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setEditMode(TitleBar.TitleMode editMode) {
        if (adapter == null || bottomBar == null || recoverButton == null || removeButton == null) {
            return;
        }
        if (editMode == TitleBar.TitleMode.Edit) {
            adapter.setSelectionMode(true);
            bottomBar.setVisibility(View.VISIBLE);
            recoverButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);
        } else {
            adapter.deselectAllIfNeeded();
            adapter.setSelectionMode(false);
            bottomBar.setVisibility(View.GONE);
        }
        // Every row is rebound after either branch.
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows a progress dialog with the clearing message, carrying id as its parameter id, in the
     * activity's fragment manager under the tag clear_favorites; with no activity nothing is
     * shown.
     */
    @Override
    public void showTitle(String id) {
        if (getActivity() == null) {
            return;
        }
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.id = id;
        parameter.message = context.getApplicationContext().getString(R.string.clearing);
        Bundle args = new Bundle(); args.putParcelable("parameter", parameter); dialog.setArguments(args);
        dialog.listener = null;
        dialog.show(getActivity().getSupportFragmentManager(), "clear_favorites");
    }

    /**
     * Closes the clearing dialog through DialogDismisser and logs an error when result is false;
     * with no activity it does neither.
     */
    @Override
    public void setConnected(boolean result) {
        if (getActivity() == null) {
            return;
        }
        DialogDismisser.dismissClearFavoritesDialog(getActivity());
        if (!result) {
            log.error("Clear Favorites Failed", null);
        }
    }

    /**
     * Stored for building intents and looking up strings in later callbacks.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qr_fragment_favorites, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.getInstance().trackEvent("ACT_EnterFavourite", null);
    }

    /**
     * The adapter is created before any view lookup and is set on the recycler view. The bottom
     * bar buttons are wired next, and only then is the presenter asked to showLoading.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ScanHistoryAdapter(getActivity(), adapterListener);
        // The adapter is marked loaded here; setPresenter sets the flag back to false when a
        // cursor arrives.
        adapter.loaded = true;
        emptyView = view.findViewById(R.id.empty_view);
        noResultsView = view.findViewById(R.id.fount_empty_view);
        final ThinkRecyclerView favoritesRv = view.findViewById(R.id.rv_favorites);
        // With no item animator, rows change without animation when the mode toggles.
        favoritesRv.setItemAnimator(null);
        favoritesRv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        favoritesRv.setLayoutManager(layoutManager);
        favoritesRv.setAdapter(adapter);
        adapter.selectionListener = new ScanResultActionCallback(this);
        bottomBar = view.findViewById(R.id.v_bottom_bar);
        recoverButton = bottomBar.findViewById(R.id.btn_recover);
        recoverButton.setOnClickListener(new FileBrowserClickListener(this, 3));
        removeButton = bottomBar.findViewById(R.id.btn_remove);
        removeButton.setOnClickListener(new DialogActionClickListener(this, 2));
        adapter.filterItems(items, true, true);
        presenterHolder.getPresenter().showLoading();
        log.info("onViewCreated == loadFavorites");
        // A restored fragment starts in View mode; all views are set by now, so setEditMode does
        // not return early.
        if (savedInstanceState != null) {
            setEditMode(TitleBar.TitleMode.View);
        }
    }

    /**
     * Shows the empty or no-results view for the list's state; owner is the fragment whose list
     * it is.
     */
    public abstract class FavoritesToken {
        public final FavoritesFragment owner = FavoritesFragment.this;

        public abstract void updateEmptyView(boolean notEmpty, boolean loaded, boolean hasFilterChips);
    }

    /**
     * Host callbacks for selection and removal; the result of onMultiSelectStarted becomes the
     * long-click result.
     */
    public interface FavoritesSelectionCallback {
        boolean onMultiSelectStarted(ScanHistoryAdapter adapter, int position);
        void onFavoritesRemoved();
        void onSelectionCleared(ScanHistoryAdapter adapter);
    }

    /**
     * Confirms clearing all favorites; its positive button runs ClearFavoritesClickListener, which
     * needs this dialog to be a child of a FavoritesFragment.
     */
    public static class ClearFavoritesDialog extends ThemedDialogBuilder.ThemedDialogFragment<FavoritesFragment> {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
            builder.setTitle(R.string.msg_clear_favorites);
            builder.setMessage(R.string.confirm_clear_favorites);
            builder.setPositiveButton(R.string.clear, new ClearFavoritesClickListener(this));
            builder.setNegativeButton(io.bidmachine.R.string.cancel, null);
            return builder.create();
        }
    }

    /**
     * Confirms deleting the selected favorites; the message is resolved with getString when the
     * dialog is built, and the positive button runs DeleteFavoritesClickListener.
     */
    public static class ConfirmDeleteFavoritesDialog extends ThemedDialogBuilder.ThemedDialogFragment<FavoritesFragment> {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
            builder.setTitle(R.string.edit);
            builder.message = getString(R.string.confirm_clear_selected_favorite);
            builder.setPositiveButton(R.string.delete, new DeleteFavoritesClickListener(this));
            builder.setNegativeButton(io.bidmachine.R.string.cancel, null);
            return builder.create();
        }
    }
}
