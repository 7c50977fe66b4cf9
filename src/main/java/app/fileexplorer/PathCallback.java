/*
 * Callback receiving a request id, a path and a raw list.
 */
package app.fileexplorer;

import java.util.List;

public interface PathCallback {
    void onPathsReady(int requestId, String path, List files);
}
