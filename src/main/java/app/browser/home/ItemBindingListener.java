/*
 * Pairs a WebBrowserTabFragment.HomeListenerImpl with a ShortcutItem for an anchor popup. The
 * class declares no listener methods of its own, only the two stored references.
 */
package app.browser.home;

import app.download.ui.WebBrowserTabFragment;
import shortcutmodel.ShortcutItem;
import ui.popup.AnchorPopup;

public final class ItemBindingListener implements AnchorPopup.PopupListener {
    public final WebBrowserTabFragment.HomeListenerImpl owner;
    public final ShortcutItem item2;

    public ItemBindingListener(WebBrowserTabFragment.HomeListenerImpl bookmarkCallback, ShortcutItem item) {
        this.owner = bookmarkCallback;
        this.item2 = item;
    }
}
