/*
 * Shows function shortcuts as a horizontal pager with a row of page dots under it. The constructor
 * inflates the layout and keeps the pager and dot view. pageChangeListener moves the dot highlight
 * to each selected page, but only once it is registered on the pager. FunctionPageAdapter builds
 * the pages: pageItems maps a page index to that page's items, and each bound page is a GridLayout
 * with columnCount equal-width cells whose clicks go to FunctionItemClickListener. Set pageItems
 * with keys 0..n-1 and set columnCount before binding, because getItemCount counts map entries
 * while onBindViewHolder looks a page up by its position.
 */
package com.sollevik.feature.browser.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.download.ui.DelegatingCallback;

import app.browser.ui2.FunctionItemClickListener;

import com.bumptech.glide.Glide;

import app.home.holder.HomeFunctionIconViewHolder;

import downloadmodel.FunctionItem;

import one.browser.video.downloader.web.navigation.R;

import java.util.HashMap;
import java.util.List;

public class FunctionPageLayout extends ConstraintLayout {
    public final NavigationDotView dotView;
    public final ViewPager2 viewPager;
    public FunctionPageAdapter adapter;

    /**
     * Keeps the dot highlight in step with the pager. selectDot indexes the dot array by position,
     * so the dot view needs at least as many dots as the pager has pages.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public final void onPageSelected(int position) {
            FunctionPageLayout.this.dotView.selectDot(position);
        }
    };

    public FunctionPageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children directly, so the two
        // lookups below search this view's own subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_function, this);
        viewPager = view.findViewById(R.id.view_pager);
        dotView = view.findViewById(R.id.navigation_dot_view);
    }


    public static final class FunctionPageAdapter extends RecyclerView.Adapter<FunctionPageAdapter.FunctionRowHolder> {
        public DelegatingCallback itemClickHandler;
        public final Context context;
        /**
         * Columns per page. Items are placed at column indices from 0 up to the page size, so this
         * must cover the largest page.
         */
        public int columnCount;

        /**
         * Keyed by page index. With keys 0, 1 and 2 there are three pages. A position missing from
         * the map leaves that holder's grid exactly as it was.
         */
        public HashMap<Integer, List<FunctionItem>> pageItems = new HashMap<>();

        public static final class FunctionRowHolder extends RecyclerView.ViewHolder {
            public final GridLayout container;

            public FunctionRowHolder(@NonNull View itemView) {
                super(itemView);
                this.container = itemView.findViewById(R.id.container_layout);
            }
        }

        public FunctionPageAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public final FunctionRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent with attachToRoot false, so the row gets the pager's
            // layout params and RecyclerView attaches it itself.
            View rowView = LayoutInflater.from(context).inflate(R.layout.item_function_layout, parent, false);
            return new FunctionRowHolder(rowView);
        }

        @Override
        public final void onBindViewHolder(@NonNull FunctionRowHolder holder, int position) {
            List<FunctionItem> rowItems = pageItems.get(position);

                if (rowItems != null) {
                    GridLayout container = holder.container;
                    // A recycled holder still contains the cells of the page it showed before
                    container.removeAllViews();
                    container.setColumnCount(columnCount);
                    for (FunctionItem item : rowItems) {
                        // Each cell is inflated fresh on every bind. With a null parent its root
                        // layout params are lost, which is why GridLayout params are built below.
                        View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_function, null, false);
                        HomeFunctionIconViewHolder functionViewHolder = new HomeFunctionIconViewHolder(itemView);
                        functionViewHolder.title.setText(item.title);
                        // Glide loads the icon asynchronously, tied to the icon view's context.
                        Glide.with(functionViewHolder.icon.getContext()).load(item.icon).into(functionViewHolder.icon);
                        String title = null;
                        if (TextUtils.isEmpty(title)) {
                            functionViewHolder.redDotText.setVisibility(View.GONE);
                        } else {
                            functionViewHolder.redDotText.setText(title);
                            functionViewHolder.redDotText.setVisibility(View.VISIBLE);
                        }
                        // The listener gets both the adapter and the item, so a click can be
                        // routed through the adapter's itemClickHandler.
                        functionViewHolder.itemView.setOnClickListener(new FunctionItemClickListener(this, item));
                        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                        // Width 0 combined with the column weight of 1 below makes GridLayout
                        // split the row width evenly among all columns.
                        layoutParams.width = 0;
                        layoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT;
                        // indexOf compares with equals, so two equal items on one page resolve to
                        // the same column.
                        layoutParams.columnSpec = GridLayout.spec(rowItems.indexOf(item), 1f);
                        layoutParams.rowSpec = GridLayout.spec(0, 1f);
                        functionViewHolder.itemView.setLayoutParams(layoutParams);

                        container.addView(functionViewHolder.itemView);
                    }

                    // Fill the remaining columns with empty cells so the items keep equal widths
                    int emptyCells = columnCount - rowItems.size();
                    // With 4 columns and 3 items, one filler goes into column 3. If a page holds
                    // more items than columns, emptyCells is negative and no filler is added.
                    for (int i = 0; i < emptyCells; i++) {
                        View emptyView = new View(context);
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                        params.width = 0;
                        // Zero height means the filler adds no row height; only its weighted width
                        // counts.
                        params.height = 0;
                        params.columnSpec = GridLayout.spec(rowItems.size() + i, 1f);
                        emptyView.setLayoutParams(params);
                        container.addView(emptyView);
                    }
                }
            }

        @Override
        public final int getItemCount() {
            // A null map counts as zero pages.
            return pageItems != null ? pageItems.size() : 0;
        }
    }
}
