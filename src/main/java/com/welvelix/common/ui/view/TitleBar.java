package com.welvelix.common.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle2.Logger2;
import one.browser.video.downloader.web.navigation.R;

/**
 * The app's title bar: a back (left) button, a title with an optional subtitle and the buttons of
 * the current mode on the right. It has three modes: View (the normal title), Edit (a selection
 * is being edited; its own title and buttons) and Search (a search box in place of the title).
 * Buttons beyond the visible count go into an overflow popup. Callers change it through
 * getConfigure() and apply(), or set the fields and call refresh().
 */
public class TitleBar extends LinearLayout {
    public static final Logger2 LOG = Logger2.forClass(TitleBar.class);

    /** The modes of the bar. */
    public enum TitleMode {
        View, Edit, Search
    }

    /** An icon: a drawable, else a drawable resource id. */
    public static class IconRes {
        public int resId;
        public Drawable drawable;

        public IconRes() {
        }

        public IconRes(int resId) {
            this.resId = resId;
        }

        public IconRes(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable(Context context) {
            if (drawable != null) {
                return drawable;
            }
            return resId != 0 ? ContextCompat.getDrawable(context, resId) : null;
        }
    }

    /** A text: a literal text, else a string resource id. */
    public static class TextRes {
        public int resId;
        public String text;

        public TextRes() {
        }

        public TextRes(int resId) {
            this.resId = resId;
        }

        public TextRes(String text) {
            this.text = text;
        }

        public String getText(Context context) {
            if (text != null) {
                return text;
            }
            return resId != 0 ? context.getString(resId) : null;
        }
    }

    /** Told when a title-bar button is clicked. */
    public interface ButtonClickListener {
        void onClick(View view);
    }

    /** Told when the mode of the bar changes. */
    public interface TitleModeChangeListener {
        void onTitleModeChanged(TitleMode titleMode);
    }

    /** The owner of the search box and of the overflow popup; the bar only hands it on. */
    public interface Callback {
    }

    /** Holds the bar's title and is told when the title is clicked. */
    public interface TitleHolder {
        void onTitleClicked();
    }

    /** A button of the bar (or, beyond the visible count, an item of its overflow popup). */
    public static class TitleButton {
        public int id;
        public IconRes icon;
        public TextRes text;
        public ButtonClickListener listener;
        public boolean disabled;
        public boolean visible = true;
        /** The icon is tinted with highlightColorResId (when set) instead of the bar's icon color. */
        public boolean highlight;
        public int highlightColorResId;
        public boolean showIndicator;
        /** False keeps the button on the bar when the others go into the overflow popup. */
        public boolean collapsible = true;
        /** Shown on the bar in place of the icon or text, when set. */
        public View customView;

        public TitleButton() {
        }

        public TitleButton(IconRes icon, TextRes text, ButtonClickListener listener) {
            this.icon = icon;
            this.text = text;
            this.listener = listener;
        }

        public TitleButton(int id, IconRes icon, TextRes text, ButtonClickListener listener) {
            this(icon, text, listener);
            this.id = id;
        }

        public TitleButton(IconRes icon, ButtonClickListener listener) {
            this(icon, null, listener);
        }
    }

    /** Whether the bar's back button is shown. */
    public static class BackButtonState {
        public boolean visible = true;
    }

    /** The left button drawn in its own icon color. */
    public static class LeftButton extends TitleButton {
        public final int color;

        public LeftButton(IconRes icon, View.OnClickListener listener, int color) {
            super(icon, listener == null ? null : listener::onClick);
            this.color = color;
        }
    }

    /** Changes a bar: each call sets a value on the bar, apply() shows them. */
    public static class Configure {
        public final TitleBar titleBar;

        public Configure(TitleBar titleBar) {
            this.titleBar = titleBar;
        }

        public Configure setTitle(TitleMode mode, String title) {
            if (mode == TitleMode.Edit) {
                titleBar.editTitle = title;
            } else {
                titleBar.title = title;
            }
            return this;
        }

        public Configure setTitle(String title) {
            return setTitle(TitleMode.View, title);
        }

