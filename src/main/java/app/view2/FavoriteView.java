/*
 * MainView that also receives the favorites as a raw ArrayList.
 */
package app.view2;

import java.util.ArrayList;

public interface FavoriteView extends MainView {
    void showFavorites(ArrayList favorites);
}
