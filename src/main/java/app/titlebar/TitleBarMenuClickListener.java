/*
 * Builds and shows the title bar's popup menu when the anchor view is clicked. It inflates a
 * container and styles it from TitleBar fields (background, cached padding, elevation). It then
 * adds one row per TitleButton from startIndex to the end of the list, each with an icon, text,
 * highlight, disabled state, indicator and ClickHandler. Finally it sizes a PopupWindow to the
 * measured content, picks an animation by row count and layout direction, shows it near the
 * anchor, and stores it in titleBar.popupWindow. The popup's dismissal goes through
 * TitleBarDismissListener, and the popup callback's host is told when the menu is shown.
 */
package app.titlebar;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.file2.AppUtils;
import app.util.DensityUtils;
import app.tvplayer.view.TitleBarListener;
import app.ui.support.ClickHandler;
import com.welvelix.common.ui.view.TitleBar;

import java.util.List;

public final class TitleBarMenuClickListener implements View.OnClickListener {
    public final TitleBar titleBar;
    public final List items;
    public final int startIndex;

    public TitleBarMenuClickListener(TitleBar titleBar, List items, int startIndex) {
        this.titleBar = titleBar;
        this.items = items;
        this.startIndex = startIndex;
    }

    @Override
    public final void onClick(View v) {
        TitleBar titleBar = this.titleBar;
        // The root is inflated fresh on every click and must be a FrameLayout, since the elevation
        // branch gives the container FrameLayout.LayoutParams.
        View contentView = (FrameLayout) View.inflate(this.titleBar.getContext(), 2131559494, null);
        
        LinearLayout menuItemContainerLayout = contentView.findViewById(2131364205);
        Drawable popupMenuBackgroundDrawable = titleBar.popupMenuBackground;
        // With a custom background, the padding fields are not seeded, so any still at zero or
        // below are applied as they are at the setPadding call.
        if (popupMenuBackgroundDrawable != null) {
            menuItemContainerLayout.setBackground(popupMenuBackgroundDrawable);
        } else {
            // Each padding field at zero or below is seeded once from the layout's own padding and
            // cached on the title bar for later clicks. A positive configured value is kept.
            if (titleBar.popupMenuPaddingStart <= 0) {
                titleBar.popupMenuPaddingStart = menuItemContainerLayout.getPaddingStart();
            }

            if (titleBar.popupMenuPaddingTop <= 0) {
                titleBar.popupMenuPaddingTop = menuItemContainerLayout.getPaddingTop();
            }

            if (titleBar.popupMenuPaddingEnd <= 0) {
                titleBar.popupMenuPaddingEnd = menuItemContainerLayout.getPaddingEnd();
            }

            if (titleBar.popupMenuPaddingBottom <= 0) {
                titleBar.popupMenuPaddingBottom = menuItemContainerLayout.getPaddingBottom();
            }
        }

        // This drops any children the layout declares, so only the rows built below appear.
        menuItemContainerLayout.removeAllViewsInLayout();
        menuItemContainerLayout.setPadding(titleBar.popupMenuPaddingStart, titleBar.popupMenuPaddingTop, titleBar.popupMenuPaddingEnd, titleBar.popupMenuPaddingBottom);
        // For example, elevation 4 gives a margin of dpToPx(8) on every side, leaving room for the
        // shadow around the wrap-content container.
        if (titleBar.popupMenuElevation > 0) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            int shadowMarginPx = DensityUtils.dpToPx(titleBar.popupMenuElevation * 2);
            params.setMargins(shadowMarginPx, shadowMarginPx, shadowMarginPx, shadowMarginPx);
            menuItemContainerLayout.setLayoutParams(params);
            menuItemContainerLayout.setElevation((float) titleBar.popupMenuElevation);
        }

        LayoutInflater inflater = LayoutInflater.from(titleBar.getContext());
        List menuItems = this.items;
        int size = menuItems.size();

        int idx;
        idx = this.startIndex;
        // Rows cover items from startIndex to size - 1, and ClickHandler gets the absolute list
        // index. If startIndex is at least size, an empty popup is still shown.
        for (int index = idx; index < size; ++index) {
            TitleBar.TitleButton item = (TitleBar.TitleButton) menuItems.get(index);
            LinearLayout itemView = (LinearLayout) inflater.inflate(2131559493, menuItemContainerLayout, false);
            // A negative minimum width leaves the layout's default.
            int minWidth = titleBar.popupMenuItemMinWidth;
            if (minWidth >= 0) {
                itemView.setMinimumWidth(minWidth);
            }

            ImageView menuItemImg = (ImageView) itemView.findViewById(2131363409);
            Drawable drawable;

            // Icon setting
            TitleBar.IconRes icon;
            icon = item.icon;
            // An explicit drawable takes precedence; otherwise a nonzero resource id is loaded
            // through AppCompatResources. With neither, the icon view is set to GONE (8).
            if (icon != null) {
                // Drawable type icon
                Context context = titleBar.getContext();
                drawable = icon.drawable;
                if (drawable == null) {
                    // Resource type icon
                    int iconResId;
                    iconResId = icon.resId;
                    if (iconResId != 0) {
                        drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, iconResId);
                    } else {
                        drawable = null;
                    }
                }

                if (drawable != null) {
                    menuItemImg.setImageDrawable(drawable);
                // Otherwise, the icon is hidden.
                } else {
                    menuItemImg.setVisibility(8);
                }
            // Otherwise, the icon is hidden.
            } else {
                menuItemImg.setVisibility(8);
            }

