package contract;

import app.mvp2.Presenter;
import shortcutmodel.ShortcutItem;

/**
 * The presenter of the shortcut search screen: it searches the shortcuts for a text and adds the
 * chosen one.
 */
public interface SearchShortcutContract extends Presenter {
    void addShortcut(ShortcutItem actionInfo);

    void search(String text);
}
