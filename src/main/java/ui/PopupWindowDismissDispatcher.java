/*
 * A PopupWindow dismiss listener tied to a ContextMenuHelper; on dismissal it reads the owner's
 * listener.
 */
package ui;

import android.widget.PopupWindow;

public final class PopupWindowDismissDispatcher implements PopupWindow.OnDismissListener {
   public final ContextMenuHelper owner;

   public PopupWindowDismissDispatcher(ContextMenuHelper owner) {
      this.owner = owner;
   }

   @Override
   public final void onDismiss() {
      ContextMenuHelper.OnActionListener listener = this.owner.listener;
   }
}
