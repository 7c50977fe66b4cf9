/*
 * Shows saved favorite scans in a list, with a title bar that switches between View and Edit
 * modes. The presenter supplies a FavoriteCursor through setPresenter, which refreshes the
 * adapter, keeps the title count and clear button in step and may drop back to View mode. In Edit
 * mode, taps apply selection and the bottom bar buttons act on it. In View mode, a tap opens
 * ScanResultActivity for that item and reports its barcode kind. The clearing flow shows a
 * progress dialog through showTitle and dismisses it in setConnected.
 */
package com.welvelix.scanner.qrcode.main.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.qr.history.ScanHistoryAdapter;

import app.analytics.EventTracker;

import app.presenter.BindPresenter;

import app.download.ui.FavoritesCallbacks;
import app.download.ui.FileShareClickListener;

import app.prefs.DisplayModePrefs;

import com.google.zxing.BarcodeFormat;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.presenter.FavoritesPresenter;

import app.cast.ui.CastSessionView;
import contract.FavoritesPresenterContract;

import app.favorites.FavoriteCursor;

import app.mvp.PresenterHolder;

import app.shop.DialogDismisser;

import app.qrcode.callbacks.FavoritesDeleteListener;
import app.qrcode.callbacks.FavoritesSelectListener;

import app.feature.accelerate.ClickHandler;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.listener.RenameTaskHandler;

import app.lifecycle2.Logger2;

import qrscan.result.FavoriteItem;

import one.browser.video.downloader.web.navigation.R;

/**
 * Binds FavoritesPresenter, which the code below reaches through presenterHolder.
 */
@BindPresenter(FavoritesPresenter.class)
public class FavoritesActivity extends BottomBannerAdsBaseActivity<FavoritesPresenterContract> implements CastSessionView {
    public static final Logger2 LOG = Logger2.forClass(FavoritesActivity.class);
    public ScanHistoryAdapter adapter;
    public TitleBar titleBar;
    public TitleBar.TitleButton selectAllItem;
    public TitleBar.TitleButton clearItem;
    public View bottomBar;
    public Button recoverButton;
    public Button removeButton;

    /**
     * Entering Edit turns on selection mode and shows the bottom bar with both buttons disabled.
     * Any other mode clears the selection, hides the bar and recomputes whether the clear button
     * shows.
     */
    public final TitleBar.TitleModeChangeListener titleModeListener = new TitleBar.TitleModeChangeListener() {
        @Override
        public final void onTitleModeChanged(TitleBar.TitleMode titleMode) {
            if (titleMode == TitleBar.TitleMode.Edit) {
                adapter.setSelectionMode(true);
                adapter.notifyDataSetChanged();
                bottomBar.setVisibility(View.VISIBLE);
                recoverButton.setEnabled(false);
                removeButton.setEnabled(false);
            } else {
                // Deselects before leaving selection mode, so no stale selection carries into the
                // next Edit session.
                adapter.deselectAllIfNeeded();
                adapter.setSelectionMode(false);
                adapter.notifyDataSetChanged();
                bottomBar.setVisibility(View.GONE);
                refreshClearItemState();
            }
        }
    };

