/*
 * Hosts a two-page pager, scan history at page 0 and favorites at page 1, beneath a TitleBar whose
 * view-mode menu and edit-mode select-all button serve both pages. onViewCreated builds the title
 * buttons and filter menu, creates both child fragments, and wires their selection callbacks,
 * scanListener and favoriteListener, back to this fragment. It also registers on EventBus, which
 * onDestroyView undoes. When a child starts multi-select, the title bar switches to Edit mode, and
 * later selection changes rewrite the "n selected" title and the select-all icon. Clears and
 * removals run onBaseResume and refresh the other page, while refreshEditMenu, keyed on
 * currentTab, shows the action buttons only when that page's list has items.
 */
package app.history;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ironsource.UploadTxtClickListener;
import com.welvelix.common.ui.view.TitleBar;

import callbacks.Bundles;
import app.camera.callbacks.TitleModeListener;

import app.download.ui.MultiCallbackAdapter;

import app.events.FavoritePageChangeEvent;
import app.mvp2.Presenter;
import app.ui.base.BaseTitleBarFragment;
import app.ui.callbacks2.ActivityCallbacks;
import app.ui.callbacks2.MultiActionClickListener2;

import app.analytics.EventTracker;
import app.browser.task.MultiActionTask;
import app.callback.MultiListener;
import app.lifecycle2.Logger2;
import app.media.events.KindedListener;
import app.qr.history.FilterMenuAdapter;
import app.qr.history.HistoryAdapter;
import app.qr.history.ScanHistoryAdapter;
import app.qrcode.callbacks.ResultActionListener;
import app.util.DensityUtils;
import app.util.SystemUtils;

import io.bidmachine.ads.networks.gam.p_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

public class HistoryFragment extends BaseTitleBarFragment<Presenter>{
    /**
     * Both logger fields refer to the same instance.
     */
    public static final Logger2 log = Logger2.forClass(HistoryFragment.class);
    public static final Logger2 logger = log;
    /**
     * Set in onAttach and used by onViewCreated for strings, drawables and the filter list; null
     * before attach.
     */
    public Context context;
    public final ArrayList historyItems = new ArrayList<>();

    /**
     * 0 selects the scan history page in refreshEditMenu; any other value selects favorites.
     */
    public int currentTab = 0;

