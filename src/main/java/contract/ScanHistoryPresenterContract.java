package contract;

import java.util.Set;

import app.mvp2.Presenter;

/**
 * The scan history screen's presenter (ScanHistoryPresenter): loads the history, deletes the given
 * entries, and clears it.
 */
public interface ScanHistoryPresenterContract extends Presenter {

    /** Loads the history in the background and hands it to the view. */
    void showPlaying();

    /** Deletes the entries with the given ids. */
    void showQueue(Set ids);

    /** Deletes the whole history. */
    void showPaused();
}
