/*
 * Presenter-based view that is notified of a selected VideoPlayInfo and shows a name and an index.
 */
package app.view2;

import app.model.VideoPlayInfo;
import app.mvp2.Presenter;

public interface SelectionView extends Presenter {
    void onItemSelected(VideoPlayInfo item);

    void showName(String name);

    void showIndex(int count);
}
