package views.contract;

import com.welvelix.thvideoplayer.common.UriData;

import app.dialog.DialogParams;

/**
 * Extends DialogParams; size is passed as a String, not a number.
 */
public interface VideoView extends DialogParams {
    void showVideoUri(UriData data);
    void showVideoError(String message);
    void showVideoMessage(String message);
    void showVideoPath(String path);
    void showVideoInfo(String name, String size);
}
