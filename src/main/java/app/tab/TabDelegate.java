/*
 * Connects a TabLayout to a ViewPager2 of TabFragment pages. The constructor picks the style: a
 * provider that already is a TabStyle is used directly, and any other provider is wrapped so that
 * its colors come from the activity. TabPagerAdapter builds each page from its TabInfo list and
 * writes the tag and position into the arguments that TabFragment reads back. tabListener restyles
 * the tab headers, activates the selected page if it exists and records the selection. descriptors
 * and fragmentInfos are both indexed by tab position, so they must list the tabs in the same
 * order.
 */
package app.tab;

import ui.ThemeAttrResolver;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welvelix.common.ui.view.ThTabView;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle2.Logger2;


import androidx.core.content.ContextCompat;

import app.logging.LogUtils;

/**
 * TabDelegate类是一个标签控件委托，用于管理标签控件与对应页面的逻辑。
 */
public final class TabDelegate {

    public static final Logger2 LOG = new Logger2(Logger2.createTag(""));
    public final TabStyle style;
    public final FragmentActivity activity;
    /**
     * Bound to the main looper, so work that TabFragment posts here from onViewCreated runs on the
     * UI thread after the current callback returns.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The constructor does not set these four fields. pagerAdapter and descriptors must be
     * assigned before tabListener receives any event, because it reads them without null checks.
     */
    public TabLayout tabLayout;
    public TabPagerAdapter pagerAdapter;
    public ViewPager2 viewPager;
    /**
     * The listener calls descriptors.get(position) for every tab that has a custom view, so this
     * list needs an entry for each such tab.
     */
    public ArrayList<TabDescriptor> descriptors;
    public String selectedTag = null;
    public int selectedPosition = -1;
    public final ArrayList<TabSelectionListener> listeners = new ArrayList<>();

    public TabDelegate(FragmentActivity activity, TabProvider provider) {
        // activity is assigned before style because ProviderWrapper is an inner class whose
        // constructor copies activity into its context. In the reverse order the wrapper would
        // hold a null context.
        this.activity = activity;
        style = provider instanceof TabStyle ? (TabStyle) provider : new ProviderWrapper(provider);
    }

    /**
     * 监听标签的选中、取消选中和重新选中事件，更新图标颜色并记录当前选中的标签。
     */
    public final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        // Reselecting the current tab only reads its position and tag. Icons, colors,
        // onTabActivated and the stored selection are left untouched.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            if (!listeners.isEmpty()) {
                for (TabSelectionListener listener : listeners) {
                    String tag = pagerAdapter.fragmentInfos.get(position).tag;
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            LogUtils.debug("==> onTabUnselected, position: ", position, LOG);
            // The cast assumes that any custom view on these tabs is a ThTabView. A tab without
            // one skips the restyling but still goes through the fragment lookup below.
            ThTabView customView = (ThTabView) tab.getCustomView();
            if (customView != null) {
                TabDescriptor descriptor = descriptors.get(position);
                customView.setIcon(descriptor.getNormalIcon());
                int color = style.getUnselectedColor();
                customView.setIconColorFilter(color);
                customView.setTitleTextColor(color);
            }
            FragmentManager fragments = pagerAdapter.fragmentManager;
            if (fragments != null) {
                // FragmentStateAdapter adds each page's fragment under the tag "f" + item id.
                TabFragment fragment = (TabFragment) fragments.findFragmentByTag("f" + pagerAdapter.getItemId(position));
            }
            if (!listeners.isEmpty()) {
                //noinspection Java8ListForEach
                for (TabSelectionListener listener : listeners) {
                    String tag = pagerAdapter.fragmentInfos.get(position).tag;
                }
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            LogUtils.debug("==> onTabSelected, position: ", position, LOG);
            ThTabView customView = (ThTabView) tab.getCustomView();
            if (customView != null) {
                TabDescriptor descriptor = descriptors.get(position);
                customView.setIcon(descriptor.getSelectedIcon());
                int color = style.getSelectedColor();
                customView.setIconColorFilter(color);
                customView.setTitleTextColor(color);
            }

            // ViewPager2 creates pages lazily, so the fragment for this position may not exist
            // yet, and then onTabActivated is skipped. Because the adapter keeps the default item
            // ids, position 2 is looked up under "f2".
            FragmentManager fragments = pagerAdapter.fragmentManager;
            TabFragment fragment = null;
            if (fragments != null) {
                fragment = (TabFragment) fragments.findFragmentByTag("f" + pagerAdapter.getItemId(position));
            }
            if (fragment != null) {
                fragment.onTabActivated();
            }
            // The selection is stored after onTabActivated runs. Inside that callback,
            // selectedPosition and selectedTag still hold the previous tab, or -1 and null on the
            // first selection.
            selectedPosition = position;
            selectedTag = pagerAdapter.fragmentInfos.get(position).tag;
            if (!listeners.isEmpty()) {
                //noinspection Java8ListForEach
                for (TabSelectionListener listener : listeners) {
                    // 监听器接口没有回调方法
                }
            }
        }
    };