    public final TitleModeListener titleBarListener = new TitleModeListener(this);
    /**
     * Installed as the scan page's listener in onViewCreated; it reads titleBar2 and
     * selectAllItem, so it needs that method to have run first.
     */
    public final ScanHistoryFragment.HistorySelectionCallback scanListener = new ScanHistoryFragment.HistorySelectionCallback() {
        @Override
        public void onHistoriesCleared() {
            // Reload the favorites page as well.
            HistoryFragment.this.onBaseResume();
            // The favorites page exists only if onViewCreated ran with an attached activity.
            if (favoriteHistoryFragment != null) {
                favoriteHistoryFragment.presenterHolder.getPresenter().showLoading();
            }
        }

        @Override
        public void onHistoriesRemoved(HistoryAdapter adapter) {
            TitleBar.TitleMode mode = titleBar2.getTitleMode();
            // Selection updates apply only in Edit mode; in View mode the title is left alone.
            if (mode != TitleBar.TitleMode.Edit) {
                return;
            }
            TitleBar.Configure configure = titleBar2.getConfigure();
            int selectCount = adapter.selectedKeys.size();
            // With 3 selected keys, the title is that string resource formatted with 3.
            configure.setModeTitle(TitleBar.TitleMode.Edit, getString(R.string.history_title_selected_count, selectCount));
            titleBar2.titleColor = Color.parseColor("#252D42");
            titleBar2.titleStyle.textSize = 20;
            configure.apply();

            // The "_h" icon is used only while every item is selected, so the button tracks the
            // current state.
            if (adapter.isAllSelected()) {
                selectAllItem.icon = new TitleBar.IconRes(R.drawable.ic_select_rectangle_h);
            } else {
                selectAllItem.icon = new TitleBar.IconRes(R.drawable.ic_select_rectangle);
            }
            titleBar2.refresh();
        }

        @Override
        public boolean onMultiSelectStarted(HistoryAdapter adapter, int position) {
            TitleBar.TitleMode mode = titleBar2.getTitleMode();
            // Only the first multi-select switches to Edit mode and selects the touched item,
            // returning true; when already in Edit mode, nothing changes here and false is
            // returned.
            if (mode != TitleBar.TitleMode.Edit) {
                titleBar2.setTitleMode(TitleBar.TitleMode.Edit);
                adapter.applyItemSelection(position);
                return true;
            }
            return false;
        }
    };
    /**
     * Installed as the favorites page's listener; it mirrors scanListener but reads
     * adapter.selectedItems instead of selectedKeys.
     */
    public final FavoritesFragment.FavoritesSelectionCallback favoriteListener = new FavoritesFragment.FavoritesSelectionCallback() {
        @Override
        public void onFavoritesRemoved() {
            HistoryFragment.this.onBaseResume();
            // Also refreshes the scan page, through showPlaying on its presenter, when that page
            // exists.
            if (scanHistoryFragment != null) {
                scanHistoryFragment.presenterHolder.getPresenter().showPlaying();
            }
        }

        @Override
        public boolean onMultiSelectStarted(ScanHistoryAdapter adapter, int position) {
            TitleBar.TitleMode mode = titleBar2.getTitleMode();
            // As in scanListener, Edit mode is entered only once; later calls return false.
            if (mode != TitleBar.TitleMode.Edit) {
                titleBar2.setTitleMode(TitleBar.TitleMode.Edit);
                adapter.applyItemSelection(position);
                return true;
            }
            return false;
        }

        @Override
        public void onSelectionCleared(ScanHistoryAdapter adapter) {
            TitleBar.TitleMode mode = titleBar2.getTitleMode();
            if (mode != TitleBar.TitleMode.Edit) {
                return;
            }
            TitleBar.Configure configure = titleBar2.getConfigure();
            // With 2 favorites selected, the title becomes that string formatted with 2.
            int selectCount = adapter.selectedItems.size();
            configure.setModeTitle(TitleBar.TitleMode.Edit, getString(R.string.history_title_selected_count, selectCount));
            titleBar2.titleColor = Color.parseColor("#252D42");
            titleBar2.titleStyle.textSize = 20;
            configure.apply();

            if (adapter.isAllSelected()) {
                selectAllItem.icon = new TitleBar.IconRes(R.drawable.ic_select_rectangle_h);
            } else {
                selectAllItem.icon = new TitleBar.IconRes(R.drawable.ic_select_rectangle);
            }
            titleBar2.refresh();
        }
    };

    /**
     * Handler() binds to the calling thread's looper, so MultiActionTask runs after the current
     * callback returns rather than inside it.
     */
    public final void onBaseResume() {
        log.debug("base onResume");
        Handler handler = new Handler();
        handler.post(new MultiActionTask(this, 2));
    }

