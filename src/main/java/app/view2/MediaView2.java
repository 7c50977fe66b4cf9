/*
 * MvpView that shows one VideoPlayInfo as media or shows an empty state, can refresh, and supplies
 * a Context.
 */
package app.view2;

import android.content.Context;

import app.model.VideoPlayInfo;
import app.mvp.MvpView;

public interface MediaView2  extends MvpView {
    void showMedia(VideoPlayInfo media);

    void refresh();

    void showMediaEmpty();

    Context getContext();
}
