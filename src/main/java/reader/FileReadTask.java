package reader;

/**
 * Reads a text file for the editor; its Result is what the editor's listener
 * (app.control.ActionCallback) is told.
 */
public class FileReadTask {

    /**
     * The outcome of a read: status 0 is success with text, -1 a missing file and -2 an I/O
     * failure; handle is the file's writable handle, null when it has none.
     */
    public static class Result {
        public final String text;
        public final int status;
        public final Object handle;

        public Result(String text, int status, Object handle) {
            this.text = text;
            this.status = status;
            this.handle = handle;
        }
    }
}
