package app.cloudsync;

import com.jalnolin.filesystem.HybridFileParcelable;

/**
 * A task that lists the files of a cloud folder; each file found goes to its listener.
 */
public final class CloudFileTask {

    /** Told of each file that the task finds. */
    public interface Listener {
        void onFileFound(HybridFileParcelable file);
    }

    /** Hands one found file of the task to its listener. */
    public static void deliverResult(CloudFileTask task, Listener listener, HybridFileParcelable file) {
        listener.onFileFound(file);
    }
}