        public Configure setTitle(int titleResId) {
            return setTitle(TitleMode.View, titleBar.getContext().getString(titleResId));
        }

        public Configure setModeTitle(TitleMode mode, String title) {
            return setTitle(mode, title);
        }

        public Configure setTitleGravity(int gravity) {
            titleBar.titleGravity = gravity;
            return this;
        }

        public Configure setSubtitle(String subtitle) {
            titleBar.subtitle = subtitle;
            return this;
        }

        public Configure setTitleTypeface(TitleMode mode, Typeface typeface) {
            titleBar.titleTypeface = typeface;
            return this;
        }

        public Configure setBackButton(int iconResId, View.OnClickListener listener) {
            titleBar.leftButton = new TitleButton(new IconRes(iconResId), listener == null ? null : listener::onClick);
            return this;
        }

        public Configure setLeftButton(int iconResId, View.OnClickListener listener) {
            return setBackButton(iconResId, listener);
        }

        public Configure setBackIcon(int iconResId, View.OnClickListener listener) {
            return setBackButton(iconResId, listener);
        }

        public Configure setNavigation(int iconResId, View.OnClickListener listener) {
            return setBackButton(iconResId, listener);
        }

        /** One menu button on the right of the bar, with this icon. */
        public Configure setRightAction(int iconResId, View.OnClickListener listener) {
            List<TitleButton> buttons = new ArrayList<>();
            buttons.add(new TitleButton(new IconRes(iconResId), listener == null ? null : listener::onClick));
            titleBar.menuItems = buttons;
            return this;
        }

        public Configure showBackButton() {
            if (titleBar.leftButton != null) {
                titleBar.leftButton.visible = true;
            }
            return this;
        }

        public Configure hideBackButton() {
            titleBar.leftButton = null;
            return this;
        }

        public Configure setButtons(List<TitleButton> buttons) {
            titleBar.menuItems = buttons;
            return this;
        }

        public Configure setButtons(TitleMode mode, List<TitleButton> buttons) {
            if (mode == TitleMode.Edit) {
                titleBar.editButtons = buttons;
            } else {
                titleBar.menuItems = buttons;
            }
            return this;
        }

        public Configure setMenuStyle(int style) {
            titleBar.menuStyle = style;
            return this;
        }

        public Configure setVisibleButtonCount(int count) {
            titleBar.visibleButtonCount = count;
            return this;
        }

        public Configure setBackgroundColor(int color) {
            titleBar.backgroundColor = color;
            return this;
        }

        public Configure setBackgroundColorRes(int colorResId) {
            return setBackgroundColor(ContextCompat.getColor(titleBar.getContext(), colorResId));
        }

        public Configure setTitleMode(TitleMode mode) {
            titleBar.titleMode = mode;
            return this;
        }

        public Configure setTitleModeChangeListener(TitleModeChangeListener listener) {
            titleBar.titleModeChangeListener = listener;
            return this;
        }

        public Configure setSearchText(String text) {
            titleBar.searchText = text;
            return this;
        }

        public Configure reset() {
            titleBar.title = null;
            titleBar.editTitle = null;
            titleBar.subtitle = null;
            titleBar.menuItems = new ArrayList<>();
            titleBar.editButtons = new ArrayList<>();
            titleBar.leftButton = null;
            return this;
        }

        public void apply() {
            titleBar.refresh();
        }

        public void refresh() {
            titleBar.refresh();
        }
    }

