/*
 * Hosts two tabs in a ViewPager2, favorites and scan history, under one title bar that switches
 * between View and Edit modes for multi-selection. Each fragment reports selection events through
 * a callback field set before it is attached: starting multi-select switches the bar to Edit mode,
 * selection changes update the selected-count title and the select-all icon, and removals call
 * refreshData and notify the other fragment's presenter. refreshSelectionState acts only in View
 * mode. It puts the current tab's fragment into View mode and shows the clear button only when
 * that tab's adapter has items. Back leaves Edit mode first and finishes only from View mode.
 */
package com.welvelix.scanner.qrcode.main.ui.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.analytics.EventTracker;
import app.download.ui.ViewClickDispatcher;
import app.history.FavoritesFragment;
import app.history.ScanHistoryFragment;
import app.lifecycle2.Logger2;
import app.qr.history.HistoryAdapter;
import app.qr.history.ScanHistoryAdapter;
import app.qrcode.callbacks.QrCodeListLayoutListener;
import app.qrcode.callbacks.QrCodePagerAdapter;
import app.qrcode.callbacks.QrCodeListTitleModeListener;
import app.qrcode.callbacks.TabColorListener;
import app.qrcode.callbacks.TabPageChangeListener;
import helpers.RefreshRunnable;
import selection.SelectAllListener;
import app.util.DensityUtils;

import androidx.activity.OnBackPressedCallback;

import io.bidmachine.ads.networks.gam.f_2;
import io.bidmachine.ads.networks.gam.QrListTabConfiguration;

import androidx.core.content.ContextCompat;

import app.mvp2.Presenter;

import one.browser.video.downloader.web.navigation.R;

import java.util.ArrayList;

