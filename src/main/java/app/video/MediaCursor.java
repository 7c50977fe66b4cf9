/*
 * Closeable, index-addressed list of media entries whose per-entry getters are read together by
 * VideoUtils.createMediaItem. Description and extras may return null.
 */
package app.video;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.Closeable;

public interface MediaCursor extends Closeable {

    String getPath(int index);

    long getDurationAt(int index);

    Uri getUri(int index);

    @Nullable
    String getDescription(int index);

    String getSubtitle(int index);

    int getCount();

    String getName(int index);

    boolean isAudio(int index);

    @Nullable
    Bundle getExtras(int index);

    boolean isClosed();
}
