package app.view2;

import android.content.Context;

import media.MediaEntry;
import app.mvp.MvpView;

public interface MediaView2  extends MvpView {
    void showMedia(MediaEntry media);

    /**
     * This and showMediaEmpty take no arguments; only showMedia carries data.
     */
    void refresh();

    void showMediaEmpty();

    Context getContext();
}
