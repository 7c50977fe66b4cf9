package app.view;

/**
 * The media select view as its presenter sees it while image and video lists load.
 */
public interface ImageVideoView extends ImageDownloadView {
    void hideSpinnerView();

    void hideFooter();
}
