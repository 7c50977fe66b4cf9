package contract;

import app.mvp2.Presenter;
import shortcutmodel.ShortcutItem;

/**
 * The presenter of the website shortcut screen: it loads the shortcut groups, reloads them and adds
 * a website as a shortcut.
 */
public interface WebsiteShortcutContract extends Presenter {
    void reloadShortcuts();

    void loadShortcuts();

    void addWebsiteShortcut(ShortcutItem shortcutDisplayInfo);
}
