/*
 * Forwards a click on a menu item's action view to an ActionMode.Callback's onActionItemClicked,
 * passing the action mode and menu item fixed when the listener was built.
 */
package app.movecopy;

import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;

public final class ActionModeClickListener implements View.OnClickListener {
    public final ActionMode.Callback callback;
    public final ActionMode actionMode;
    public final MenuItem menuItem;

    public ActionModeClickListener(ActionMode.Callback callback, ActionMode actionMode, MenuItem menuItem) {
        this.callback = callback;
        this.actionMode = actionMode;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        callback.onActionItemClicked(this.actionMode, this.menuItem);
    }
}