    // Enables the view-mode title bar buttons only while the current page has items.
    public final void refreshEditMenu() {
        TitleBar.TitleMode mode = titleBar2.getTitleMode();
        // Runs only in View mode; Edit mode keeps the buttons as they are.
        if (mode != TitleBar.TitleMode.View) {
            return;
        }

        // With currentTab 0 and a scan adapter holding no items, all six buttons are hidden; one
        // item shows all six.
        if (currentTab == 0) {
            // scan history fragment
            if (scanHistoryFragment != null) {
                // Passes View mode on to the child page.
                scanHistoryFragment.setEditMode(mode);
                HistoryAdapter adapter = scanHistoryFragment.adapter;
                if (adapter != null && adapter.getItemCount() > 0) {
                    modifyItem.visible = true;
                    deleteItem.visible = true;
                    filterItem.visible = true;
                    uploadCsvItem.visible = true;
                    uploadTxtItem.visible = true;
                    downloadCsvItem.visible = true;
                } else {
                    modifyItem.visible = false;
                    deleteItem.visible = false;
                    filterItem.visible = false;
                    uploadCsvItem.visible = false;
                    uploadTxtItem.visible = false;
                    downloadCsvItem.visible = false;
                }
            }
        } else {
            // If the current page's fragment is null, the flags stay unchanged, but the bar still
            // refreshes below.
            if (favoriteHistoryFragment != null) {
                favoriteHistoryFragment.setEditMode(mode);
                ScanHistoryAdapter adapter = favoriteHistoryFragment.adapter;
                if (adapter != null && adapter.getItemCount() > 0) {
                    modifyItem.visible = true;
                    deleteItem.visible = true;
                    filterItem.visible = true;
                    uploadCsvItem.visible = true;
                    uploadTxtItem.visible = true;
                    downloadCsvItem.visible = true;
                } else {
                    modifyItem.visible = false;
                    deleteItem.visible = false;
                    filterItem.visible = false;
                    uploadCsvItem.visible = false;
                    uploadTxtItem.visible = false;
                    downloadCsvItem.visible = false;
                }
            }
        }
        titleBar2.refresh();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for onViewCreated, which runs after attach.
        this.context = context;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFavoritePage(FavoritePageChangeEvent event) {
        // Events that arrive before the pager is built, or after detach, are ignored because there
        // is no pager to move.
        if (isDetached() || viewPager == null) {
            return;
        }
        // getActivity can be null while the fragment is leaving its host; the switch is skipped
        // then.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Page 1 is favorites; passing false switches without the scroll animation.
        viewPager.setCurrentItem(1, false);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qr_fragment_base_history, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration at the end of onViewCreated, so a recreated view registers
        // again without a duplicate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * All the view fields below are assigned in onViewCreated and are null before it runs.
     */
    public TitleBar titleBar2;
    public TitleBar.TitleButton selectAllItem;
    public TitleBar.TitleButton modifyItem;
    public TitleBar.TitleButton deleteItem;
    public TitleBar.TitleButton uploadCsvItem;
    public TitleBar.TitleButton uploadTxtItem;
    public TitleBar.TitleButton downloadCsvItem;
    public TitleBar.TitleButton filterItem;
    public ScanHistoryFragment scanHistoryFragment;
    public FavoritesFragment favoriteHistoryFragment;
    public RelativeLayout filterContainer;
    public ViewPager2 viewPager;

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar2 = (TitleBar) view.findViewById(R.id.title_bar);
        // A top margin equal to the status bar height keeps the title bar below the status bar.
        int statusBarHeight = SystemUtils.getStatusBarHeight(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, statusBarHeight,0,0);
        titleBar2.setLayoutParams(layoutParams);

        // itemAction becomes the view-mode menu, in the order filter, modify, delete.
        ArrayList<TitleBar.TitleButton> itemAction = new ArrayList<>();
        filterItem = new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_vector_history_filter),
                new TitleBar.TextRes(R.string.tv_filter),
                new MultiCallbackAdapter(this, 4));
        // Each action button starts hidden; refreshEditMenu shows them once the current page has
        // items.
        filterItem.visible = false;
        itemAction.add(filterItem);