    public final ScanHistoryAdapter.ScanHistoryListener itemListener = new ScanHistoryAdapter.ScanHistoryListener() {
        @Override
        public final void onItemClick(ScanHistoryAdapter adapter, int position, FavoriteItem item) {
            // In selection mode a tap only applies selection to that position; otherwise it opens
            // the result screen with is_from_history set and the item's format and content.
            if (adapter.selectionMode) {
                adapter.applyItemSelection(position);
            } else {
                Intent intent = new Intent(FavoritesActivity.this, ScanResultActivity.class);
                intent.putExtra("is_from_history", true);
                intent.putExtra("qr_format", item.format);
                intent.putExtra("qr_content_value", item.content);
                BarcodeFormat barFormat = DisplayModePrefs.toBarcodeFormat(item.format);
                // UPC-A, UPC-E, EAN-13 and EAN-8 are reported with type "bar", QR_CODE with "qr",
                // and every other format with "others", all with source "favorite".
                if (barFormat == BarcodeFormat.UPC_A
                        || barFormat == BarcodeFormat.UPC_E
                        || barFormat == BarcodeFormat.EAN_13
                        || barFormat == BarcodeFormat.EAN_8) {
                    EventTracker.getInstance().trackEvent("scan_result", com.ralnevan.insight.e.a.c_2.a("type", "bar", "source", "favorite"));
                } else if (barFormat == BarcodeFormat.QR_CODE) {
                    EventTracker.getInstance().trackEvent("scan_result", com.ralnevan.insight.e.a.c_2.a("type", "qr", "source", "favorite"));
                } else {
                    EventTracker.getInstance().trackEvent("scan_result", com.ralnevan.insight.e.a.c_2.a("type", "others", "source", "favorite"));
                }
                startActivity(intent);
            }
        }

        @Override
        public final void onDataChanged(boolean isEmpty, boolean isDataChanged, boolean recentChanged) {
            // Do nothing
        }

        @Override
        public final void onCheckClick(ScanHistoryAdapter adapter, final int position) {
            // Check taps do nothing outside selection mode.
            if (adapter.selectionMode) {
                adapter.applyItemSelection(position);
            }
        }

        @Override
        public final boolean onItemLongClick(ScanHistoryAdapter adapter, int position, FavoriteItem item) {
            // A long press in any mode other than Edit switches to Edit and selects the pressed
            // item, returning true to consume the gesture; in Edit it returns false.
            if (titleBar.getTitleMode() != TitleBar.TitleMode.Edit) {
                titleBar.setTitleMode(TitleBar.TitleMode.Edit);
                adapter.applyItemSelection(position);
                return true;
            }
            return false;
        }

        @Override
        public final void onSelectionUpdated(HashMap items) {
            com.applovin.impl.mediation.ads.h_2.b("scene", "FavouriteHistory", EventTracker.getInstance(), "CLK_RemoveFavorites");
            // Hands the keys of the selected items to the presenter's showDevices, then calls
            // showLoading.
            PresenterHolder<FavoritesPresenterContract> holder = FavoritesActivity.this.presenterHolder;
            holder.getPresenter().showDevices(items.keySet());
            holder.getPresenter().showLoading();
        }
    };

    public final void refreshClearItemState() {
        // The clear button changes only in View mode: it shows when the adapter exists and holds
        // at least one item, so 0 items hides it.
        if (titleBar.getTitleMode() != TitleBar.TitleMode.View) {
            return;
        }
        clearItem.visible = adapter != null && adapter.getItemCount() > 0;
        titleBar.refresh();
    }

