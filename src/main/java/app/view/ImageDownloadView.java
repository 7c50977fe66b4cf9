package app.view;

import android.content.Context;

import app.mvp.MvpView;

/**
 * The media select view as the image download task sees it: it only needs the view's context.
 */
public interface ImageDownloadView extends MvpView {
    Context getContext();
}
