package app.preview;

import com.sollevik.feature.browser.ui.view.touchimageview.ViewPager;

/**
 * Base class providing the adapter to populate pages inside of
 * a {@link ViewPager}.
 */
public abstract class PreviewPagerAdapter {
    public ViewPager.PagerObserver dataSetObserver;

    /**
     * Return the number of views available.
     */
    public abstract int getCount();

    /**
     * Create the page for the given position, add its view to the pager and return it.
     */
    public abstract Object instantiateItem(ViewPager container, int position);

    /**
     * Remove a page for the given position.
     */
    public abstract void destroyItem(ViewPager container, int position, Object object);
}
