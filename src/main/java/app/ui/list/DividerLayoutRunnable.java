/*
 * Shows or hides a list item's divider line and sets its horizontal margins. The divider is
 * created on the first show with full width and a height from resources, then added as the item's
 * last child. Its margins are the item's horizontal margin on both sides, unless a visible icon
 * and a resource flag move the divider past the icon; that case is mirrored for right-to-left
 * layouts. Each run ends with a relayout and redraw so the new margins and visibility appear.
 */
package app.ui.list;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import com.welvelix.common.ui.thinklist.ThinkListItemView;

import androidx.core.content.ContextCompat;
import app.util.SystemUtils;

import one.browser.video.downloader.web.navigation.R;

public final class DividerLayoutRunnable implements Runnable {
    
    public final ThinkListItemView itemView;
    public final boolean showDivider;
    
    public DividerLayoutRunnable(ThinkListItemView itemView, boolean showDivider) {
        this.itemView = itemView;
        this.showDivider = showDivider;
    }
    
    @Override
    public final void run() {
        boolean show = showDivider;
        ThinkListItemView itemView = this.itemView;
        if (show) {
            View view = itemView.iconView;
            Resources resources = itemView.getResources();
            
            // The divider is created only once and reused; later runs only change its margins and
            // visibility.
            if (itemView.dividerView == null) {
                View view1 = new View(itemView.getContext());
                itemView.dividerView = view1;
                view1.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.th_list_divider));
                // Width -1 is MATCH_PARENT, so the divider spans the item.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, resources.getDimensionPixelSize(R.dimen.th_list_item_divider_height));
                itemView.dividerView.setLayoutParams(layoutParams);
                itemView.addView(itemView.dividerView);
            }
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) itemView.dividerView.getLayoutParams();
            // Visibility 0 is VISIBLE. With no icon, a hidden icon, or the flag off, both margins
            // equal the horizontal margin.
            if (view == null || view.getVisibility() != 0 || !resources.getBoolean(R.bool.th_list_item_divider_after_icon)) {
                layoutParams2.setMargins(resources.getDimensionPixelSize(R.dimen.th_list_item_margin_horizontal), 0, resources.getDimensionPixelSize(R.dimen.th_list_item_margin_horizontal), 0);
            } else if (SystemUtils.isRtlLayout(itemView.getContext())) {
                // Right-to-left: the divider ends after the icon on the right side
                int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.th_list_item_margin_horizontal);
                int dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.th_list_item_margin_horizontal) + resources.getDimensionPixelSize(R.dimen.th_list_item_divider_margin_after_icon);
                // With an icon 48px wide, a 16px margin and an 8px after-icon margin, the right
                // margin is 48+16+8 = 72 and the left is 16; an icon not yet laid out has width 0.
                int width = view.getWidth();
                layoutParams2.setMargins(dimensionPixelSize, 0, width + dimensionPixelSize2, 0);
            } else {
                // With the same numbers in left-to-right layout, the left margin is 72 and the
                // right is 16.
                int dimensionPixelSize3 = resources.getDimensionPixelSize(R.dimen.th_list_item_margin_horizontal) + resources.getDimensionPixelSize(R.dimen.th_list_item_divider_margin_after_icon);
                int width2 = view.getWidth();
                int dimensionPixelSize4 = resources.getDimensionPixelSize(R.dimen.th_list_item_margin_horizontal);
                layoutParams2.setMargins(width2 + dimensionPixelSize3, 0, dimensionPixelSize4, 0);
            }
            itemView.dividerView.setLayoutParams(layoutParams2);
            itemView.dividerView.setVisibility(0);
        } else {
            View view2 = itemView.dividerView;
            if (view2 != null) {
                // 8 is GONE, so a hidden divider takes no space; if no divider was ever created
                // there is nothing to hide.
                view2.setVisibility(8);
            }
        }
        // Needed because margins or visibility may have changed, and the item must be measured and
        // drawn again.
        itemView.requestLayout();
        itemView.invalidate();
    }
}
