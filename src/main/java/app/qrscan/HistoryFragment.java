/*
 * A history screen with two tabs in a ViewPager2, scanned items and favorites, under one title bar
 * that switches between view and edit modes. The fragment builds both pages itself and gives each
 * a listener. A long press enters edit mode, a selection change updates the count title and the
 * select-all icon, and a data change on one page reloads the other. currentTab tracks the visible
 * page, and updateToolbarState uses it to show the action buttons only when that page has items.
 * An EventBus subscription switches to favorites and is dropped in onDestroyView.
 */
package app.qrscan;

import app.callback.Request;
import app.callback.DispatchHelper;

import app.callback2.ActionDispatcher;
import app.callback2.ActionRouter;
import app.callback2.CallbackAdapter;
import app.callback2.DelegatingListener;
import app.callback2.ListenerAdapter;

import app.dispatch2.ClickDispatcher2;
import app.dispatch2.DispatchRunnable;
import app.ui.DispatchingCallback;
import app.storage.MultiCallback;
import app.media.DispatchTask;

import app.favorites.FavoriteAdapter;
import app.favorites.HistoryAdapter;
import app.favorites.TypeSelectAdapter;

import app.file2.AppUtils;
import app.util.DensityUtils;
import app.lifecycle2.Logger2;
import app.ui.sheet.BaseTitleBarFragment;

import app.event.FavoritePageEvent;

import analytics.Analytics;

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
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.ui.view.TitleBar.Configure;
import com.welvelix.common.ui.view.TitleBar.IconRes;
import com.welvelix.common.ui.view.TitleBar.TextRes;
import com.welvelix.common.ui.view.TitleBar.TitleButton;
import com.welvelix.common.ui.view.TitleBar.TitleMode;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import one.browser.video.downloader.web.navigation.R;

public class HistoryFragment extends BaseTitleBarFragment {

    public static final Logger2 LOG = Logger2.forClass(HistoryFragment.class);
    public final ArrayList pendingItems = new ArrayList();
    /**
     * The favorites page, built in onViewCreated only when an activity is attached; its callback
     * is actionCallback.
     */
    public FavoritesFragment secondPage;
    /**
     * 0 means the scan page and any other value means the favorites page. The pager adapter and
     * the page change callback write it.
     */
    public int currentTab = 0;
    /**
     * The scan page, built alongside secondPage; its listener is selectionCallback.
     */
    public ScanHistoryFragment firstPage;
    /**
     * Saved in onAttach and used for strings, colours and drawables while the view is built, and
     * by the tab colour listener.
     */
    public Context context;
    public RelativeLayout emptyView;
    public ViewPager2 viewPager;
    public TitleBar titleBar2;
    /**
     * The edit-mode select-all button. Its icon switches between the selected and idle checkbox as
     * the page's selection becomes complete or not.
     */
    public TitleButton modeItem;
    public TitleButton favoriteItem;
    public TitleButton exportItem;
    public TitleButton deleteItem;
    public TitleButton renameItem;
    public TitleButton mergeItem;
    public TitleButton cancelItem;
    public final CallbackAdapter titleBarListener = new CallbackAdapter(this, 2);
    /**
     * The scan page listener. In view mode, a long press switches the bar to edit mode, selects
     * the pressed item and returns true to consume the press. In edit mode it returns false and
     * leaves the press unconsumed.
     */
    public final ScanHistoryFragment.ScanHistoryListener selectionCallback = new ScanHistoryFragment.ScanHistoryListener() {
        @Override
        public final boolean onItemLongClick(final HistoryAdapter adapter, final int position) {
            final boolean notEditing = HistoryFragment.this.titleBar2.getTitleMode() != TitleMode.Edit;
            if (notEditing) {
                HistoryFragment.this.titleBar2.setTitleMode(TitleMode.Edit);
                adapter.onItemClicked(position);
                return true;
            }
            return false;
        }

        @Override
        public final void onDataChanged() {
            // A change on the scan page posts a toolbar update and reloads the favorites page, so
            // both tabs agree after deletes or edits.
            HistoryFragment.this.postResumeRefresh();
            if (HistoryFragment.this.secondPage != null) {
                HistoryFragment.this.secondPage.presenterHolder.get().refresh();
            }
        }

        @Override
        public final void onSelectionChanged(final HistoryAdapter historyAdapter) {
            if (HistoryFragment.this.titleBar2.getTitleMode() == TitleMode.Edit) {
                final Configure configure = HistoryFragment.this.titleBar2.getConfigure();
                // The title becomes the formatted selected count; for example, 3 selected ids
                // formats the string resource with 3. The colour and text size are set again on
                // every change.
                configure.setModeTitle(TitleMode.Edit, HistoryFragment.this.getString(R.string.formate_selected_num, new Object[]{historyAdapter.selectedIds.size()}));
                configure.titleBar.titleColor = Color.parseColor("#252D42");
                configure.titleBar.titleStyle.textSize = 20;
                configure.apply();
                // isAllSelected picks the checked icon, and the refresh below redraws the bar with
                // the new icon and title.
                if (historyAdapter.isAllSelected()) {
                    HistoryFragment.this.modeItem.icon = new IconRes(R.drawable.vector_checkbox_selected);
                } else {
                    HistoryFragment.this.modeItem.icon = new IconRes(R.drawable.vector_checkbox_idle);
                }
                HistoryFragment.this.titleBar2.refresh();
            }
        }
    };
    /**
     * The favorites counterpart of selectionCallback, with the same title, icon and long-press
     * logic, except that a data change reloads the scan page instead.
     */
    public final FavoritesFragment.FavoriteCallback actionCallback = new FavoritesFragment.FavoriteCallback() {
        @Override
        public final void onDataChanged() {
            HistoryFragment.this.postResumeRefresh();
            if (HistoryFragment.this.firstPage != null) {
                HistoryFragment.this.firstPage.presenterHolder.get().refresh();
            }
        }

        @Override
        public final void onSelectionChanged(final FavoriteAdapter favoriteAdapter) {
            if (HistoryFragment.this.titleBar2.getTitleMode() == TitleMode.Edit) {
                final Configure configure = HistoryFragment.this.titleBar2.getConfigure();
                configure.setModeTitle(TitleMode.Edit, HistoryFragment.this.getString(R.string.formate_selected_num, new Object[]{favoriteAdapter.selectedIds.size()}));
                configure.titleBar.titleColor = Color.parseColor("#252D42");
                configure.titleBar.titleStyle.textSize = 20;
                configure.apply();
                if (favoriteAdapter.isAllSelected()) {
                    HistoryFragment.this.modeItem.icon = new IconRes(R.drawable.vector_checkbox_selected);
                } else {
                    HistoryFragment.this.modeItem.icon = new IconRes(R.drawable.vector_checkbox_idle);
                }
                HistoryFragment.this.titleBar2.refresh();
            }
        }

        @Override
        public final boolean onItemLongClick(final FavoriteAdapter adapter, final int position) {
            final boolean notEditing = HistoryFragment.this.titleBar2.getTitleMode() != TitleMode.Edit;
            if (notEditing) {
                HistoryFragment.this.titleBar2.setTitleMode(TitleMode.Edit);
                adapter.onItemClicked(position);
                return true;
            }
            return false;
        }
    };

