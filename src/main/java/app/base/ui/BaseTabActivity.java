/*
 * Builds a tab screen in onCreate when a subclass returns a tab provider from createTabConfig. A
 * ViewPager2 with one page per tab spec is linked to a TabLayout through a TabLayoutMediator, and
 * each tab then gets a custom ThTabView styled as selected or unselected. The TabDelegate kept in
 * tabController holds the shared state: specs, pager adapter, views, and the selected tag and
 * position. onSaveInstanceState writes that tag and position under two bundle keys, onCreate reads
 * them back to pick the tab to select, and onResume calls onTabActive on the fragment found for
 * the selected tag.
 */
package app.base.ui;

import com.welvelix.common.ui.activity.BaseActivity;
import app.callback2.Dispatcher;
import app.tab.ConsumeTouchListener;
import app.tab.TabDelegate;
import app.tab.TabFragment;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;
import com.welvelix.common.ui.view.ThTabView;

import java.util.ArrayList;

public abstract class BaseTabActivity extends BaseActivity {
    /**
     * Stays null when createTabConfig returns null, and every lifecycle method checks for that
     * before touching tab state.
     */
    public TabDelegate tabController;
    public final ThemeHelper themeHelper = new ThemeHelper();

    /**
     * The default returns null, which skips all tab setup; subclasses return a provider to get the
     * tab layout.
     */
    public TabDelegate.TabProvider createTabConfig() {
        return null;
    }

