package menu;

import android.app.Activity;
import android.view.MenuItem;

/**
 * A gap, not the program's code: the menu handler that the click holders app.ui.ActionClickListener
 * (its last kind: a menu item is handed on) and app.news.list.ActionClickListener (its last kind:
 * the host asks for a document tree) cast their target to. It exists nowhere in the tree and
 * nothing creates one or those holder kinds, so only what those calls show is here.
 */
public abstract class MenuActionHandler {
    public Activity host;

    public abstract void handleMenuItem(MenuItem item);
}
