package listeners;

import android.view.View;

import com.jalnolin.ui.views.BottomBar;

/**
 * Click on one enabled bottom bar button: reports the item's menu id to the bar's menu click
 * listener, if one is set.
 */
public final class BottomItemClickListener implements View.OnClickListener {
    public final BottomBar bar;
    public final BottomBar.BottomBarItem item;

    public BottomItemClickListener(BottomBar bar, BottomBar.BottomBarItem item) {
        this.bar = bar;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        BottomBar.OnMenuClickListener listener = bar.menuClickListener;
        if (listener != null) {
            listener.onMenuClick(item.menuId);
        }
    }
}