    public TitleMode titleMode = TitleMode.View;
    public String title;
    public String editTitle;
    public String subtitle;
    public String searchText;
    public Typeface titleTypeface;
    /** Gravity of the title text, applied on refresh; the view's own when 0. */
    public int titleGravity;
    /** The button at the left (usually back); none when null. */
    public TitleButton leftButton;
    /** Whether the back button shows at all, whatever leftButton is. */
    public final BackButtonState backButtonState = new BackButtonState();
    /** The buttons of View mode. */
    public List<TitleButton> menuItems = new ArrayList<>();
    /** The menu buttons by their id, as the last refresh put them on the bar. */
    public final SparseArray<TitleButton> buttonInfoById = new SparseArray<>();
    /** The buttons of Edit mode. */
    public List<TitleButton> editButtons = new ArrayList<>();
    /** How many buttons show on the bar; the rest go into the overflow popup. */
    public int visibleButtonCount = 3;
    public int backgroundColor;
    public int editBackgroundColor;
    public int titleColor;
    public int subtitleColor;
    public int iconColor;
    /** Text colour of the overflow popup's items; 0 leaves them black. */
    public int menuColor;
    public float elevation;
    public TitleModeChangeListener titleModeChangeListener;
    public Callback searchListener;
    public Callback popupMenuListener;
    public View.OnClickListener searchClearListener;
    public PopupWindow popupWindow;
    public Drawable popupMenuBackground;
    public int popupMenuPaddingStart;
    public int popupMenuPaddingTop;
    public int popupMenuPaddingEnd;
    public int popupMenuPaddingBottom;
    public int popupMenuElevation;
    public int popupMenuItemMinWidth = -1;
    public int popupMenuItemMargin;
    /** Text size (sp) of the title, applied on refresh. */
    public final TitleStyle titleStyle = new TitleStyle();
    /** Alpha of the title text, applied on refresh. */
    public float titleAlpha = 1.0f;
    /** The background colour's opacity, 0 (clear) to 1. */
    public float bgAlpha = 1.0f;
    /** Bottom margin (px) of the title text, applied on refresh; the layout's own when negative. */
    public float titleBottomMargin = -1;
    /** Vertical offset (px) of the popup menu below its anchor. */
    public int menuOffset;
    /** The menu style that the screen asks for (the QR list sets 1); the overflow popup draws one style. */
    public int menuStyle;

    public static final class TitleStyle {
        public float textSize = 18;
        /** Asked for by the licence screen; the bar draws no bottom separator. */
        public boolean bottomSeparatorVisible;
    }

    public final ImageView backButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final EditText searchInput;
    public final LinearLayout buttonsContainer;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int buttonSize = (int) (48 * density);
        setMinimumHeight((int) (56 * density));
        backgroundColor = resolveColor(context, android.R.attr.colorPrimary, Color.DKGRAY);
        editBackgroundColor = backgroundColor;
        titleColor = Color.WHITE;
        subtitleColor = Color.LTGRAY;
        iconColor = Color.WHITE;

        backButton = new ImageView(context);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        addView(backButton, new LayoutParams(buttonSize, buttonSize));

        // The title area: mode_view holds the title (th_tv_title), the subtitle and, in Search mode,
        // the search box.
        RelativeLayout titleArea = new RelativeLayout(context);
        titleArea.setId(R.id.mode_view);
        LinearLayout titleColumn = new LinearLayout(context);
        titleColumn.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setId(R.id.th_tv_title);
        titleView.setTextSize(18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView = new TextView(context);
        subtitleView.setTextSize(12);
        subtitleView.setSingleLine(true);
        titleColumn.addView(titleView);
        titleColumn.addView(subtitleView);
        searchInput = new EditText(context);
        searchInput.setSingleLine(true);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        titleColumn.addView(searchInput);
        RelativeLayout.LayoutParams columnParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        columnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleArea.addView(titleColumn, columnParams);
        LayoutParams titleParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        titleParams.setMarginStart((int) (8 * density));
        addView(titleArea, titleParams);

        buttonsContainer = new LinearLayout(context);
        buttonsContainer.setOrientation(HORIZONTAL);
        buttonsContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(buttonsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refresh();
    }

    private static int resolveColor(Context context, int attr, int fallback) {
        android.util.TypedValue value = new android.util.TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= android.util.TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= android.util.TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return fallback;
    }

    public Configure getConfigure() {
        return new Configure(this);
    }

    public TitleMode getTitleMode() {
        return titleMode;
    }

    /** Switches the mode, tells the mode listener and redraws; the same mode again does nothing. */
    public void setTitleMode(TitleMode mode) {
        TitleMode previous = titleMode;
        titleMode = mode;
        refresh();
        if (mode == TitleMode.Search) {
            searchInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(searchInput, 0);
            }
        } else if (previous == TitleMode.Search) {
            searchInput.setText(null);
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }
        }
        if (previous != mode && titleModeChangeListener != null) {
            titleModeChangeListener.onTitleModeChanged(mode);
        }
    }