    @Override
    public final void applyStatusBarStyle() {
        // Colours the status bar translucent black with dark icons, the same styling
        // FilePreviewDialog applies.
        AppUtils.setStatusBarColor(requireActivity().getWindow(), ContextCompat.getColor(requireContext(), R.color.translucent_black));
        AppUtils.setLightStatusBar(requireActivity().getWindow(), true);
    }

    /**
     * Called from the layout and data-change callbacks. Posting to a new Handler on the calling
     * thread's looper delays the work until the current callback has returned.
     */
    public final void postResumeRefresh() {
        LOG.debug("base onResume");
        new Handler().post(new DispatchRunnable(this, 3));
    }

    public final void updateToolbarState() {
        // Acts only in view mode and leaves edit mode's buttons untouched. The six action buttons
        // share one visibility: shown when the current page has at least one item, hidden
        // otherwise. For example, with currentTab 1 and an empty favorites list, all six are
        // hidden.
        if (titleBar2.getTitleMode() == TitleMode.View) {
            if (currentTab == 0) {
                // A page that was never built leaves the buttons' visibility as it was, but the
                // bar is still refreshed below.
                if (firstPage != null) {
                    firstPage.setTitleBarMode(TitleMode.View);
                    if (firstPage.adapter != null && firstPage.adapter.getItemCount() > 0) {
                        favoriteItem.visible = true;
                        exportItem.visible = true;
                        deleteItem.visible = true;
                        renameItem.visible = true;
                        cancelItem.visible = true;
                        mergeItem.visible = true;
                    } else {
                        favoriteItem.visible = false;
                        exportItem.visible = false;
                        deleteItem.visible = false;
                        renameItem.visible = false;
                        cancelItem.visible = false;
                        mergeItem.visible = false;
                    }
                }
            } else if (secondPage != null) {
                secondPage.setTitleBarMode(TitleMode.View);
                if (secondPage.adapter != null && secondPage.adapter.getItemCount() > 0) {
                    favoriteItem.visible = true;
                    exportItem.visible = true;
                    deleteItem.visible = true;
                    renameItem.visible = true;
                    cancelItem.visible = true;
                    mergeItem.visible = true;
                } else {
                    favoriteItem.visible = false;
                    exportItem.visible = false;
                    deleteItem.visible = false;
                    renameItem.visible = false;
                    cancelItem.visible = false;
                    mergeItem.visible = false;
                }
            }
            titleBar2.refresh();
        }
    }