    /**
     * 由 Context 提供样式颜色的基类
     */
    public abstract static class ContextTabStyle implements TabStyle {

        /**
         * Nothing in this class sets this field. A subclass must assign it before any default
         * color method runs, because those methods pass getContext() straight to ContextCompat.
         */
        public Context context;

        @Override
        public final Context getContext() {
            return context;
        }
    }

    /**
     * 为每个标签创建对应 Fragment 的适配器
     */
    public static final class TabPagerAdapter extends FragmentStateAdapter {

        /**
         * Entry i describes page i, and the size of this list is the page count that ViewPager2
         * sees through getItemCount.
         */
        public final ArrayList<TabInfo> fragmentInfos = new ArrayList<>();
        public final FragmentManager fragmentManager;

        public TabPagerAdapter(FragmentActivity fragmentHost) {
            super(fragmentHost);
            // This is the same support FragmentManager that FragmentStateAdapter uses for an
            // activity host, which is why the listener can find pages here by their "f" tags.
            fragmentManager = fragmentHost.getSupportFragmentManager();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            LogUtils.debug("==> createFragment, position: ", position, LOG);
            TabInfo info = fragmentInfos.get(position);
            Bundle args = new Bundle();
            args.putString("FragmentTag", info.tag);
            args.putInt("FragmentPosition", position);

            FragmentFactory classLoader = fragmentManager.getFragmentFactory();
            TabFragment.class.getClassLoader();
            // The class is instantiated by name through the manager's FragmentFactory, so with the
            // default factory it needs a public no-argument constructor. The cast also requires
            // fragmentClass to be TabFragment or a subclass of it.
            TabFragment tab = (TabFragment) classLoader.instantiate(TabFragment.class.getClassLoader(), info.fragmentClass.getName());
            // Caller arguments are merged after the two defaults, so a FragmentTag or
            // FragmentPosition entry in info.arguments replaces the adapter's value. A null Bundle
            // adds nothing.
            if (info.arguments != null) {
                args.putAll(info.arguments);
            }
            tab.setArguments(args);
            return tab;
        }

        @Override
        public final int getItemCount() {
            return fragmentInfos.size();
        }

        /**
         * 得到标签视图
         *
         * @param tag 标签
         * @return 标签视图，找不到时为 null
         */
        public final TabFragment findFragment(String tag) {
            // Matching uses TabFragment.tag, which is set in onCreate, so only fragments currently
            // in the manager whose onCreate has run can be found. Fragments of other types are
            // skipped, the first match wins and a null tag returns null at once.
            if (tag != null) {
                List<Fragment> fragments = this.fragmentManager.getFragments();
                if (fragments != null) {
                    int size = fragments.size();
                    for (int i = 0; i < size; i++) {
                        Fragment found = fragments.get(i);
                        TabFragment tab = found instanceof TabFragment ? (TabFragment) found : null;
                        if (tab != null) {
                            if (tag.equals(tab.tag)) {
                                return tab;
                            }
                        }
                    }
                }
            }
            return null;
        }

        /**
         * 标签页信息
         */
        public static final class TabInfo {

            public final String tag;
            public final Class<?> fragmentClass;
            public final Bundle arguments;

            public TabInfo(String tag, Class<?> fragmentClass, Bundle arguments) {
                this.tag = tag;
                this.fragmentClass = fragmentClass;
                this.arguments = arguments;
            }
        }
    }

    /**
     * 标签配置接口
     */
    public interface TabProvider {

        List<TabItem> getTabs();

