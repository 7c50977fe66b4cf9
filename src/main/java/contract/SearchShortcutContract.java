package contract;

import app.mvp2.Presenter;
import model.ActionInfo;

/**
 * The presenter of the shortcut search screen: it searches the shortcuts for a text and adds the
 * chosen one.
 */
public interface SearchShortcutContract extends Presenter {
    void addShortcut(ActionInfo actionInfo);

    void search(String text);
}
