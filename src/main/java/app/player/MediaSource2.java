/*
 * An indexed, closeable list of playable media that gives each entry's URI, path, subtitle, name,
 * duration, extras and cover; getCount bounds the index.
 */
package app.player;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.Closeable;

public interface MediaSource2 extends Closeable {
    Uri getUri(int index);
    String getFilePath(int index);
    String getSubtitle(int index);
    boolean isFileExists(int index);
    long getDuration(int index);

    boolean isClosed();

    int getCount();
    String getName(int index);
    @Nullable Bundle getExtras(int index);

    @Nullable String getCoverUrl(int index);
}
