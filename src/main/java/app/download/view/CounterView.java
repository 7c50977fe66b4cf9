package app.download.view;

import app.mvp2.Presenter;

/**
 * Presenter contract of the image or video browser (ImageOrVideoBrowserFragment): it loads the
 * media of one type.
 */
public interface CounterView extends Presenter {
    void loadMedia(int mediaType);
}
