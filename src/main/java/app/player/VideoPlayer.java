package app.player;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import app.video.MediaCursor;

import java.util.HashMap;
import java.util.List;

public interface VideoPlayer {

    /**
     * Gives the source (the list of videos) of the item that is playing now, or null.
     */
    interface SourceProvider {
        MediaCursor currentVideoSource();
    }

    /**
     * headers and extraDataSources are raw types, so their element types go unchecked when
     * compiled.
     */
    void setDataSource(Uri videoUri, HashMap headers,
                       List extraDataSources);

    /**
     * The player's events go to this listener.
     */
    void setListener(app.video.PlayerEventListener listener);

    void show();

    void hide();

    boolean isReady();

    boolean isPlaying();

    View getView();

    void play();

    void pause();

    void seekTo(long pos);

    long getDuration();

    long getPosition();

    int getBufferPercent();

    void release();

    Bitmap captureFrame();

    void setPlaySpeed(float speed);

    void setOnlySound(boolean visibility);

    int getVideoWidth();

    int getVideoHeight();
}
