/*
 * Hosts two local-video tabs in a ViewPager2 and keeps a sort option and a display mode for each
 * tab, stored in AppSettings. A sort choice arrives through onValueChanged and a display mode
 * through onPositionChanged. Each is passed to the visible page's fragment and saved under the
 * current tab's key, and the sort label is updated. Edit-mode and refresh calls go only to the
 * visible page. SortPageChangeListener reloads the stored values whenever the selected page
 * changes.
 */
package app.browser.home;

import app.common.ArrayUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.mvp.MvpFragment;
import app.browser.R;
import app.browser.util.UiUtils;
import app.dialog.click.ClickHandler;
import app.download5.VideoListParams;
import app.edit.EditModeController.DeleteListener;
import listener.IndexListener;
import listener.ValueListener;
import app.mvp2.Presenter;
import app.settings.AppSettings;
import app.weather.Dispatcher;
import app.util.DisplayModes;

public class LocalMediaTabsFragment extends MvpFragment<Presenter> implements ValueListener, IndexListener, DeleteListener {
    /**
     * Titles in page order, one for each of the two pages HomePagerAdapter creates.
     */
    public static final int[] TAB_TITLES = new int[]{2131956558, R.string.video_library};
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public View sortContainer;
    public TextView sortLabel;
    public TextView actionText;

    /**
     * Display mode of the visible tab, set in onViewCreated and again on each page change.
     */
    public int displayMode = 1;
    public int sortOption = 0;
    /**
     * Display modes of both tabs, saved together as one serialized string under
     * display_mode_local_videos; null until loadSortConfig first runs.
     */
    public VideoListParams sortConfig;

    @Override
    public final void onValueChanged(int value) {
        // Store the sort selection
        sortOption = value;

        // If viewpager is ready, notify current fragment first
        if (viewPager != null && viewPager.getAdapter() != null) {
            Fragment currentPageFragment = getCurrentPageFragment();

            if (currentPageFragment instanceof ValueListener) {
                ((ValueListener) currentPageFragment).onValueChanged(value);
            }
        }

        if (viewPager != null) {
            if (viewPager.getCurrentItem() == 0) {
                // Page 0 saves under the playlist key and any other page under the folder key;
                // SortPageChangeListener reads the same keys back.
                AppSettings.Prefs.setInt(requireContext(), value, "sort_type_for_playlist");
            }else {
                AppSettings.Prefs.setInt(requireContext(), value, "sort_type_for_folder");
            }
        }

        // The label reflects the option just chosen, and option 0 hides it.
        updateSortLabel(value);
    }

    /**
     * Gets the currently visible child fragment in the ViewPager.
     */
    @Nullable
    public final Fragment getCurrentPageFragment() {
        // Relies on FragmentStateAdapter tagging each page fragment "f" plus its item id, which is
        // the position since HomePagerAdapter keeps the default ids, so page 1 is "f1". The result
        // is null for a page not yet created, and viewPager must already be set.
        return getChildFragmentManager().findFragmentByTag("f" + viewPager.getCurrentItem());
    }

    @Override
    public final void onPositionChanged(int value) {
        // Store the display mode selection
        displayMode = value;

        // If viewpager is ready, notify current fragment first
        if (viewPager != null && viewPager.getAdapter() != null) {
            Fragment currentPageFragment = getCurrentPageFragment();

            if (currentPageFragment instanceof IndexListener) {
                ((IndexListener) currentPageFragment).onPositionChanged(value);
            }
        }

        // The index is converted with ArrayUtils.ordinal before storing; onViewCreated and
        // SortPageChangeListener read stored values back through DisplayModes.fromOrdinal.
        int type = ArrayUtils.ordinal(value);
        if (viewPager != null) {
            if (viewPager.getCurrentItem() == 0) {
                sortConfig.playlistMode = type;
            }else {
                sortConfig.folderMode = type;
            }
            // The whole config is serialized, so the other tab's stored mode is written back
            // unchanged; sortConfig is already loaded here because onViewCreated sets viewPager
            // and calls loadSortConfig in the same pass.
            AppSettings.Prefs.setString(requireContext(), "display_mode_local_videos", sortConfig.serialize());
        }
    }

    public final void loadSortConfig() {
        // Both branches parse the stored string again, so each call picks up values saved since
        // the last one; only the first call creates the object.
        if (sortConfig == null) {
            sortConfig = new VideoListParams();
            sortConfig.parse(AppSettings.getLocalVideoDisplayModes(requireContext()));
        }else {
            sortConfig.parse(AppSettings.getLocalVideoDisplayModes(requireContext()));
        }
    }

    public final void updateSortLabel(int sortOption) {
        // Option 0 hides the container; any other option shows its title inside a formatted
        // string.
        if (sortOption != 0) {
            sortContainer.setVisibility(View.VISIBLE);
            String option = UiUtils.getTitleForType(sortOption, requireContext());
            sortLabel.setText(getString(2131956913, option));
        } else {
            sortContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void enterEditMode() {
        Fragment currentPageFragment = getCurrentPageFragment();
        if (currentPageFragment instanceof DeleteListener) {
            ((DeleteListener) currentPageFragment).enterEditMode();
        }
    }

    @Override
    public final void exitEditMode() {
        Fragment currentPageFragment = getCurrentPageFragment();
        if (currentPageFragment instanceof DeleteListener) {
            ((DeleteListener) currentPageFragment).exitEditMode();
        }
    }

    @Override
    public final void refreshCurrentPage() {
        Fragment currentPageFragment = getCurrentPageFragment();
        if (currentPageFragment instanceof DeleteListener) {
            ((DeleteListener) currentPageFragment).refreshCurrentPage();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131558960, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabLayout = (TabLayout) findView(R.id.tab_layout);
        viewPager = (ViewPager2) findView(R.id.view_pager);
        sortContainer = findView(R.id.sort_container);
        sortLabel = (TextView) findView(R.id.sort_label);
        actionText = (TextView) findView(R.id.action_text);

        // Must run before sortConfig is read on the next line.
        loadSortConfig();
        displayMode = DisplayModes.fromOrdinal(sortConfig.playlistMode);
        // The starting values are the playlist tab's, since page 0 is shown first.
        sortOption = AppSettings.Prefs.getInt(requireContext(), 0, "sort_type_for_playlist");


        // Passing null removes the ripple effect from the tabs.
        tabLayout.setTabRippleColor(null);

        // setup ViewPager with adapter
        HomePagerAdapter pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), getLifecycle());
        viewPager.setAdapter(pagerAdapter);

        // setup TabLayout with mediator
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, true, new Dispatcher(15));
        viewPager.registerOnPageChangeCallback(new SortPageChangeListener(this));
        mediator.attach();

        actionText.setOnClickListener(new ClickHandler(this, 14));

        UiUtils.increaseTouchSlop(viewPager);
    }

}
