package app.view;

import app.download3.DownloadTask;

/**
 * View contract of the media select screen (the images and videos found on a page, to pick for
 * download).
 */
public interface MediaSelectView extends ImageVideoView, FooterView {
    void showRecordItem(DownloadTask task);

    int getTopMargin();
}
