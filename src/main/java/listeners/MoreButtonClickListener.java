package listeners;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnolin.ui.views.BottomBar;

import one.browser.video.downloader.web.navigation.R;

/**
 * Click on the bottom bar's "more" button: opens a popup above it with one row per item of
 * moreButtons. A click on an enabled row closes the popup and reports the item's menu id to the
 * bar's menu click listener, if one is set; disabled rows are shown but do nothing.
 */
public final class MoreButtonClickListener implements View.OnClickListener {
    public final BottomBar bar;

    public MoreButtonClickListener(BottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onClick(View view) {
        if (bar.popupWindow != null && bar.popupWindow.isShowing()) {
            bar.popupWindow.dismiss();
        }
        LayoutInflater inflater = LayoutInflater.from(bar.getContext());
        LinearLayout container = new LinearLayout(bar.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        final PopupWindow popupWindow = new PopupWindow(container, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        for (final BottomBar.BottomBarItem item : bar.moreButtons) {
            View row = inflater.inflate(R.layout.th_popup_action_menu_item, container, false);
            ((ImageView) row.findViewById(R.id.iv_menu_item_icon)).setImageResource(item.iconResId);
            ((TextView) row.findViewById(R.id.tv_menu_item_name)).setText(item.titleResId);
            row.setEnabled(item.enabled);
            if (item.enabled) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        BottomBar.OnMenuClickListener listener = bar.menuClickListener;
                        if (listener != null) {
                            listener.onMenuClick(item.menuId);
                        }
                    }
                });
            }
            container.addView(row);
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
        bar.popupWindow = popupWindow;
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.showAsDropDown(view, 0, -(view.getHeight() + container.getMeasuredHeight()));
    }
}
