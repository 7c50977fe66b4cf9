package app.scan;

import model.FileResult;

/**
 * Receives each file a search finds. isCancelled tells the search whether to stop.
 */
public interface ApkSearchCallback {
    void onFileFound(FileResult file);
    boolean isCancelled();
}
