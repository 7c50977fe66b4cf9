/*
 * Serves a fixed list of UriData entries as a MediaSource2, reading every answer from the entry at
 * the given index. Names fall back to the file name resolved from the URI, and duration is always
 * 0. close only sets a flag, which isClosed reports.
 */
package app.player;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.file2.AppUtils;
import app.file2.FileUtils;
import app.file2.MimeTypes;
import app.log2.MainThreadRunner;

import com.welvelix.thvideoplayer.common.UriData;

import java.util.List;

public final class UriDataSource implements MediaSource2 {
    public List<UriData> uriDataList;
    public boolean closed;

    public UriDataSource(List<UriData> uriDataList) {
        this.uriDataList = uriDataList;
        closed = false;
    }

    @Override
    public Uri getUri(int index) {
        return uriDataList.get(index).uri;
    }

    @Override
    public String getFilePath(int index) {
        // Returns just the path part of the URI, whatever its scheme.
        return uriDataList.get(index).uri.getPath();
    }

    @Override
    public String getSubtitle(int index) {
        return uriDataList.get(index).subtitle;
    }

    @Override
    public boolean isFileExists(int index) {
        String url = String.valueOf(uriDataList.get(index).uri);
        if (url.startsWith("file://")) {
            return MimeTypes.isAudio(FileUtils.getMimeType(FileUtils.getFileNameFromUrl(url)));
        }
        return false;
    }

    @Override
    public long getDuration(int index) {
        return 0;
    }

    @Override
    public void close() {
        // Closing leaves the list in place, so the getters still work afterwards.
        closed = true;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public int getCount() {
        return uriDataList.size();
    }

    @Override
    public String getName(int index) {
        UriData uriData = uriDataList.get(index);
        // An empty or null name falls back to the file name resolved from the URI, and then to
        // "".
        if (!TextUtils.isEmpty(uriData.name)) {
            return uriData.name;
        }
        Uri uri = getUri(index);
        String uriFileName = AppUtils.getFileNameFromUri(MainThreadRunner.application, uri);
        return uriFileName == null ? "" : uriFileName;
    }

    @Override
    public Bundle getExtras(int index) {
        return uriDataList.get(index).extras;
    }

    @Override
    public String getCoverUrl(int index) {
        UriData uriDataItem = uriDataList.get(index);
        // An empty cover url is returned as null.
        if (!TextUtils.isEmpty(uriDataItem.coverUrl)) {
            return uriDataItem.coverUrl;
        }
        return null;
    }
}
