/*
 * A bar that shows a row of icon-and-label buttons plus an optional "more" button, built from two
 * item lists. Callers set buttons, moreButtons and showMenuEntrance, then call
 * getConfigure().refresh(), which clears the row and inflates a fresh button for each item.
 * Changing the fields alone redraws nothing. Enabled items get a BottomItemClickListener and the
 * enabled colour, while disabled ones get only the disabled colour. The more button gets a
 * MoreButtonClickListener when at least one of its items is enabled.
 */
package com.jalnolin.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.util.Iterator;
import java.util.List;

import listeners.BottomItemClickListener;
import listeners.MoreButtonClickListener;

import one.browser.video.downloader.web.navigation.R;

public class BottomBar extends FrameLayout {
    public final Configure configure = new Configure();
    public final LinearLayout buttonContainer;
    public List<BottomBarItem> buttons;
    public List<BottomBarItem> moreButtons;
    public boolean showMenuEntrance;
    public OnMenuClickListener menuClickListener;
    public PopupWindow popupWindow;
    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches th_bottom_bar directly under the FrameLayout
        // and returns this view, so ll_bar_buttons is looked up among the inflated children.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View panel = inflater.inflate(R.layout.th_bottom_bar, this);
        buttonContainer = panel.findViewById(R.id.ll_bar_buttons);
    }

    public Configure getConfigure() {
        return configure;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    /**
     * Read only by refresh, so it takes effect at the next refresh.
     */
    public void setShowMenuEntrance(boolean input) {
        this.showMenuEntrance = input;
    }

    public interface OnMenuClickListener {
        void onMenuClick(int itemId);
    }

    /**
     * refresh reads the icon, title and enabled flag. It does not use menuId or order, so buttons
     * appear in list order.
     */
    public static final class BottomBarItem {

        @DrawableRes
        public final int iconResId;
        @StringRes
        public final int titleResId;
        public final int menuId;
        public final int order;
        public final boolean enabled;

        public BottomBarItem(int menuId, int order, int iconResId, int titleResId, boolean enabled) {
            this.iconResId = iconResId;
            this.titleResId = titleResId;
            this.menuId = menuId;
            this.order = order;
            this.enabled = enabled;
        }
    }

    public final class Configure {
        public final void refresh() {
            // Clearing first makes repeated refreshes replace the row rather than append to it.
            BottomBar.this.buttonContainer.removeAllViews();

            // With no main buttons the method returns before the more button, so the row stays
            // empty even when moreButtons has items.
            if (BottomBar.this.buttons == null || BottomBar.this.buttons.isEmpty()) {
                return;
            }

            Iterator<BottomBarItem> iter = BottomBar.this.buttons.iterator();
            while (iter.hasNext()) {
                BottomBarItem item = iter.next();
                boolean enabled = item.enabled;

                // Inflated with attachToRoot false so the container's layout params are applied,
                // then added explicitly at the end of the loop.
                View button = LayoutInflater.from(BottomBar.this.getContext())
                        .inflate(R.layout.view_bottom_bar_button, BottomBar.this.buttonContainer, false);
                ImageView iconView = button.findViewById(R.id.iv_menu);
                TextView textView = button.findViewById(R.id.tv_menu_name);

                iconView.setImageResource(item.iconResId);
                // A disabled item gets no click listener here; only its colour marks it as
                // disabled.
                if (enabled) {
                    button.setOnClickListener(new BottomItemClickListener(BottomBar.this, item));
                }
                iconView.setColorFilter(ContextCompat.getColor(
                        getContext(), enabled ? R.color.fe_button_enable : R.color.fe_button_disable));
                textView.setTextColor(ContextCompat.getColor(
                        getContext(), enabled ? R.color.fe_button_enable : R.color.fe_button_disable));
                button.setBackgroundResource(R.drawable.th_bg_ripple_select);
                textView.setText(item.titleResId);
                BottomBar.this.buttonContainer.addView(button);
            }

            // When false, moreButtons is ignored entirely.
            if (!BottomBar.this.showMenuEntrance) {
                return;
            }

            if (BottomBar.this.moreButtons != null && BottomBar.this.moreButtons.size() > 0) {
                View button = LayoutInflater.from(BottomBar.this.getContext()).inflate(R.layout.view_bottom_bar_button,
                        BottomBar.this.buttonContainer, false);
                ImageView iconView = button.findViewById(R.id.iv_menu);
                TextView textView = button.findViewById(R.id.tv_menu_name);

                iconView.setImageResource(R.drawable.fe_ic_vector_list_more);
                button.setBackgroundResource(R.drawable.th_bg_ripple_select);
                textView.setText(R.string.more);

                // The "more" button is enabled only if at least one of its items is enabled
                boolean disabled = true;
                // Stops at the first enabled item. For example, items with enabled flags false,
                // true, false leave disabled as false after the second item.
                List<BottomBarItem> items = BottomBar.this.moreButtons;
                if (items != null) {
                    Iterator<BottomBarItem> iterator = items.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().enabled) {
                            disabled = false;
                            break;
                        }
                    }
                }

                iconView.setColorFilter(ContextCompat.getColor(
                        BottomBar.this.getContext(), disabled ? R.color.fe_button_disable : R.color.fe_button_enable));
                textView.setTextColor(ContextCompat.getColor(BottomBar.this.getContext(),
                        disabled ? R.color.fe_button_disable : R.color.fe_button_enable));
                // When every item is disabled, the more button is shown greyed and gets no click
                // listener.
                if (!disabled) {
                    button.setOnClickListener(new MoreButtonClickListener(BottomBar.this));
                }
                BottomBar.this.buttonContainer.addView(button);
            }
        }
    }
}
