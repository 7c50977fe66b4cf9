/*
 * Contract for a concrete video player. It opens a URI with optional HTTP headers, controls and
 * reports playback, exposes its View and a captured frame Bitmap, and sends events to a
 * PlayerEventListener.
 */
package app.video;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;
import java.util.List;

public interface VideoPlayer {

    int getVideoWidth();

    int getVideoHeight();

    long getDuration();

    long getPosition();

    void show();

    void hide();

    Bitmap captureFrame();

    void setListener(PlayerEventListener callback);

    boolean isPlaying();

    void play();

    void pause();

    void seekTo(long ms);

    void open(Uri source, HashMap httpHeaders, List ignoredNames);

    boolean isPrepared();

    View getView();

    int getBufferPercent();

    void setOnlySound(boolean enable);

    void setPlaySpeed(float speed);

    void release();
}