            // The item's own color resource is used when nonzero; otherwise a fixed default color
            // is used, here for the icon and below for the title.
            if (item.highlight) {
                if (item.highlightColorResId != 0) {
                    menuItemImg.setColorFilter(titleBar.getResources().getColor(item.highlightColorResId));
                } else {
                    menuItemImg.setColorFilter(titleBar.getResources().getColor(2131101154));
                }
            }

            TextView menuItemTitle = (TextView) itemView.findViewById(2131365096);

            {
                TitleBar.TextRes text = item.text;
                // Literal text takes precedence over the string resource id. item.text itself must
                // not be null.
                CharSequence title = text.text;
                if (title == null) {
                    title = titleBar.getContext().getString(text.resId);
                }

                menuItemTitle.setText(title);
            }

            if (item.highlight) {
                if (item.highlightColorResId != 0) {
                    menuItemTitle.setTextColor(titleBar.getResources().getColor(item.highlightColorResId));
                } else {
                    menuItemTitle.setTextColor(titleBar.getResources().getColor(2131101155));
                }
            }

            // A disabled row is dimmed to 30% opacity and disabled, so taps do not reach its
            // ClickHandler.
            if (item.disabled) {
                menuItemTitle.setAlpha(0.3F);
                menuItemImg.setAlpha(0.3F);
                itemView.setEnabled(false);
            }

            itemView.setOnClickListener(new ClickHandler(titleBar, item, index));
            if (!TextUtils.isEmpty((CharSequence) null)) {
                TextView commentView = (TextView) itemView.findViewById(2131365039);
                commentView.setVisibility(0);
                commentView.setText((CharSequence) null);
            } else if (item.showIndicator) {
                itemView.findViewById(2131363374).setVisibility(0);
            }

            // Rows match the parent's width and wrap their height. A positive item margin is
            // applied on all four sides.
            ViewGroup.MarginLayoutParams itemParams = new LinearLayout.LayoutParams(-1, -2);
            int itemMargin = titleBar.popupMenuItemMargin;
            if (itemMargin > 0) {
                itemParams.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            }

            menuItemContainerLayout.addView(itemView, itemParams);
        }

        // Measuring with 0 (UNSPECIFIED) specs gives the content's natural width, which becomes
        // the popup width, while the height wraps.
        contentView.measure(0, 0);
        int containerWidthPx = contentView.getMeasuredWidth();
        titleBar.popupWindow = new PopupWindow(contentView, containerWidthPx, -2);
        // A non-null background lets outside touches and Back dismiss the popup on older platform
        // releases.
        titleBar.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        boolean isRtl = AppUtils.isRtl(titleBar.getContext());
        // Zero or one row selects one animation pair and more rows select the other; RTL picks the
        // mirrored style. For example, 5 items with startIndex 3 give 2 rows, so the second pair
        // is used.
        if (size - idx <= 1) {
            titleBar.popupWindow.setAnimationStyle(isRtl ? 2132018721 : 2132018720);
        } else {
            titleBar.popupWindow.setAnimationStyle(isRtl ? 2132018719 : 2132018718);
        }

        // idx is reused as the y offset. Starting at minus the anchor height moves the popup up by
        // the anchor's full height.
        idx = -v.getHeight();
        int xOffset = 0;
        int elevation;
        // Example: elevation 4 at density 2 gives dpToPx(8) = 16 and an offset of 32 px. That is
        // +32 horizontally in LTR and -32 in RTL, plus 32 more upward.
        if (titleBar.popupMenuElevation > 0) {
            elevation = titleBar.popupMenuElevation;

            if (isRtl) {
                xOffset = 0 - DensityUtils.dpToPx(elevation * 2) * 2;
            } else {
                xOffset = DensityUtils.dpToPx(elevation * 2) * 2;
            }

            idx -= DensityUtils.dpToPx(titleBar.popupMenuElevation * 2) * 2;
        }

        // 8388693 is Gravity.BOTTOM | Gravity.END, which aligns the popup with the anchor's end
        // edge.
        titleBar.popupWindow.showAsDropDown(v, xOffset, idx, 8388693);
        // These flags change after showing, so update() is needed to apply them to the window
        // already on screen.
        titleBar.popupWindow.setFocusable(true);
        titleBar.popupWindow.setTouchable(true);
        titleBar.popupWindow.setOutsideTouchable(true);
        titleBar.popupWindow.update();
        titleBar.popupWindow.setOnDismissListener(new TitleBarDismissListener(titleBar));
        TitleBar.Callback listener = titleBar.popupMenuListener;
        // The host is told the menu is shown only when a popup callback is set, and the callback
        // must be a TitleBarListener.
        if (listener != null) {
            ((TitleBarListener) listener).host.onPopupMenuShown();
        }

    }
}