    public void setTitleBackgroundColor(int color) {
        backgroundColor = color;
        refresh();
    }

    public void setVisibleButtonCount(int count) {
        visibleButtonCount = count;
    }

    public void setTitle(String title) {
        this.title = title;
        refresh();
    }

    public void setSearchText(String text) {
        searchText = text;
        searchInput.setText(text);
    }

    public String getSearchText() {
        return searchInput.getText().toString();
    }

    /**
     * The given colour, or dark or white where it would not stand out from the bar's own background
     * (a see-through bar shows what lies under it, so its colour is kept).
     */
    private int readable(int color) {
        int bar = titleMode == TitleMode.Edit ? editBackgroundColor : backgroundColor;
        int background = bar | 0xFF000000;
        if (Color.alpha(bar) < 0x80 || bgAlpha < 0.5f
                || ColorUtils.calculateContrast(color | 0xFF000000, background) >= 2) {
            return color;
        }
        return ColorUtils.calculateLuminance(background) > 0.5 ? 0xDE000000 : Color.WHITE;
    }

    /** Redraws the bar from its values for the current mode. */
    public void refresh() {
        Context context = getContext();
        setBackgroundColor(titleMode == TitleMode.Edit ? editBackgroundColor : backgroundColor);
        getBackground().setAlpha(Math.round(bgAlpha * 255));
        setElevation(elevation);

        Drawable backDrawable = leftButton != null && leftButton.visible && backButtonState.visible && leftButton.icon != null
                ? leftButton.icon.getDrawable(context) : null;
        if (backDrawable != null) {
            TitleButton left = leftButton;
            backButton.setImageDrawable(backDrawable);
            backButton.setColorFilter(left instanceof LeftButton ? ((LeftButton) left).color : readable(iconColor));
            backButton.setOnClickListener(v -> {
                if (!left.disabled && left.listener != null) {
                    left.listener.onClick(v);
                }
            });
            backButton.setVisibility(VISIBLE);
        } else {
            backButton.setVisibility(titleMode == TitleMode.Search ? VISIBLE : GONE);
        }
        if (titleMode == TitleMode.Search) {
            backButton.setOnClickListener(v -> setTitleMode(TitleMode.View));
        }

        boolean search = titleMode == TitleMode.Search;
        String shownTitle = titleMode == TitleMode.Edit ? editTitle : title;
        titleView.setText(shownTitle);
        titleView.setTextColor(readable(titleColor));
        titleView.setTextSize(titleStyle.textSize);
        titleView.setAlpha(titleAlpha);
        if (titleBottomMargin >= 0 && titleView.getLayoutParams() instanceof MarginLayoutParams) {
            ((MarginLayoutParams) titleView.getLayoutParams()).bottomMargin = (int) titleBottomMargin;
        }
        if (titleGravity != 0) {
            titleView.setGravity(titleGravity);
        }
        if (titleTypeface != null) {
            titleView.setTypeface(titleTypeface);
        }
        titleView.setVisibility(search ? GONE : VISIBLE);
        subtitleView.setText(subtitle);
        subtitleView.setTextColor(readable(subtitleColor));
        subtitleView.setVisibility(!search && !TextUtils.isEmpty(subtitle) && titleMode == TitleMode.View ? VISIBLE : GONE);
        searchInput.setVisibility(search ? VISIBLE : GONE);
        if (search && searchText != null) {
            searchInput.setText(searchText);
            searchText = null;
        }
        buttonInfoById.clear();
        for (TitleButton button : menuItems) {
            buttonInfoById.put(button.id, button);
        }
        refreshButtons();
    }