public class QrCodeListActivity extends ThemedBaseActivity<Presenter> {
    public static final Logger2 LOG = new Logger2("QrCodeListActivity");
    public TitleBar titleBar;
    public ScanHistoryFragment scanHistoryFragment;
    public FavoritesFragment favoriteFragment;
    public TitleBar.TitleButton deleteAllItem, selectAllItem;
    /**
     * Read only by refreshSelectionState, where 1 means the history fragment and any other value
     * means favorites.
     */
    public int currentTab = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_activity_qr_code_list);
        titleBar = findViewById(io.bidmachine.R.id.title_bar);
        // The same title array goes to the pager adapter and the tab configuration, so the order
        // of pages and tab labels comes from this one array.
        String[] tabTitles = {getString(R.string.favorite), getString(R.string.history_tab_scanner)};
        Bundle favoriteArgs = new Bundle();
        FavoritesFragment newInstance = new FavoritesFragment();
        newInstance.setArguments(favoriteArgs);
        favoriteFragment = newInstance;
        // Callbacks are set on the fragment objects before the pager creates them, so events are
        // wired from the first attach.
        newInstance.listener = favoriteListener;
        Bundle historyArgs = new Bundle();
        ScanHistoryFragment newInstance2 = new ScanHistoryFragment();
        newInstance2.setArguments(historyArgs);
        scanHistoryFragment = newInstance2;
        newInstance2.listener = historyListener;
        TabLayout tabLayout = findViewById(R.id.tab_layout_history);
        ViewPager2 viewPager2 = findViewById(R.id.historyViewPager);
        // This keeps the default offscreen
        // behaviour.
        viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        viewPager2.setAdapter(new QrCodePagerAdapter(this, getSupportFragmentManager(), getLifecycle(), tabTitles));
        viewPager2.registerOnPageChangeCallback(new TabPageChangeListener(this));
        // attach must come after setAdapter: TabLayoutMediator needs the pager's adapter when
        // attached and throws if it is null.
        TabLayoutMediator tab = new TabLayoutMediator(tabLayout, viewPager2, true, new QrListTabConfiguration(this, tabTitles));
        tabLayout.addOnTabSelectedListener(new TabColorListener(this));
        tab.attach();
        ViewClickDispatcher listener = new ViewClickDispatcher(this, 1);
        TitleBar.LeftButton backImage = new TitleBar.LeftButton(new TitleBar.IconRes(R.drawable.qr_ic_vector_back_white), listener, ContextCompat.getColor(this, R.color.qr_text_color_first));
        ArrayList<TitleBar.TitleButton> right = new ArrayList<>();
        deleteAllItem = new TitleBar.TitleButton(new TitleBar.IconRes(R.drawable.qr_ic_vector_delete_all), new TitleBar.TextRes(R.string.clear), new f_2(this, 1));
        // Hidden at first; refreshSelectionState shows it only when the active tab's adapter
        // reports at least one item.
        deleteAllItem.visible = false;
        deleteAllItem.highlightColorResId = R.color.qr_text_color_first;
        right.add(deleteAllItem);
        ArrayList<TitleBar.TitleButton> edit = new ArrayList<>();
        // Placed in the edit button list; the selection callbacks switch its icon between the
        // selected and unselected drawables.
        selectAllItem = new TitleBar.TitleButton(new TitleBar.IconRes(R.drawable.qr_ic_vector_unselect), new TitleBar.TextRes(R.string.select_all), new SelectAllListener(this, 1));
        selectAllItem.highlight = false;
        edit.add(selectAllItem);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.titleBar.elevation = 0.0f;
        // This local shadows the titleBar field but holds the same bar, and the back callback
        // below captures it.
        TitleBar titleBar = configure.titleBar;
        titleBar.leftButton = backImage;
        configure.setTitle(R.string.qr_favorite_and_history);
        TitleBar titleBar2 = configure.titleBar;
        titleBar2.titleColor = ContextCompat.getColor(titleBar2.getContext(), R.color.qr_text_color_first);
        titleBar2.menuItems = right;
        titleBar2.editButtons = edit;
        configure.setMenuStyle(1);
        TitleBar titleBar3 = configure.titleBar;
        titleBar3.popupMenuBackground = ContextCompat.getDrawable(this, R.drawable.qr_shape_bg_dialog);
        titleBar3.menuOffset = DensityUtils.dpToPx(2);
        configure.setBackgroundColorRes(R.color.qr_title_bar_common_bg);
        TitleBar titleBar4 = configure.titleBar;
        titleBar4.editBackgroundColor = ContextCompat.getColor(titleBar4.getContext(), R.color.qr_title_bar_common_bg);
        // titleBarCallback is a field initializer, so it exists before onCreate runs and is never
        // null here.
        titleBar4.titleModeChangeListener = titleBarCallback;
        configure.apply();
        titleBar.getViewTreeObserver().addOnGlobalLayoutListener(new QrCodeListLayoutListener(this));
        EventTracker.getInstance().trackEvent("ACT_EnterHistory", null);
        // After recreation the bar is forced back to View mode, because selection state is not
        // restored.
        if (savedInstanceState != null) {
            TitleBar configure1 = titleBar;
            if (configure1 != null) {
                configure1.setTitleMode(TitleBar.TitleMode.View);
            }
        }
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                TitleBar configure = titleBar;
                // In Edit mode, Back only returns the bar to View mode; in any other mode it
                // finishes the activity.
                if (configure == null || configure.getTitleMode() != TitleBar.TitleMode.Edit) {
                    finish();
                    return;
                }
                if (configure != null) {
                    configure.setTitleMode(TitleBar.TitleMode.View);
                }
            }
        });
    }

    /**
     * Field initializer, so it exists before onCreate assigns it to the history fragment.
     */
    public final ScanHistoryFragment.HistorySelectionCallback historyListener = new ScanHistoryFragment.HistorySelectionCallback() {
        @Override
        public boolean onMultiSelectStarted(HistoryAdapter adapter, int adapterPosition) {
            if (titleBar.getTitleMode() == TitleBar.TitleMode.Edit) {
                return false;
            }
            TitleBar titleBar = QrCodeListActivity.this.titleBar;
            TitleBar.TitleMode edit = TitleBar.TitleMode.Edit;
            titleBar.setTitleMode(edit);
            adapter.applyItemSelection(adapterPosition);
            return true;
        }

        @Override
        public void onHistoriesRemoved(HistoryAdapter adapter) {
            // Only acts in Edit mode. It rewrites the title with the number of selected keys, so
            // three selected entries give the count string formatted with 3.
            if (titleBar.getTitleMode() != TitleBar.TitleMode.Edit) {
                return;
            }
            TitleBar.Configure configure = titleBar.getConfigure();
            TitleBar.TitleMode edit = TitleBar.TitleMode.Edit;
            configure.setTitle(edit, getString(R.string.history_title_selected_count, new Object[]{adapter.selectedKeys.size()}));
            configure.titleBar.titleColor = ContextCompat.getColor(configure.titleBar.getContext(), R.color.qr_text_color_first);
            TitleBar titleBar = configure.titleBar;
            titleBar.titleStyle.textSize = 20;
            configure.apply();
            // The select-all icon shows selected only when the adapter reports every item
            // selected.
            if (adapter.isAllSelected()) {
                selectAllItem.icon = new TitleBar.IconRes(R.drawable.qr_ic_vector_selected);
            } else {
                selectAllItem.icon = new TitleBar.IconRes(R.drawable.qr_ic_vector_unselect);
            }
            titleBar.refresh();
        }

        @Override
        public void onHistoriesCleared() {
            // Only the fragment reference is null-checked, so the favorites fragment's viewHolder
            // must already exist when history is cleared.
            refreshData();
            if (favoriteFragment != null) {
                favoriteFragment.viewHolder.getPresenter().showLoading();
            }
        }
    };
    public final FavoritesFragment.FavoritesSelectionCallback favoriteListener = new FavoritesFragment.FavoritesSelectionCallback() {
        @Override
        public boolean onMultiSelectStarted(ScanHistoryAdapter adapter, int adapterPosition) {
            // Same rule as the history callback: ignored while in Edit mode, otherwise enters Edit
            // mode and selects the given position.
            if (titleBar.getTitleMode() == TitleBar.TitleMode.Edit) {
                return false;
            }
            TitleBar titleBar = QrCodeListActivity.this.titleBar;
            TitleBar.TitleMode edit = TitleBar.TitleMode.Edit;
            titleBar.setTitleMode(edit);
            adapter.applyItemSelection(adapterPosition);
            return true;
        }

        @Override
        public void onFavoritesRemoved() {
            // Mirrors onHistoriesCleared: the data is refreshed and the history fragment's
            // presenter is told to showPlaying, with only the fragment null-checked.
            refreshData();
            if (scanHistoryFragment != null) {
                scanHistoryFragment.viewHolder.getPresenter().showPlaying();
            }
        }

        @Override
        public void onSelectionCleared(ScanHistoryAdapter adapter) {
            // Same title and icon update as the history side, but the count comes from the
            // adapter's selectedItems.
            if (titleBar.getTitleMode() != TitleBar.TitleMode.Edit) {
                return;
            }
            TitleBar.Configure configure = titleBar.getConfigure();
            TitleBar.TitleMode edit = TitleBar.TitleMode.Edit;
            configure.setTitle(edit, getString(R.string.history_title_selected_count, new Object[]{adapter.selectedItems.size()}));
            configure.titleBar.titleColor = ContextCompat.getColor(configure.titleBar.getContext(), R.color.qr_text_color_first);
            TitleBar titleBar = configure.titleBar;
            titleBar.titleStyle.textSize = 20;
            configure.apply();
            if (adapter.isAllSelected()) {
                selectAllItem.icon = new TitleBar.IconRes(R.drawable.qr_ic_vector_selected);
            } else {
                selectAllItem.icon = new TitleBar.IconRes(R.drawable.qr_ic_vector_unselect);
            }
            titleBar.refresh();
        }
    };

    /**
     * Created when the activity is constructed, before onCreate hands it to the title bar as its
     * mode-change listener.
     */
    public final QrCodeListTitleModeListener titleBarCallback = new QrCodeListTitleModeListener(this);

    /**
     * The Handler is bound to the calling thread's looper, so the RefreshRunnable runs after the
     * current message finishes rather than inline.
     */
    public final void refreshData() {
        LOG.info("base onResume");
        new Handler().post(new RefreshRunnable(this, 1));
    }

    /**
     * Does nothing in Edit mode. In View mode, with currentTab 1 and a history adapter holding 5
     * items, the clear button is shown; a null adapter or 0 items hides it. A null fragment leaves
     * the button unchanged, but the bar is still refreshed.
     */
    public final void refreshSelectionState() {
        if (titleBar.getTitleMode() == TitleBar.TitleMode.View) {
            if (currentTab == 1) {
                if (scanHistoryFragment != null) {
                    scanHistoryFragment.setEditMode(TitleBar.TitleMode.View);
                    HistoryAdapter adapter = scanHistoryFragment.adapter;
                    deleteAllItem.visible = adapter != null && adapter.getItemCount() > 0;
                }
            } else if (favoriteFragment != null) {
                favoriteFragment.setEditMode(TitleBar.TitleMode.View);
                ScanHistoryAdapter adapter = favoriteFragment.adapter;
                deleteAllItem.visible = adapter != null && adapter.getItemCount() > 0;
            }
            titleBar.refresh();
        }
    }
}
