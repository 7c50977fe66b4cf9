package screens;

import items.ListItem;

/** A screen that is told which list item the user chose (app.ads.MultiCallback). */
public interface ItemScreen {
    void onItemChosen(ListItem item);
}
