package app.video;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.file2.FileUtils;
import app.util.SystemUtils;
import app.util.UriUtils;
import com.welvelix.thvideoplayer.common.UriData;

import java.util.List;

public final class UriMediaCursor implements MediaCursor {
    public boolean closed;
    public List<UriData> uriList;

    public UriMediaCursor(List<UriData> list) {
        this.uriList = list;
        this.closed = false;
    }

    public int getCount() {
        return this.uriList.size();
    }

    public Uri getUri(int i) {
        return this.uriList.get(i).uri;
    }

    @Nullable
    public String getDescription(int i) {
        UriData data = this.uriList.get(i);
        // An empty description is returned as null, in line with the Nullable contract.
        if (!TextUtils.isEmpty(data.description)) {
            return data.description;
        }
        return null;
    }

    public String getName(int i) {
        UriData data = this.uriList.get(i);
        if (!TextUtils.isEmpty(data.name)) {
            return data.name;
        }
        Uri uri = getUri(i);
        String fileName = SystemUtils.getFileName(MainThreadHandler.instance, uri);
        // When no file name can be resolved the result is an empty string rather than null.
        return fileName == null ? "" : fileName;
    }

    public String getSubtitle(int i) {
        return this.uriList.get(i).subtitle;
    }

    public String getPath(int i) {
        return this.uriList.get(i).uri.getPath();
    }

    public long getDurationAt(int i) {
        return 0;
    }

    public boolean isAudio(int i) {
        // String.valueOf turns a null uri into the text "null", which fails the prefix test, so
        // the method returns false.
        String uri = String.valueOf(this.uriList.get(i).uri);
        if (uri.startsWith("file://")) {
            String mimeType = FileUtils.getMimeType(uri);
            Logger2 log = UriUtils.log;
            if (mimeType != null && mimeType.toLowerCase().startsWith("audio")) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public Bundle getExtras(int i) {
        return this.uriList.get(i).extras;
    }

    public boolean isClosed() {
        return this.closed;
    }

    public void close() {
        this.closed = true;
    }
}
