package views.contract;

import com.welvelix.thvideoplayer.common.UriData;

import app.mvp2.Presenter;

/**
 * Extends Presenter; size is passed as a String, not a number.
 */
public interface VideoView extends Presenter {
    void showVideoUri(UriData data);
    void showVideoError(String message);
    void showVideoMessage(String message);
    void showVideoPath(String path);
    void showVideoInfo(String name, String size);
}