    @Override
    public final void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Runs on the main thread and jumps to the favorites tab, index 1, without animation. It is
     * skipped once the fragment is detached, before the pager exists, or without an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFavoritePage(final FavoritePageEvent favoritePageEvent) {
        if (!this.isDetached() && this.viewPager != null && this.getActivity() != null) {
            this.viewPager.setCurrentItem(1, false);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, @Nullable final Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_history, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unregisters together with the view, because registration happens in onViewCreated. The
        // isRegistered checks on both sides keep repeated view cycles from registering twice or
        // unregistering an absent subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.titleBar2 = view.findViewById(R.id.title_bar2);
        // A top margin equal to the status bar height keeps the bar below the status bar. -2 is
        // WRAP_CONTENT for both width and height.
        final int statusBarHeight = AppUtils.getStatusBarHeight(this.getContext());
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        this.titleBar2.setLayoutParams(layoutParams);
        // Holds the view-mode menu buttons. Each starts hidden until updateToolbarState finds
        // items on the current page.
        final ArrayList<TitleButton> list = new ArrayList<>();
        this.deleteItem = new TitleButton(new IconRes(R.drawable.trash), new TextRes(R.string.menu_delete), new ListenerAdapter(this, 3));
        this.deleteItem.visible = false;
        list.add(this.deleteItem);
        this.favoriteItem = new TitleButton(new IconRes(R.drawable.heart), new TextRes(R.string.add_favorite), new DelegatingListener(this, 2));
        this.favoriteItem.visible = false;
        list.add(this.favoriteItem);
        this.exportItem = new TitleButton(new IconRes(R.drawable.export), new TextRes(R.string.add_favorite), new DispatchingCallback(this, 4));
        this.exportItem.visible = false;
        list.add(this.exportItem);
        (this.renameItem = new TitleButton(new IconRes(R.drawable.edit), new TextRes(R.string.text_rename), new MultiCallback(3))).visible = false;
        (this.cancelItem = new TitleButton(new IconRes(R.drawable.x), new TextRes(R.string.menu_cancel2), new DispatchHelper(5))).visible = false;
        (this.mergeItem = new TitleButton(new IconRes(R.drawable.merge), new TextRes(R.string.text_merge), new ActionRouter(4))).visible = false;
        // Holds the single edit-mode button, select-all, which starts with the idle checkbox icon.
        final ArrayList<TitleButton> list2 = new ArrayList<>();
        list2.add(this.modeItem = new TitleButton(new IconRes(R.drawable.vector_checkbox_idle), new TextRes(R.string.menu_select), new ActionDispatcher(this, 3)));
        final Configure configure = this.titleBar2.getConfigure();
        configure.titleBar.titleScale = 1.0f;
        configure.setTitle(R.string.title_history);
        configure.titleBar.menuItems = list;
        configure.titleBar.editButtons = list2;
        configure.setVisibleButtonCount(3);
        configure.titleBar.buttonBackground = ContextCompat.getDrawable(this.context, R.drawable.selector_history_dialog_delete);
        configure.titleBar.buttonPadding = DensityUtils.dpToPx(2);
        configure.titleBar.buttonMargin = 0;
        configure.titleBar.listener = this.titleBarListener;
        configure.apply();
        // After the first layout, this listener sizes the header from the measured bar height and
        // then removes itself.
        this.titleBar2.getViewTreeObserver().addOnGlobalLayoutListener(new ToolbarHeightListener(this, view));
        final TypeSelectAdapter adapter = new TypeSelectAdapter();
        this.emptyView = view.findViewById(R.id.empty_layout);
        final RecyclerView recyclerView = view.findViewById(R.id.rv_type);
        this.emptyView.setVisibility(View.GONE);
        this.emptyView.setOnClickListener(new ClickDispatcher2(this, 2));
        adapter.listener = new Request(this, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // The pages, pager and tabs are set up only when an activity is attached; otherwise
        // firstPage and secondPage stay null.
        if (this.getActivity() != null) {
            final String[] array = {this.context.getString(R.string.title_scan), this.context.getString(R.string.favorites)};
            final Bundle firstArgs = new Bundle();
            this.firstPage = new ScanHistoryFragment();
            this.firstPage.setArguments(firstArgs);
            this.firstPage.listener = this.selectionCallback;
            final Bundle secondArgs = new Bundle();
            this.secondPage = new FavoritesFragment();
            this.secondPage.setArguments(secondArgs);
            this.secondPage.callback = this.actionCallback;
            final TabLayout tabLayout = view.findViewById(R.id.tabs);
            this.viewPager = view.findViewById(R.id.pager);
            // -1 is ViewPager2's default offscreen limit, which leaves offscreen page loading to
            // RecyclerView.
            this.viewPager.setOffscreenPageLimit(-1);
            // The adapter returns the prebuilt page instances rather than new ones, and its item
            // count is the title array length, 2.
            this.viewPager.setAdapter(new TabPagerAdapter(this, this.getChildFragmentManager(), this.getLifecycle(), array));
            this.viewPager.registerOnPageChangeCallback(new TabPageChangeCallback(this));
            // The true argument makes the tabs rebuild when the pager adapter's data changes; the
            // tab titles come from the same array as the pages.
            final TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, this.viewPager, true, new DispatchTask(1, this, array));
            tabLayout.addOnTabSelectedListener(new TabColorListener(this));
            mediator.attach();
        }
        Analytics.getInstance().trackEvent("ACT_EnterHistory", null);
        // The guard keeps a recreated view from registering this subscriber a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
