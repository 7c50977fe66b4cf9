package app.editor;

import java.io.File;

/**
 * Reads a text file for the text editor. Result.status: 0 loaded, -1 no such file, -2 too large.
 */
public final class TextFileReader {
    private TextFileReader() {
    }

    public static final class Result {
        public final int status;
        /** The text read; set when status is 0. */
        public final String content;
        /** The local copy that the text was read from, or null when it was read in place. */
        public final File cachedFile;

        public Result(int status, String content, File cachedFile) {
            this.status = status;
            this.content = content;
            this.cachedFile = cachedFile;
        }
    }
}
