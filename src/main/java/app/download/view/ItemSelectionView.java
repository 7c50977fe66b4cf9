/*
 * Callback contract extending Presenter that receives either one raw list or two paired raw lists.
 */
package app.download.view;

import java.util.ArrayList;

import app.mvp2.Presenter;

public interface ItemSelectionView extends Presenter {

    void showItemSet(ArrayList list);

    void showItemPairs(ArrayList first, ArrayList second);
}
