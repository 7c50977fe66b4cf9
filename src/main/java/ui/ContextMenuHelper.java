/*
 * Holds the state for a menu anchored to a View: the chosen item, the entries, an optional
 * PopupMenu or PopupWindow, and layout overrides. The entries are MenuEntry objects, either a
 * MenuItemData or a MenuSeparator. Choices reach OnActionListener as MenuItemData.
 */
package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import java.util.List;

public final class ContextMenuHelper {
   public final Context context;
   public final View anchor;
   /**
    * selectedItemId, gravity and offset all start at -1, and background starts null.
    */
   public int selectedItemId = -1;
   public int selectedIndex;
   public boolean dismissed = false;
   public boolean enabled = true;
   public OnActionListener listener;
   public List<MenuEntry> items;
   public PopupMenu popupMenu;
   public PopupWindow popupWindow;
   public View contentView;
   public int gravity;
   public int offset;
   public Drawable background;

   public ContextMenuHelper(View anchor) {
      this.gravity = -1;
      this.offset = -1;
      this.background = null;
      // anchor must not be null, because its context is read during construction.
      this.context = anchor.getContext();
      this.anchor = anchor;
   }

   public static final class MenuItemData extends MenuEntry {
      public int itemId;
      public boolean enabled;
      public String title;
      public boolean checked;
      public int groupId;

      public MenuItemData(int itemId, int groupId, String title) {
         this.itemId = itemId;
         this.groupId = groupId;
         this.title = title;
      }

      public MenuItemData() {
      }

      /**
       * The int parameter is ignored, so every field keeps its default (itemId 0, null title,
       * false flags); MenuItemClickDispatcher fills in itemId and title afterwards.
       */
      public MenuItemData(int marker) {
      }
   }

   public static final class MenuSeparator extends MenuEntry {
   }

   public interface OnActionListener {
      /** A menu item was chosen; MenuItemClickDispatcher hands on its id and title. */
      default void onMenuAction(MenuItemData menuItemData) {
      }
   }

   public static class MenuEntry {
   }
}
