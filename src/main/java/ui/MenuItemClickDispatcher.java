/*
 * Turns a PopupMenu item click into a MenuItemData carrying the item's id and title, and passes it
 * to the owner's listener.
 */
package ui;

import app.browser.home.HomeMenuListener;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class MenuItemClickDispatcher implements PopupMenu.OnMenuItemClickListener {
   public final ContextMenuHelper owner;

   public MenuItemClickDispatcher(ContextMenuHelper owner) {
      this.owner = owner;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      ContextMenuHelper owner = this.owner;
      if (owner.listener != null) {
         int itemId = item.getItemId();
         String title = item.getTitle().toString();
         ContextMenuHelper.MenuItemData data = new ContextMenuHelper.MenuItemData(0);
         data.itemId = itemId;
         data.title = title;
         ((HomeMenuListener) owner.listener).onMenuAction(data);
      }
      // Returning true reports the click as handled, including when no listener is set.
      return true;
   }
}
