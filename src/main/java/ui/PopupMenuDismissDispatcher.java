/*
 * A PopupMenu dismiss listener tied to a ContextMenuHelper; on dismissal it reads the owner's
 * listener.
 */
package ui;

import android.widget.PopupMenu;

public final class PopupMenuDismissDispatcher implements PopupMenu.OnDismissListener {
   public final ContextMenuHelper owner;

   public PopupMenuDismissDispatcher(ContextMenuHelper owner) {
      this.owner = owner;
   }

   @Override
   public final void onDismiss(PopupMenu menu) {
      ContextMenuHelper.OnActionListener listener = this.owner.listener;
   }
}
