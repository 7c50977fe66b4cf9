package app.view;

/**
 * The downloading list presenter's contract, as DownloadingListPresenter implements it.
 */
public interface SelectionPresenter extends DownloadingPresenter {
}
