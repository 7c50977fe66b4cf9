package app.view;

/**
 * Presenter contract of the downloading list screen (DownloadingListFragment).
 */
public interface DownloadingPresenter extends SelectionController {
}