    @Override
    public final void onBackPressed() {
        // Back leaves Edit mode first, and only a press in View mode closes the activity.
        if (titleBar.getTitleMode() == TitleBar.TitleMode.Edit) {
            titleBar.setTitleMode(TitleBar.TitleMode.View);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips building the screen when the activity is already finishing after super.onCreate.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.qr_activity_favorites);
        titleBar = findViewById(io.bidmachine.R.id.title_bar);
        ArrayList<TitleBar.TitleButton> leftItems = new ArrayList<>();
        // The clear button goes into the title bar's menu items and starts hidden;
        // refreshClearItemState shows it once items are present.
        final TitleBar.TitleButton clearItem = new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.qr_ic_vector_delete),
                new TitleBar.TextRes(R.string.clear),
                new io.bidmachine.media3.exoplayer.mediacodec.ClearFavoritesClickListener(this));
        this.clearItem = clearItem;
        clearItem.highlightColorResId = R.color.qr_text_color_first;
        clearItem.visible = false;
        leftItems.add(clearItem);
        ArrayList<TitleBar.TitleButton> rightItems = new ArrayList<>();
        final TitleBar.TitleButton selectAllItem = new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_select_rectangle),
                new TitleBar.TextRes(R.string.select_all),
                new FavoritesCallbacks(this));
        this.selectAllItem = selectAllItem;
        selectAllItem.highlightColorResId = R.color.qr_text_color_first;
        rightItems.add(selectAllItem);
        TitleBar.Configure configure = titleBar.getConfigure();
        int color = ContextCompat.getColor(this, R.color.scanLineColor);
        titleBar.titleColor = color;
        configure.setTitle(R.string.title_favorite);
        titleBar.menuItems = leftItems;
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new ClickHandler(this, 1));
        titleBar.editButtons = rightItems;
        titleBar.titleModeChangeListener = titleModeListener;
        configure.apply();
        ThinkRecyclerView recyclerView = findViewById(R.id.rv_favorites);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ScanHistoryAdapter(this, itemListener);
        // loaded starts true until the first cursor arrives in setPresenter, which sets it to
        // false.
        adapter.loaded = true;
        recyclerView.setAdapter(adapter);
        View favoritesEmptyLayout = findViewById(R.id.empty_view);
        // The adapter acts as the empty checker for empty_view, and the call below sets the
        // initial visibility before any data arrives.
        recyclerView.emptyChecker = adapter;
        recyclerView.emptyView = favoritesEmptyLayout;
        recyclerView.updateEmptyViewVisibility();
        adapter.selectionListener = new RenameTaskHandler(this);
        bottomBar = findViewById(R.id.v_bottom_bar);
        // Both buttons are looked up inside the bottom bar, which titleModeListener shows only in
        // Edit mode.
        recoverButton = bottomBar.findViewById(R.id.btn_recover);
        recoverButton.setOnClickListener(new FileShareClickListener(this, 1));
        removeButton = bottomBar.findViewById(R.id.btn_remove);
        removeButton.setOnClickListener(new androidx.mediarouter.app.DeleteSelectedClickListener(this, 2));
    }

    @Override
    public final Context getContext() {
        // Returns the activity itself to satisfy the CastSessionView contract.
        return this;
    }

    @Override
    public final void showTitle(String message) {
        // Builds a progress dialog titled with the clearing string and the given message, with no
        // listener, shown under the tag clear_favorites.
        Context applicationContext = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.title = applicationContext.getString(R.string.clearing);
        parameter.message = message;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        com.vungle.ads.internal.util.ProgressDialogArguments.setParameter("parameter", parameter, fragment);
        fragment.listener = null;
        fragment.show(getSupportFragmentManager(), "clear_favorites");
    }

    @Override
    public final void setPresenter(FavoriteCursor data) {
        if (adapter != null) {
            adapter.loaded = false;
            adapter.setCursor(data);
            adapter.notifyDataSetChanged();
            if (adapter.selectionMode) {
                if (adapter.getItemCount() == 0) {
                    // Guarded so setTitleMode is called only while the bar is actually in Edit.
                    if (titleBar.getTitleMode() == TitleBar.TitleMode.Edit) {
                        titleBar.setTitleMode(TitleBar.TitleMode.View);
                    }
                } else {
                    // clear old selection
                    adapter.selectedItems.clear();
                    TitleBar.Configure configure = titleBar.getConfigure();
                    configure.setModeTitle(TitleBar.TitleMode.Edit, getString(R.string.select_title_count, adapter.selectedItems.size(), adapter.getItemCount()));
                    configure.apply();
                }
            }
            // Runs after any mode change above, so the clear button reflects the final mode and
            // item count.
            refreshClearItemState();
        }
    }

    @Override
    public final void setConnected(boolean b) {
        // Dismisses the clearing dialog first whatever the outcome; a false result is only logged.
        DialogDismisser.dismissClearFavoritesDialog(this);
        if (!b) {
            LOG.debug("Clear Favorites Failed", null);
        }
    }

    /**
     * Confirmation for deleting the selection; the positive button goes to FavoritesSelectListener
     * and the cancel button has no listener.
     */
    public static class DeleteConfirmDialog extends ThemedDialogBuilder.ThemedDialogFragment<FavoritesActivity> {

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            getArguments();
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
            builder.setTitle(R.string.edit);
            builder.message = getString(R.string.confirm_clear_selected_favorite);
            builder.setPositiveButton(R.string.delete, new FavoritesSelectListener(this));
            builder.setNegativeButton(io.bidmachine.R.string.cancel, null);
            return builder.create();
        }

    }

    /**
     * Confirmation for the clear action; only the positive button has a listener,
     * FavoritesDeleteListener.
     */
    public static class ClearConfirmDialog extends ThemedDialogBuilder.ThemedDialogFragment<FavoritesActivity> {

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
            builder.setTitle(R.string.msg_clear_favorites);
            builder.setMessage(R.string.confirm_clear_favorites);
            builder.setPositiveButton(R.string.clear, new FavoritesDeleteListener(this));
            builder.setNegativeButton(io.bidmachine.R.string.cancel, null);
            return builder.create();
        }

    }
}