        modifyItem = new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.title_button_modify),
                new TitleBar.TextRes(R.string.clear),
                new p_2(this, 2));
        modifyItem.visible = false;
        itemAction.add(modifyItem);
        
        deleteItem = new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.qr_ic_vector_delete),
                new TitleBar.TextRes(R.string.clear),
                new Bundles(this, 3));
        deleteItem.visible = false;
        itemAction.add(deleteItem);

        uploadCsvItem = new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_vector_upload_csv),
                new TitleBar.TextRes(R.string.tv_upload_csv),
                new MultiListener());
        uploadCsvItem.visible = false;

        uploadTxtItem = new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_vector_upload_txt),
                new TitleBar.TextRes(R.string.tv_upload_txt),
                new UploadTxtClickListener());
        uploadTxtItem.visible = false;

        downloadCsvItem = new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_vector_download_csv),
                new TitleBar.TextRes(R.string.tv_download_csv),
                new KindedListener(3));
        downloadCsvItem.visible = false;

        ArrayList<TitleBar.TitleButton> menuEdit = new ArrayList<>();
        // Select-all is the only edit-mode button; the selection callbacks swap its icon.
        selectAllItem = new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_select_rectangle),
                new TitleBar.TextRes(R.string.select_all),
                new ResultActionListener(this, 1));
        menuEdit.add(selectAllItem);

        TitleBar.Configure configure = titleBar2.getConfigure();
        titleBar2.titleAlpha = 1.0f;
        configure.setTitle(R.string.scan_history);
        titleBar2.menuItems = itemAction;
        titleBar2.editButtons = menuEdit;
        configure.setVisibleButtonCount(3);
        // Uses the context stored in onAttach.
        titleBar2.popupMenuBackground = ContextCompat.getDrawable(context, R.drawable.qr_shape_bg_dialog);
        titleBar2.menuOffset = DensityUtils.dpToPx(2);
        titleBar2.titleModeChangeListener = titleBarListener;
        configure.apply();

        titleBar2.getViewTreeObserver().addOnGlobalLayoutListener(new PlaceholderLayoutListener(this, view));

        // Init filter menus
        final FilterMenuAdapter filterMenuAdapter = new FilterMenuAdapter();
        filterContainer = view.findViewById(R.id.rl_filter_container);
        RecyclerView rvFilterMenu = view.findViewById(R.id.rv_filter_content);

        // The filter menu starts hidden.
        filterContainer.setVisibility(View.GONE);
        filterContainer.setOnClickListener(new MultiActionClickListener2(this, 2));
        filterMenuAdapter.listener = new ActivityCallbacks(this);

        rvFilterMenu.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvFilterMenu.setAdapter(filterMenuAdapter);

        // Without an activity, the child fragments and pager are not created, so viewPager stays
        // null and onChangeFavoritePage returns early.
        Activity activity = getActivity();
        if (activity != null) {
            // The title order fixes the page order, 0 scanner and 1 favorites, matching currentTab
            // and onChangeFavoritePage.
            String[] titles = new String[]{context.getString(R.string.history_tab_scanner), context.getString(R.string.favorite)};

            Logger2 scanLog = ScanHistoryFragment.log;
            Bundle bundle = new Bundle();
            scanHistoryFragment = new ScanHistoryFragment();
            scanHistoryFragment.setArguments(bundle);
            // The scan page reports multi-select and selection changes back here through
            // scanListener.
            scanHistoryFragment.listener = scanListener;

            Logger2 favoriteLog = FavoritesFragment.log;
            Bundle favorite = new Bundle();
            favoriteHistoryFragment = new FavoritesFragment();
            favoriteHistoryFragment.setArguments(favorite);
            // The favorites page reports its changes through favoriteListener, which
            // FavoriteEditCallback also calls after an edit.
            favoriteHistoryFragment.listener = favoriteListener;

            TabLayout tabLayout = view.findViewById(R.id.tab_layout_history);
            viewPager = view.findViewById(R.id.historyViewPager);
            viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);

            TabPagerAdapter pagerAdapter = new TabPagerAdapter(
                    this,
                    getChildFragmentManager(),
                    getLifecycle(),
                    titles);

            // The adapter must be set before attach below, because TabLayoutMediator.attach throws
            // IllegalStateException when the ViewPager2 has no adapter.
            viewPager.setAdapter(pagerAdapter);
            viewPager.registerOnPageChangeCallback(new PagePositionListener(this));
            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, true, new TabTextFactory(this, titles));
            tabLayout.addOnTabSelectedListener(new TabColorListener(this));
            tabLayoutMediator.attach();
        }

        EventTracker.getInstance().trackEvent("ACT_EnterHistory", null);

        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void setupStatusBar() {
        // requireActivity throws IllegalStateException if the fragment is not attached; true turns
        // on dark status bar icons.
        Activity activity = requireActivity();
        SystemUtils.setLightStatusBar(activity.getWindow(), true);
    }
}
