/*
 * Holds the settings and state of a popup menu anchored to a view: look-and-feel fields, the item
 * list, the browser tab the actions act on, and the PopupWindow once it is shown.
 * MenuClickListener reads webTab and an ActionItem id to run an action, then dismisses popupWindow
 * and clears it.
 */
package app.browser.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

import app.download.ui.BrowserHolder;

import java.util.ArrayList;

public final class ActionPopupMenu {
    /**
     * Item ids matched against ActionItem.id in MenuClickListener, which also matches ids 4 and 14
     * as literals, so a new constant using those values would land in their branches instead.
     */
    static final int BACKGROUND_MODE = 101;
    static final int BOOKMARK = 6;
    static final int EXIT = 13;
    static final int FEEDBACK = 11;
    static final int FIND_IN_PAGE = 8;
    static final int HISTORY = 5;
    static final int PRINT = 10;
    static final int RELOAD = 9;
    static final int SETTINGS = 12;
    static final int SHOW_MESSAGE = 102;
    static final int TEST_WEB = 100;
    static final int TEXT_SIZE = 7;

    public Drawable background = null;
    /**
     * Shown above the items when set.
     */
    public View headerView;
    public int padding;
    public boolean tintCheckbox;
    public int checkedIconRes;
    public int uncheckedIconRes;
    public int minItemWidth;
    public int height = -1;
    public int width = -1;
    public final View anchorView;
    public int selectedId = -1;
    public BrowserHolder webTab;
    public ArrayList items;
    public boolean focusable = true;

    public final Context context;
    /**
     * MenuClickListener dismisses this window and sets the field to null after any item click.
     */
    public PopupWindow popupWindow;
    public View contentView;

    public int popupStyle;

    public static class MenuItem2 {
    }

    public static final class DividerItem extends MenuItem2 {
    }

    /**
     * checked and enabled are not set by the constructor, so both start false until the caller
     * sets them.
     */
    public static final class ActionItem extends MenuItem2 {
        public boolean checked;
        public boolean enabled;
        public final int iconRes;
        public final int id;
        public final String title;

        public ActionItem(int id, int iconRes, String title) {
            this.id = id;
            this.iconRes = iconRes;
            this.title = title;
        }
    }

    /**
     * The context is read from the anchor view, so anchorView must be non-null.
     */
    public ActionPopupMenu(View anchorView) {
        Context context = anchorView.getContext();
        this.context = context;
        this.anchorView = anchorView;
    }
}