        /**
         * 默认标签位置
         *
         * @return 默认返回-1
         */
        default int getDefaultPosition() {
            return -1;
        }

        /**
         * 标签数目
         *
         * @return 返回显示的标签数目
         */
        int getTabCount();

        int getTabType();

        /**
         * 图标位置
         *
         * @return 返回标签图标位置
         */
        int getIconPosition();

        /**
         * 起始位置
         *
         * @return 默认返回0
         */
        default int getStartPosition() {
            return 0;
        }

        /**
         * 是否需要滚动
         *
         * @return 返回true，则表示需要滚动
         */
        default boolean isScrollable() {
            return false;
        }

        /**
         * 是否平滑滚动
         *
         * @return 返回true，则表示平稳滚动
         */
        default boolean isSmoothScroll() {
            return true;
        }

        /**
         * 判断是否可以看
         *
         * @return 返回true，则表示可见
         */
        default boolean isVisible() {
            return true;
        }

        /**
         * 检查自定义标签 @return 默认为false
         */
        default boolean isCustomTabs() {
            return false;
        }
    }

    /**
     * 将 TabProvider 包装为 TabStyle
     */
    public final class ProviderWrapper extends ContextTabStyle {

        public final TabProvider provider;

        public ProviderWrapper(TabProvider provider) {
            super();
            this.context = activity;
            this.provider = provider;
        }

        /**
         * Each method forwards to the wrapped provider, including the default ones, so the
         * provider's overrides still apply. The color methods are not forwarded, so they keep the
         * TabStyle defaults with the activity as context.
         */
        @Override
        public List<TabItem> getTabs() {
            return provider.getTabs();
        }

        @Override
        public int getTabCount() {
            return provider.getTabCount();
        }

        @Override
        public int getTabType() {
            return provider.getTabType();
        }

        @Override
        public int getIconPosition() {
            return provider.getIconPosition();
        }

        @Override
        public int getStartPosition() {
            return provider.getStartPosition();
        }

        @Override
        public boolean isScrollable() {
            return provider.isScrollable();
        }

        @Override
        public boolean isSmoothScroll() {
            return provider.isSmoothScroll();
        }

        @Override
        public int getDefaultPosition() {
            return provider.getDefaultPosition();
        }

        @Override
        public boolean isVisible() {
            return provider.isVisible();
        }

        @Override
        public boolean isCustomTabs() {
            return provider.isCustomTabs();
        }
    }

    /**
     * 这段代码定义了一个接口`TabStyle`，它扩展了`TabProvider`接口，并提供了一些默认方法来获取标签栏的样式。
     * 接口中的默认方法用于获取选中标签的颜色、高亮标签的颜色、未选中标签的颜色和背景颜色。
     */
    public interface TabStyle extends TabProvider {

        /**
         * ThemeAttrResolver resolves a resource id from two fixed ids and the context, and
         * ContextCompat turns that id into a color int. The lookup is repeated on every call.
         */
        default int getSelectedColor() {
            Logger2 log = LOG;
            return ContextCompat.getColor(
                    getContext(),
                    ThemeAttrResolver.resolveResourceId(
                            2130969023,
                            2131101167,
                            getContext()
                    )
            );
        }

        /**
         * Uses the same lookup as getSelectedColor, so the highlight and selected colors are equal
         * unless an implementation overrides one of them.
         */
        default int getHighlightColor() {
            Logger2 log = LOG;
            return ContextCompat.getColor(
                    getContext(),
                    ThemeAttrResolver.resolveResourceId(
                            2130969023,
                            2131101167,
                            getContext()
                    )
            );
        }

        default int getUnselectedColor() {
            return ContextCompat.getColor(getContext(), 2131101168);
        }

        default int getBackgroundColor() {
            return ContextCompat.getColor(getContext(), 2131101166);
        }

        /**
         * Every default color method calls this, so it must return a non-null context.
         */
        Context getContext();
    }

    /**
     * 标签选择监听器
     */
    public interface TabSelectionListener {
    }


    public interface TabDescriptor {

        String getTag();

        /**
         * The listener passes getNormalIcon to ThTabView.setIcon when a tab is unselected and
         * getSelectedIcon when it is selected.
         */
        int getNormalIcon();

        int getSelectedIcon();

    }

    public static final class TabItem {

    }
}
