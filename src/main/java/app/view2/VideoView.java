/*
 * Presenter-based view that plays a video from UriData and shows an error message, a path, a
 * title, or a path with a subtitle.
 */
package app.view2;

import app.mvp2.Presenter;

import com.welvelix.thvideoplayer.common.UriData;

public interface VideoView extends Presenter {
    void playVideo(UriData videoData);

    void showVideoError(String message);

    void showVideoPath(String path);

    void showVideoTitle(String title);

    void showVideoInfo(String path, String subtitle);
}
