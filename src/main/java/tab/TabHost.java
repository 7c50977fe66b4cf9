/*
 * Ties a TabLayout to a ViewPager2 of TabFragment pages for a BaseActivity. The style is the
 * descriptor itself when it already is a TabStyle; otherwise DelegatingTabStyle wraps it and
 * forwards each TabDescriptor method. tabSelectionListener swaps icons and colors between the
 * selected and normal looks, calls onTabReady on the page that is now selected and records the
 * selected position. TabPagerAdapter counts pages by its items list and finds live pages through
 * the fragment tags that FragmentStateAdapter assigns.
 */
package tab;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.welvelix.common.ui.activity.BaseActivity;
import com.welvelix.common.ui.view.ThTabView;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle2.Logger2;

import app.browser.ui.ThemeUtils;

import androidx.core.content.ContextCompat;

import one.browser.video.downloader.web.navigation.R;

public final class TabHost {
    /**
     * Shared with TabFragment and TabTouchListener for their log output.
     */
    public static final Logger2 LOG = new Logger2(Logger2.buildTag(""));

    static {
        Color.parseColor("");
    }

    public final BaseActivity activity;
    public final TabStyle style;

    /**
     * Indexed by tab position to choose normal or selected icons; it must be set, with an entry
     * for each position, before any selection event.
     */
    public ArrayList<? extends TabIconProvider> tabItems;
    public TabPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public String selectedTag = null;
    /**
     * Stays -1 until the first onTabSelected call, then holds the last selected position.
     */
    public int selectedPosition = -1;

    /**
     * TabFragment posts its readiness task to this handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TabHost(BaseActivity activity, TabDescriptor descriptor) {
        // Assigned before the style is built, because DelegatingTabStyle copies this field;
        // reversing the order would leave its getContext returning null.
        this.activity = activity;
        // A descriptor that already is a TabStyle keeps its own color overrides. Any other
        // descriptor gets the default TabStyle colors through the wrapper.
        if (descriptor instanceof TabStyle) {
            style = (TabStyle) descriptor;
        } else {
            style = new DelegatingTabStyle(descriptor);
        }
    }

    /**
     * Each selection callback walks this list; with no observers registered, the loops are
     * skipped.
     */
    public final ArrayList<TabObserver> listeners = new ArrayList<>();

    public final TabLayout.OnTabSelectedListener tabSelectionListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public final void onTabSelected(TabLayout.Tab tab) {
            ArrayList<TabObserver> observers = listeners;
            TabStyle style = TabHost.this.style;
            int position = tab.getPosition();
            LOG.debug("==> onTabSelected, position: " + position);
            // With no custom view, only the fragment notice and the position update below run.
            ThTabView tabView = (ThTabView) tab.getCustomView();
            if (tabView != null) {
                tabView.setIcon(tabItems.get(position).getSelectedIcon());
                // A selected tab uses highlightColor for both the icon tint and the title; the
                // unselected callback uses normalColor the same way.
                int color = style.highlightColor();
                tabView.setIconColorFilter(color);
                tabView.setTitleTextColor(color);
            }
            // getFragment returns null for a page the adapter has not created yet, so such a page
            // gets no onTabReady call.
            TabFragment newFragment = (TabFragment) pagerAdapter.getFragment(position);
            if (newFragment != null) {
                newFragment.onTabReady();
            }
            selectedPosition = position;
            // Fails for a position without an item.
            pagerAdapter.items.get(position);
            selectedTag = null;
            if (!observers.isEmpty()) {
                for (TabObserver observer : observers) {
                    // Observers declare no callbacks.
                }
            }
        }

        @Override
        public final void onTabUnselected(TabLayout.Tab tab) {
            ArrayList<TabObserver> observers = listeners;
            TabStyle style = TabHost.this.style;
            int position = tab.getPosition();
            LOG.debug("==> onTabUnselected, position: " + position);
            ThTabView tabView = (ThTabView) tab.getCustomView();
            if (tabView != null) {
                tabView.setIcon(tabItems.get(position).getNormalIcon());
                int color = style.normalColor();
                tabView.setIconColorFilter(color);
                tabView.setTitleTextColor(color);
            }
            TabFragment oldFragment = (TabFragment) pagerAdapter.getFragment(position);
            if (!observers.isEmpty()) {
                for (TabObserver observer : observers) {
                    pagerAdapter.items.get(position);
                }
            }
        }