    /** Puts the visible buttons of the current mode on the bar, the rest into the overflow. */
    public void refreshButtons() {
        buttonsContainer.removeAllViews();
        if (titleMode == TitleMode.Search) {
            return;
        }
        List<TitleButton> all = titleMode == TitleMode.Edit ? editButtons : menuItems;
        List<TitleButton> shown = new ArrayList<>();
        if (all != null) {
            for (TitleButton button : all) {
                if (button != null && button.visible) {
                    shown.add(button);
                }
            }
        }
        // When they don't all fit, the last place goes to the overflow button; buttons that are not
        // collapsible stay on the bar anyway.
        int places = shown.size() > visibleButtonCount ? Math.max(visibleButtonCount - 1, 0) : shown.size();
        List<TitleButton> onBar = new ArrayList<>();
        List<TitleButton> overflow = new ArrayList<>();
        for (TitleButton button : shown) {
            if (!button.collapsible || onBar.size() < places) {
                onBar.add(button);
            } else {
                overflow.add(button);
            }
        }
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (48 * density);
        for (TitleButton button : onBar) {
            View view = createButtonView(button);
            buttonsContainer.addView(view, new LayoutParams(size, size));
        }
        if (!overflow.isEmpty()) {
            ImageView more = new ImageView(getContext());
            more.setScaleType(ImageView.ScaleType.CENTER);
            more.setImageResource(android.R.drawable.ic_menu_more);
            more.setColorFilter(readable(iconColor));
            more.setOnClickListener(v -> showOverflow(v, new ArrayList<>(overflow)));
            buttonsContainer.addView(more, new LayoutParams(size, size));
        }
    }

    private View createButtonView(TitleButton button) {
        Context context = getContext();
        Drawable drawable = button.icon != null ? button.icon.getDrawable(context) : null;
        View view;
        String label = button.text != null ? button.text.getText(context) : null;
        if (button.customView != null) {
            view = button.customView;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } else if (drawable != null) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setImageDrawable(drawable);
            image.setColorFilter(button.highlightColorResId != 0
                    ? ContextCompat.getColor(context, button.highlightColorResId) : readable(iconColor));
            if (label != null) {
                image.setContentDescription(label);
            }
            view = image;
        } else {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setText(label);
            text.setTextColor(readable(titleColor));
            view = text;
        }
        view.setEnabled(!button.disabled);
        view.setAlpha(button.disabled ? 0.3f : 1f);
        view.setOnClickListener(v -> {
            if (!button.disabled && button.listener != null) {
                button.listener.onClick(v);
            }
        });
        return view;
    }

    public void showOverflow(View anchor, List<TitleButton> items) {
        Context context = getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(VERTICAL);
        if (popupMenuBackground != null) {
            list.setBackground(popupMenuBackground);
        } else {
            list.setBackgroundColor(Color.WHITE);
        }
        list.setPadding(popupMenuPaddingStart, popupMenuPaddingTop, popupMenuPaddingEnd, popupMenuPaddingBottom);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        for (TitleButton item : items) {
            TextView row = new TextView(context);
            row.setText(item.text != null ? item.text.getText(context) : null);
            row.setTextColor(menuColor != 0 ? menuColor : Color.BLACK);
            Drawable rowIcon = item.icon != null ? item.icon.getDrawable(context) : null;
            if (rowIcon != null) {
                rowIcon = rowIcon.mutate();
                rowIcon.setTint(menuColor != 0 ? menuColor : Color.BLACK);
            }
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(rowIcon, null, null, null);
            row.setCompoundDrawablePadding(padding / 2);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            if (popupMenuItemMinWidth >= 0) {
                row.setMinWidth(popupMenuItemMinWidth);
            }
            if (item.disabled) {
                row.setAlpha(0.3f);
                row.setEnabled(false);
            }
            row.setOnClickListener(v -> {
                if (item.disabled) {
                    return;
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                if (item.listener != null) {
                    item.listener.onClick(v);
                }
            });
            list.addView(row);
        }
        list.setElevation(popupMenuElevation * density);
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor, 0, menuOffset);
    }

    /** Pads the bar by the window insets, on all four sides (the full-screen player's title bar). */
    public void applyWindowInsets(androidx.core.graphics.Insets insets) {
        setPadding(insets.left, insets.top, insets.right, insets.bottom);
    }
}
