/*
 * Keeps items, the list of pages the adapter has made, in step with curItem: populate destroys
 * pages more than one away and instantiates missing neighbours, and setAdapter,
 * setCurrentItemInternal and the adapter's PagerObserver each call it. Layout then places each
 * child that is a held page object at its position times (width + pageMargin), and scrolls so the
 * current page fills the view. onDraw paints marginDrawable into the gaps between pages. Paging
 * only jumps, by scrollTo, and the listener hears of a selection only when curItem actually
 * changes.
 */
package com.sollevik.feature.browser.ui.view.touchimageview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.preview.PreviewPagerAdapter;

/**
 * The image preview's own pager: pages of {@link PreviewPagerAdapter} laid side by side, one
 * screen wide each with a margin between them, scrolled to the current page. The adapter makes the
 * current page and its neighbours (instantiateItem); pages more than one away from the current
 * one are handed back to the adapter's destroyItem.
 */
public class ViewPager extends ViewGroup {
    /**
     * Orders pages by ascending position; populate and the observer sort items with it so the list
     * runs left to right.
     */
    public static final Comparator<ItemInfo> COMPARATOR = new Comparator<ItemInfo>() {
        @Override
        public int compare(ItemInfo a, ItemInfo b) {
            return a.position - b.position;
        }
    };

    /**
     * The pages the adapter has currently made, at most three after populate: curItem and its
     * neighbours, each paired with the object instantiateItem returned.
     */
    public final ArrayList<ItemInfo> items = new ArrayList<>();
    public PreviewPagerAdapter adapter;
    /**
     * While true, populate returns at once and leaves items as they are.
     */
    public boolean populatePending;
    /**
     * Index of the page shown; setCurrentItemInternal keeps it within 0..count-1 and setAdapter
     * resets it to 0.
     */
    public int curItem;
    public int pageMargin;
    public Drawable marginDrawable;
    public OnPageChangeListener onPageChangeListener;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class ItemInfo {
        public Object object;
        public int position;
    }

    /** Tells the pager of a change in its adapter's data. */
    public static class PagerObserver extends DataSetObserver {
        public final ViewPager owner;

        public PagerObserver(ViewPager owner) {
            this.owner = owner;
        }

        @Override
        public void onChanged() {
            Collections.sort(owner.items, COMPARATOR);
            // Populate drops pages at positions at or past the new count and creates missing
            // neighbours; requestLayout then places them again.
            owner.populate();
            owner.requestLayout();
        }
    }

    public interface OnPageChangeListener {
        default void onPageSelected(int position) {
        }
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
        // Page positions depend on the margin, so a new layout is needed.
        requestLayout();
    }

    public void setPageMarginDrawable(Drawable d) {
        marginDrawable = d;
        // A ViewGroup skips onDraw while willNotDraw is set, so drawing is turned on only when
        // there is a drawable to paint.
        setWillNotDraw(d == null);
        invalidate();
    }

    public void setAdapter(PreviewPagerAdapter adapter) {
        if (this.adapter != null) {
            // The old adapter stops reporting to this pager, and every page it made is handed back
            // before the list is cleared.
            this.adapter.dataSetObserver = null;
            for (ItemInfo ii : items) {
                this.adapter.destroyItem(this, ii.position, ii.object);
            }
            items.clear();
        }
        this.adapter = adapter;
        // Starting at page 0, populate makes pages 0 and 1 when the adapter has at least two.
        curItem = 0;
        if (adapter != null) {
            adapter.dataSetObserver = new PagerObserver(this);
            populate();
        }
        requestLayout();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // Clamps into range: with 5 pages, 7 becomes 4 and -2 becomes 0.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != curItem;
        // An unchanged page is skipped unless always is set or no pages are held yet, in which
        // case populate still has to make them.
        if (!always && !changed && !items.isEmpty()) {
            return;
        }
        curItem = item;
        populate();
        // Pages are one view wide, so a smooth scroll is a jump as well.
        scrollTo(item * (getWidth() + pageMargin), 0);
        if (changed && onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(item);
        }
    }

    /**
     * Hands back to the adapter the pages that are more than one away from the current one, and
     * has it make the current page and its neighbours that the pager doesn't hold yet.
     */
    public void populate() {
        if (adapter == null || populatePending) {
            return;
        }
        // Walks backwards so that removing by index doesn't skip the next entry. Example: curItem
        // 3 of 5 keeps pages 2, 3 and 4 and destroys 0 and 1.
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo ii = items.get(i);
            if (Math.abs(ii.position - curItem) > 1 || ii.position >= adapter.getCount()) {
                items.remove(i);
                adapter.destroyItem(this, ii.position, ii.object);
            }
        }
        // Runs from curItem-1 to curItem+1, clipped to 0..count-1; with count 0 the upper bound is
        // -1 and nothing is made.
        for (int pos = Math.max(0, curItem - 1); pos <= Math.min(curItem + 1, adapter.getCount() - 1); pos++) {
            boolean held = false;
            for (ItemInfo ii : items) {
                held |= ii.position == pos;
            }
            if (!held) {
                ItemInfo ii = new ItemInfo();
                ii.position = pos;
                ii.object = adapter.instantiateItem(this, pos);
                items.add(ii);
            }
        }
        // New pages are appended at the end, so the list is sorted again.
        Collections.sort(items, COMPARATOR);
    }

    /**
     * Returns true only when there was a page to the left and the pager moved to it.
     */
    public boolean pageLeft() {
        if (curItem > 0) {
            setCurrentItemInternal(curItem - 1, true, false, 0);
            return true;
        }
        return false;
    }

    public boolean pageRight() {
        if (adapter != null && curItem < adapter.getCount() - 1) {
            setCurrentItemInternal(curItem + 1, true, false, 0);
            return true;
        }
        return false;
    }

    /**
     * Matches by identity: a child is found only if it is the very object instantiateItem
     * returned.
     */
    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : items) {
            if (ii.object == child) {
                return ii;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // Each child is measured exactly to the pager's size less padding, so every page is one
        // screen wide.
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = infoForChild(child);
            // Children that aren't held pages are skipped and keep their previous placement.
            if (ii == null) {
                continue;
            }
            // With width 1080 and margin 40, page 2 starts at 2240 plus the left padding.
            int left = ii.position * (width + pageMargin) + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        // Scrolling by the same stride brings the current page to the view's left edge.
        scrollTo(curItem * (width + pageMargin), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (marginDrawable == null || pageMargin <= 0 || adapter == null) {
            return;
        }
        int width = getWidth();
        for (int pos = 0; pos < adapter.getCount() - 1; pos++) {
            // The gap after page pos starts where that page ends: width 1080, margin 40 and pos 0
            // give 1080 to 1120. There are count-1 gaps.
            int left = (pos + 1) * (width + pageMargin) - pageMargin;
            marginDrawable.setBounds(left, 0, left + pageMargin, getHeight());
            marginDrawable.draw(canvas);
        }
    }
}
