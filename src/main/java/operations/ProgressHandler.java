package operations;

/**
 * The progress of a file operation (copy, zip, extract, encrypt, decrypt) as the copier passes it
 * along; the service that runs the operation hears each step through an OnProgressListener.
 */
public class ProgressHandler {

    /** Told the bytes done so far. */
    public interface OnProgressListener {
        void onProgress(long done);
    }
}