        @Override
        public final void onTabReselected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            ArrayList<TabObserver> observers = listeners;
            if (!observers.isEmpty()) {
                for (TabObserver observer : observers) {
                    pagerAdapter.items.get(position);
                }
            }
        }
    };

    public static final class TabPagerAdapter extends FragmentStateAdapter {

        public final FragmentManager fragmentManager;
        public final ArrayList<TabItem> items = new ArrayList<>();

        public TabPagerAdapter(FragmentActivity activity) {
            super(activity);
            // FragmentStateAdapter(activity) attaches its pages to this same manager, which is why
            // getFragment searches here.
            fragmentManager = activity.getSupportFragmentManager();
        }

        @NonNull
        @Override
        public final Fragment createFragment(int position) {
            LOG.debug("==> createFragment, position: " + position);
            items.get(position);
            // These keys match the ones TabFragment.onCreate reads back.
            Bundle arguments = new Bundle();
            arguments.putString("FragmentTag", null);
            arguments.putInt("FragmentPosition", position);
            fragmentManager.getFragmentFactory();
            TabFragment.class.getClassLoader();
            throw null;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        /**
         * Linear scan over the pages that exist. A null tag, or no fragment with that tag, yields
         * null, and positions without a live fragment are skipped.
         */
        public final TabFragment findFragmentByTag(String tag) {
            if (tag != null) {
                for (int i = 0; i < getItemCount(); i++) {
                    TabFragment fragment = (TabFragment) getFragment(i);
                    if (fragment != null && tag.equals(fragment.tabTag)) {
                        return fragment;
                    }
                }
            }
            return null;
        }

        /** The fragment that FragmentStateAdapter holds for a position: it tags each one "f" + item id. */
        public final Fragment getFragment(int position) {
            // With the default getItemId, which returns the position, position 2 looks up the tag
            // "f2".
            return fragmentManager.findFragmentByTag("f" + getItemId(position));
        }

        public static final class TabItem {

            public TabItem() {}

            public TabItem(int index) {}
        }
    }

    /**
     * Non-static so it can read the enclosing host's activity. normalColor and highlightColor are
     * not overridden, so the TabStyle defaults apply.
     */
    public final class DelegatingTabStyle extends TabStyleBase {

        public final TabDescriptor delegate;

        public DelegatingTabStyle(TabDescriptor delegate) {
            // Sets the inherited field that getContext returns, so color lookups resolve against
            // the hosting activity.
            activity = TabHost.this.activity;
            this.delegate = delegate;
        }

        @Override
        public final int getScrollMode() {
            return delegate.getScrollMode();
        }

        @Override
        public final int getIconCount() {
            return delegate.getIconCount();
        }

        @Override
        public final boolean isScrollable() {
            return delegate.isScrollable();
        }

        @Override
        public final boolean isTabVisible() {
            return delegate.isTabVisible();
        }

        @Override
        public final List<TabEntry> getTabItems() {
            return delegate.getTabItems();
        }

        @Override
        public final int getStartPosition() {
            return delegate.getStartPosition();
        }

        @Override
        public final int getTabCount() {
            return delegate.getTabCount();
        }

        @Override
        public final int getTabMode() {
            return delegate.getTabMode();
        }

        @Override
        public final boolean isIndicatorEnabled() {
            return delegate.isIndicatorEnabled();
        }

        @Override
        public final boolean isIconTinted() {
            return delegate.isIconTinted();
        }

        @Override
        public final boolean showTitle() {
            return delegate.showTitle();
        }
    }

    /**
     * getContext returns the mutable activity field, which a subclass must set before any color is
     * requested.
     */
    public static abstract class TabStyleBase implements TabStyle {

        public BaseActivity activity;

        @Override
        public final Context getContext() {
            return activity;
        }
    }

    public interface TabIconProvider {

        int getNormalIcon();
        int getSelectedIcon();

        String getTitle();
    }

    /**
     * Only getIconCount, getTabItems, getTabCount and getTabMode must be implemented. The defaults
     * give scroll mode 0, no scrolling, visible tabs, start position -1, the indicator on,
     * untinted icons and shown titles.
     */
    public interface TabDescriptor {

        public int getIconCount();

        default int getScrollMode() {return 0;}

        default boolean isScrollable() {return false;}

        default boolean isTabVisible() {return true;}

        public List<TabEntry> getTabItems();

        default int getStartPosition() {return -1;}

        default boolean isIndicatorEnabled() {return true;}

        default boolean isIconTinted() { return false; }

        default boolean showTitle() { return true; }

        public int getTabCount();

        public int getTabMode();
    }

    public interface TabStyle extends TabDescriptor {

        public default int normalColor() {
            // Always the same color resource, with no theme attribute involved.
            return ContextCompat.getColor(
                    getContext(), R.color.th_tab_icon);
        }

        default public int highlightColor() {
            Logger2 logger = LOG;
            // The resource id comes from ThemeUtils, given the attribute colorThTabIconHighlight
            // and the color th_tab_highlight; ContextCompat then turns that id into a color.
            return ContextCompat.getColor(getContext(), ThemeUtils.resolveResourceId(
                    R.attr.colorThTabIconHighlight, R.color.th_tab_highlight, getContext()));
        }

        public Context getContext();
    }

    public static final class TabEntry {
    }

    public interface TabObserver {
    }
}
