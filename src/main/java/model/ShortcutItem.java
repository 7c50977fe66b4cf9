package model;

import java.util.ArrayList;

/**
 * One group of recommended website shortcuts: its title (the category's localized name) and its
 * websites, as ShortcutLoader reads them.
 */
public final class ShortcutItem {
    public String title;
    public final ArrayList<shortcutmodel.ShortcutItem> list = new ArrayList<>();
}
