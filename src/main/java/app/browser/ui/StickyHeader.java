package app.browser.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import expandable.ExpandableGroup;
import app.junk.ExpandableRecyclerAdapter;
import app.mireria.list.BaseViewHolder2;
import app.mireria.list.MireRiaItemHolder;
import app.ui.listener2.ClickDispatcher;

/**
 * Overlays one group header on a RecyclerView. A single group holder is created once, then rebound
 * and shifted as the list scrolls. GVH must be a MireRiaItemHolder because layoutHeader finds
 * group rows by that type.
 */
public final class StickyHeader<GVH extends MireRiaItemHolder, CVH extends BaseViewHolder2, T> {

    @NonNull
    public final ExpandableRecyclerAdapter<GVH, CVH, T> adapter;
    @NonNull
    public final ViewGroup container;
    @NonNull
    public final RecyclerView recyclerView;

    public GVH headerHolder;
    /**
     * -1 means nothing is bound. The observer resets it to -1 after inserts or removals at or
     * before it, so the next scroll rebinds.
     */
    public int headerPosition = -1;

    public StickyHeader(@NonNull ViewGroup container, @NonNull RecyclerView recyclerView,
                        @NonNull ExpandableRecyclerAdapter<GVH, CVH, T> adapter) {
        this.container = container;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    /**
     * Rebinds the header holder and measures the header container at its parent's exact width,
     * with height capped at the parent's height. headerHolder is set only by installHeader, so
     * that must run first.
     */
    public static <GVH extends MireRiaItemHolder, CVH extends BaseViewHolder2, T> void bindHeader(
            StickyHeader<GVH, CVH, T> stickyHeader, int position) {
        final ExpandableRecyclerAdapter<GVH, CVH, T> adapter = stickyHeader.adapter;

        GVH holder = stickyHeader.headerHolder;
        adapter.onBindViewHolder(holder, position);
        View headerView = stickyHeader.container;
        ViewGroup headerContainer = (ViewGroup) headerView.getParent();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                headerContainer.getWidth(), View.MeasureSpec.EXACTLY
        );
        int heightSpec = View.MeasureSpec.makeMeasureSpec(
                headerContainer.getHeight(), View.MeasureSpec.AT_MOST
        );
        headerView.measure(widthSpec, heightSpec);
    }

    /**
     * The next group row pushes the header up. For example, with a header height of 48, top
     * padding of 0 and the next group row's top at 30, the offset is -18. Once that top reaches 48
     * or more, the offset clamps to 0.
     */
    public static <GVH extends MireRiaItemHolder, CVH extends BaseViewHolder2, T> void layoutHeader(
            StickyHeader<GVH, CVH, T> stickyHeader) {
        final RecyclerView recyclerView = stickyHeader.recyclerView;
        int childPosition = stickyHeader.findFirstVisiblePosition();
        // No row is visible, so the header returns to its resting place.
        if (childPosition == -1) {
            stickyHeader.headerHolder.itemView.setY(0);
            return;
        }
        int childBelowHeaderPosition = childPosition + 1;
        // Returns null when that row is not laid out, which falls to the else branch and leaves
        // the header at 0.
        RecyclerView.ViewHolder holderBelowHeader =
                recyclerView.findViewHolderForAdapterPosition(childBelowHeaderPosition);

        if (holderBelowHeader instanceof MireRiaItemHolder) {
            // the next group item pushes the sticky header up once it reaches the header's bottom
            int offset = holderBelowHeader.itemView.getTop() - stickyHeader.headerHolder.itemView.getMeasuredHeight() - recyclerView.getPaddingTop();
            offset = Math.min(0, offset);
            stickyHeader.headerHolder.itemView.setY(offset);
        } else {
            // no group item right below, so the header stays at the top
            stickyHeader.headerHolder.itemView.setY(0);
        }
    }

    /**
     * Call once only. Each call adds another container, another scroll listener and another data
     * observer. The top margin copies the padding at call time, and later padding changes are not
     * followed.
     */
    public final void installHeader() {
        // the header view is wrapped in a container placed below the RecyclerView's top padding
        final RecyclerView recyclerView = this.recyclerView;
        final ExpandableRecyclerAdapter<GVH, CVH, T> adapter = this.adapter;

        FrameLayout headerContainer = new FrameLayout(recyclerView.getContext());
        final ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(0, recyclerView.getPaddingTop(), 0, 0);
        headerContainer.setLayoutParams(layoutParams);

        // The wrapper goes into `container`, which therefore has to sit over the RecyclerView for
        // the header to show on top.
        container.addView(headerContainer);

        GVH headerHolder = adapter.onCreateGroupViewHolder(headerContainer);
        headerContainer.addView(headerHolder.itemView);
        this.headerHolder = headerHolder;
        headerHolder.itemView.setOnClickListener(new ClickDispatcher(this, 2));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int firstVisiblePosition = findFirstVisiblePosition();

                if (firstVisiblePosition == -1) {
                    return;
                }

                ExpandableGroup<T> group = adapter.getGroupItem(firstVisiblePosition);
                // Maps the flat adapter position to its group, then to that group's index in
                // adapter.items. A group missing from the list yields -1.
                int groupIndex = adapter.items.indexOf(group);

                // first determines if the sticky header should change
                if (headerPosition != groupIndex) {
                    bindHeader(StickyHeader.this, groupIndex);
                    headerPosition = groupIndex;
                }
                // and then determines if the sticky header should move
                layoutHeader(StickyHeader.this);
                // Forces a redraw after the header's contents or Y offset change.
                StickyHeader.this.headerHolder.itemView.invalidate();
            }
        });

        // Keeps the header in step with adapter changes as well as with scrolling.
        adapter.registerAdapterDataObserver(new HeaderObserver());
    }

    public final class HeaderObserver extends RecyclerView.AdapterDataObserver {
        // the header this observer belongs to, read by DeferredAction
        final StickyHeader<GVH, CVH, T> owner = StickyHeader.this;

        @Override
        public void onChanged() {
            // Defers the rebind to a later message on the view's queue instead of running it
            // inside the change notification.
            recyclerView.postDelayed(new DeferredAction(this, 0), 1);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            int headerPosition = StickyHeader.this.headerPosition;
            // Rebinds only when a row in [positionStart, positionStart + itemCount) belongs to the
            // group shown in the header.
            if (headerPosition == -1) {
                return;
            }
            for (int i = positionStart; i < positionStart + itemCount; i++) {
                ExpandableGroup<T> group = adapter.getGroupItem(i);
                if (adapter.items.indexOf(group) == headerPosition) {
                    bindHeader(StickyHeader.this, headerPosition);
                    return;
                }
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Positions at or after the insert point shift, so the cached value is dropped and the
            // next scroll rebinds.
            if (positionStart <= StickyHeader.this.headerPosition) {
                StickyHeader.this.headerPosition = -1;
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (positionStart <= StickyHeader.this.headerPosition) {
                StickyHeader.this.headerPosition = -1;
            }
        }
    }

    /**
     * Returns -1 when there are no rows. Without a LinearLayoutManager, it falls back to the first
     * attached child, whose adapter position can also be -1.
     */
    public final int findFirstVisiblePosition() {
        final RecyclerView rv = recyclerView;
        final RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();

        // `LinearLayoutManager` can determine the partially visible item
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }

        // see if the RecyclerView has at least one child to represent the visible position
        View childInSight = rv.getChildAt(0);
        if (childInSight == null) {
            return -1;
        }

        return rv.getChildAdapterPosition(childInSight);
    }
}