    @Override
    public final void setTheme(int themeResId) {
        super.setTheme(themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is added, so this comes ahead of
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        boolean portraitAllowed = isPortraitAllowed();
        // A true boolean resource leaves orientation unspecified whatever isPortraitAllowed says;
        // otherwise portrait is forced only when allowed and the API level is not 26.
        if (getResources().getBoolean(2131034124)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else if (portraitAllowed) {
            if (Build.VERSION.SDK_INT == 26) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        TabDelegate.TabProvider config = createTabConfig();
        if (config != null) {
            TabDelegate delegate = new TabDelegate(this, config);
            this.tabController = delegate;
            // The tab list starts empty here and is filled from the config's specs further down.
            delegate.tabs = new ArrayList<>();
            TabDelegate.TabConfig tabConfig = delegate.config;
            int layoutResId = tabConfig.getLayoutResId();
            FragmentActivity activity = delegate.activity;
            // The provider's layout becomes the content view, so the pager and tab layout ids
            // looked up next must exist in it.
            activity.setContentView(layoutResId);

            delegate.viewPager = (ViewPager2) activity.findViewById(tabConfig.getViewPagerId());
            // A disabled-scroll config turns off swipe input and adds a touch listener; the same
            // flag also sets the mediator's auto-refresh argument below.
            delegate.viewPager.setUserInputEnabled(!tabConfig.isScrollDisabled());
            if (tabConfig.isScrollDisabled()) {
                delegate.viewPager.setOnTouchListener(new ConsumeTouchListener());
            }
            delegate.viewPager.setOffscreenPageLimit(tabConfig.getOffscreenPageLimit());
            delegate.pagerAdapter = new TabDelegate.TabPagerAdapter(activity);
            delegate.viewPager.setAdapter(delegate.pagerAdapter);

            delegate.tabLayout = (TabLayout) activity.findViewById(tabConfig.getTabLayoutId());
            // let the tab views draw outside their bounds
            ViewGroup tabStrip = (ViewGroup) delegate.tabLayout.getChildAt(0);
            // The TabLayout's first child is the strip holding the tab views; the loop only
            // reaches tab views present at this point, before the mediator is attached.
            tabStrip.setClipChildren(false);
            tabStrip.setClipToPadding(false);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                ViewGroup tabViewGroup = (ViewGroup) tabStrip.getChildAt(i);
                tabViewGroup.setClipToPadding(false);
                tabViewGroup.setClipChildren(false);
            }
            if (!tabConfig.isIndicatorVisible()) {
                delegate.tabLayout.setSelectedTabIndicatorHeight(0);
            }
            // The mediator keeps tab selection and pager position in step and builds TabLayout
            // tabs from the adapter's pages.
            new TabLayoutMediator(delegate.tabLayout, delegate.viewPager,
                    !tabConfig.isScrollDisabled(), new Dispatcher(10)).attach();
            delegate.tabLayout.addOnTabSelectedListener(delegate.onTabSelectedListener);
            delegate.tabLayout.setBackgroundColor(tabConfig.getTabBackgroundColor());
            delegate.tabLayout.setSelectedTabIndicatorColor(tabConfig.getIndicatorColor());

            // On recreation the tag and position written by onSaveInstanceState are restored; on
            // first creation selectedPosition keeps the delegate's starting value.
            if (savedInstanceState != null) {
                delegate.selectedTag = savedInstanceState.getString("current_tab_tag");
                delegate.selectedPosition = savedInstanceState.getInt("current_tab_position");
            }
            int savedPosition = delegate.selectedPosition;

            // Adds each spec's tab and one empty page per spec. The adapter refresh then lets
            // the mediator create the TabLayout tabs.
            for (TabDelegate.TabSpec tabSpec : tabConfig.getTabs()) {
                delegate.tabs.add(tabSpec);
                delegate.pagerAdapter.pages.add(new TabDelegate.TabPagerAdapter.PageEntry());
            }
            delegate.pagerAdapter.notifyDataSetChanged();

            // Index i addresses both the TabLayout tab and the spec at the same index in
            // delegate.tabs, so tab order must match spec order.
            int tabCount = delegate.tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tab = delegate.tabLayout.getTabAt(i);
                if (tab != null) {
                    ThTabView tabView = new ThTabView(activity);
                    // The layout is inflated into tabView itself, and its children are kept on the
                    // tab view for later icon, title and badge updates.
                    View content = LayoutInflater.from(activity).inflate(2131559498, tabView);
                    tabView.iconView = (ImageView) content.findViewById(2131363375);
                    tabView.iconContainer = content.findViewById(2131362920);
                    tabView.titleView = (TextView) content.findViewById(2131365275);
                    tabView.dotView = content.findViewById(2131365506);
                    TextView markTextView = (TextView) content.findViewById(2131364889);
                    TextView hintTextView = (TextView) content.findViewById(2131365186);
                    tabView.badgeContainer = (FrameLayout) content.findViewById(2131364823);
                    tabView.iconFrame = (FrameLayout) content.findViewById(2131362679);
                    if (!tabConfig.isIconVisible()) {
                        tabView.iconContainer.setVisibility(View.GONE);
                    }
                    // Each spec is cast to TabItem, so every spec the provider returns must be
                    // one.
                    TabDelegate.TabItem tabItem = (TabDelegate.TabItem) delegate.tabs.get(i);
                    if (!tabConfig.isTitleVisible()) {
                        tabView.titleView.setVisibility(View.GONE);
                    } else {
                        tabView.setTitleText(tabItem.getTitle());
                    }
                    // Only the tab at the restored position starts with its selected icon and
                    // selected colour; for example, with position 2 stored, tab 2 is tinted with
                    // getSelectedColor while tabs 0 and 1 get the normal icon and
                    // getUnselectedColor.
                    if (delegate.selectedPosition == i) {
                        tabView.setIcon(tabItem.getSelectedIcon());
                        int selectedColor = tabConfig.getSelectedColor();
                        tabView.setIconColorFilter(selectedColor);
                        tabView.setTitleTextColor(selectedColor);
                    } else {
                        tabView.setIcon(((TabDelegate.TabItem) delegate.tabs.get(i)).getIcon());
                        int unselectedColor = tabConfig.getUnselectedColor();
                        tabView.setIconColorFilter(unselectedColor);
                        tabView.setTitleTextColor(unselectedColor);
                    }
                    tab.setCustomView(tabView);
                }
            }

            // A negative saved position means none was chosen, so the config's default index is
            // used; a position with no matching tab returns null and nothing is selected.
            int position = savedPosition < 0 ? tabConfig.getDefaultTabIndex() : savedPosition;
            TabLayout.Tab tab = delegate.tabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }
    }

    @Override
    public void onPause() {
        if (tabController != null) {
            TabDelegate.LOG.debug("==> onDeActive");
            tabController.pagerAdapter.findFragment(tabController.selectedTag);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // super.onResume runs first, so the activity is already resumed when the current tab is
        // told it is active.
        super.onResume();
        if (tabController != null) {
            TabDelegate.LOG.debug("==> onActive");
            // When findFragment returns null for the selected tag, no tab is notified.
            TabFragment fragment = tabController.pagerAdapter.findFragment(tabController.selectedTag);
            if (fragment != null) {
                fragment.onTabActive();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (tabController != null) {
            // These keys are the ones onCreate reads back on recreation.
            outState.putString("current_tab_tag", tabController.selectedTag);
            outState.putInt("current_tab_position", tabController.selectedPosition);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * By default only DownloadTaskPhotoViewActivity is refused the portrait lock; subclasses may
     * override.
     */
    public boolean isPortraitAllowed() {
        return !(this instanceof DownloadTaskPhotoViewActivity);
    }
}
