/*
 * Hosts a playlist page and a folder page in a ViewPager2 tied to a TabLayout. Sort, display-mode
 * and selection events go to whichever page fragment is showing. The sort type is saved per page
 * under "sort_type_for_playlist" or "sort_type_for_folder". The display mode is saved as
 * PlaylistCounts JSON under "display_mode_local_videos", with one value per page. onViewCreated
 * must run first, because it binds the views, loads sortSettings and sets the adapter, and
 * onDisplayModeChanged uses sortSettings without a null check.
 */
package app.download.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.bootstrap.TabConfigurator;
import app.callback.MoreMenuClickListener;
import app.download.tasks.DesktopTipController;
import app.media2.UiUtils;
import app.prefs.BrowserPrefs;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.util.DisplayModes;

import downloadmodel.PlaylistCounts;

import app.display.DisplayModeListener;
import app.listener.SortTypeListener;

import one.browser.video.downloader.web.navigation.R;

public class LocalVideoTabsFragment extends app.mvp.MvpFragment<app.mvp2.Presenter>
        implements SortTypeListener, DisplayModeListener, DesktopTipController.TipListener {

    /**
     * Page 0 is the playlist page, which is why the getCurrentItem() == 0 checks below pick the
     * playlist keys.
     */
    public static final int[] tabTitles = {R.string.playlist, R.string.folder};

    public TextView sortAlertText;
    public View sortAlertView;
    public TextView clearSortButton;
    public TabLayout tabLayout;
    /**
     * Default only until onViewCreated replaces it from the stored playlist value.
     */
    public int displayMode = 1;
    public ViewPager2 viewPager;
    /**
     * 0 means no sort; updateSortAlert hides the alert bar for 0.
     */
    public int sortType = 0;
    /**
     * Null until refreshSortSettings runs in onViewCreated; later calls reuse and reparse the same
     * instance.
     */
    public PlaylistCounts sortSettings;

    @Override
    public final void setSortType(int i) {
        sortType = i;
        ViewPager2 viewPager2 = viewPager;
        // Before the adapter is set there are no page fragments to notify.
        if (viewPager2 != null && viewPager2.getAdapter() != null) {
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment instanceof SortTypeListener) {
                ((SortTypeListener) currentFragment).setSortType(i);
            }
        }
        if (viewPager != null) {
            if (viewPager.getCurrentItem() == 0) {
                Context requireContext = requireContext();
                BrowserPrefs.prefs.setInt(requireContext, i, "sort_type_for_playlist");
            } else {
                Context requireContext2 = requireContext();
                BrowserPrefs.prefs.setInt(requireContext2, i, "sort_type_for_folder");
            }
        }

        // sortAlertView is null before onViewCreated, so the alert update is skipped then.
        if (sortAlertView != null) {
            updateSortAlert(i);
        }
    }

    @Override
    public final void onSelectAll() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof DesktopTipController.TipListener) {
            ((DesktopTipController.TipListener) currentFragment).onSelectAll();
        }
    }

    /**
     * Both branches parse the JSON from BrowserPrefs.getDisplayMode; the null branch only creates
     * the object first.
     */
    public final void refreshSortSettings() {
        if (sortSettings == null) {
            sortSettings = new PlaylistCounts();
            sortSettings.parseFromJson(BrowserPrefs.getDisplayMode(requireContext()));
        } else {
            sortSettings.parseFromJson(BrowserPrefs.getDisplayMode(requireContext()));
        }
    }

    public final void updateSortAlert(int sort) {
        // A non-zero sort shows the bar with the label from UiUtils.getSortOrderLabel; 0 sets it
        // to GONE so it takes no space.
        if (sort != 0) {
            sortAlertView.setVisibility(View.VISIBLE);
            sortAlertText.setText(getString(R.string.sorting_by, UiUtils.getSortOrderLabel(sort, requireContext())));
        } else {
            sortAlertView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDisplayModeChanged(final int mode) {
        displayMode = mode;
        ViewPager2 viewPager2 = viewPager;
        if (viewPager2 != null && viewPager2.getAdapter() != null) {
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment instanceof DisplayModeListener) {
                ((DisplayModeListener) currentFragment).onDisplayModeChanged(mode);
            }
        }
        // The mode is converted by DisplayModes.toStoredValue before saving; onViewCreated turns
        // the stored value back through MediaTypeMapper.toMediaType.
        final int storedValue = DisplayModes.toStoredValue(mode);
        ViewPager2 viewPager2_ = viewPager;
        // Without a pager there is no current page to save for, so only the displayMode field
        // changes.
        if (viewPager2_ == null) {
            return;
        }
        // Only the current page's value changes, but the whole object is written back, so the
        // other page's stored value is kept.
        if (viewPager2_.getCurrentItem() == 0) {
            sortSettings.playListCount = storedValue;
        } else {
            sortSettings.folderCount = storedValue;
        }
        Context requireContext = requireContext();
        String json = sortSettings.toJson();
        BrowserPrefs.prefs.setString(requireContext, "display_mode_local_videos", json);

    }

    @Override
    public final void onDeselectAll() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof DesktopTipController.TipListener) {
            ((DesktopTipController.TipListener) currentFragment).onDeselectAll();
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loca_video, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = (TabLayout) findView(R.id.tab_layout);
        viewPager = (ViewPager2) findView(R.id.tips_view_pager);
        sortAlertView = findView(R.id.ll_sort_alert);
        sortAlertText = (TextView) findView(R.id.tv_sort_alert_text);
        clearSortButton = (TextView) findView(R.id.tv_clear_sort);
        // Must come before the next line, which reads sortSettings.playListCount.
        refreshSortSettings();
        // Both the initial display mode and the initial sort type come from the playlist values
        // because ViewPager2 starts at item 0.
        displayMode = MediaTypeMapper.toMediaType(sortSettings.playListCount);
        Context requireContext = requireContext();
        sortType = BrowserPrefs.prefs.getInt(requireContext, 0, "sort_type_for_playlist");

        // Passing null removes the tab's press ripple.
        tabLayout.setTabRippleColor(null);
        BrowserPagerAdapter googlePlayExampleAdapter = new BrowserPagerAdapter(getChildFragmentManager(), getLifecycle());
        viewPager.setAdapter(googlePlayExampleAdapter);
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, true, new TabConfigurator());

        viewPager.registerOnPageChangeCallback(new SortTabPageListener(this));
        tabLayoutMediator.attach();

        clearSortButton.setOnClickListener(new MoreMenuClickListener(this, 1));
        UiUtils.increaseTouchSlop(viewPager);
    }

    @Nullable
    public final Fragment getCurrentFragment() {
        // Finds the page by the tag FragmentStateAdapter gives it, "f" plus the item id, which is
        // the position unless getItemId is overridden. It returns null for a page not yet created,
        // and throws NullPointerException if viewPager is still null.
        return getChildFragmentManager().findFragmentByTag("f" + viewPager.getCurrentItem());
    }

    @Override
    public final void onDismiss() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof DesktopTipController.TipListener) {
            ((DesktopTipController.TipListener) currentFragment).onDismiss();
        }
    }

}
