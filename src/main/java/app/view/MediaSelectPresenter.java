package app.view;

import android.util.SparseArray;

import java.util.ArrayList;

import app.mvp2.Presenter;

/**
 * Presenter contract of the media select screen: loads the image and video lists of a page and
 * submits the picked items for download.
 */
public interface MediaSelectPresenter extends Presenter {
    void showSparse(SparseArray urltoResponse, ArrayList previewUrls, int downloadNow);

    void showToggle(int downloadNow, String key, boolean showLoader);

    void showTriple(int downloadNow, String key, String url);

    void showHeading(String downloadLink);

    void showFull(ArrayList links, SparseArray videoList, boolean startInstantly, String referer, String userAgent);
}
