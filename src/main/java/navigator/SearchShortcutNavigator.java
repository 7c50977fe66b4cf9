package navigator;

import android.content.Context;

/**
 * The navigator of the shortcut search, built by the presenters that offer it (the shortcut
 * search screen and the browser tab) when their view is attached.
 */
public final class SearchShortcutNavigator {
    public final Context context;

    public SearchShortcutNavigator(Context context) {
        this.context = context;
    }
}
