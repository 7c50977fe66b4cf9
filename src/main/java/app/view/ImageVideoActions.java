package app.view;

/**
 * The media select presenter's actions, as ImageAndVideoDownloadSelectPresenter implements them.
 */
public interface ImageVideoActions extends MediaSelectPresenter {
}
