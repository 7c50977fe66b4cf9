package shortcutmodel;

/**
 * One website shortcut of the home page: its url, title and icon resource (0 when the site's
 * favicon is shown instead). saved tells, in the history list, whether the site is a shortcut
 * already. A recommended site (ShortcutLoader) is read into an empty one field by field, and its
 * saved flag tells whether it is a shortcut already.
 */
public final class ShortcutItem {
    public String url;
    public String title;
    public int iconRes;
    public boolean saved;

    public ShortcutItem() {
    }

    public ShortcutItem(String url, String title, int iconRes) {
        this.url = url;
        this.title = title;
        this.iconRes = iconRes;
    }
}
