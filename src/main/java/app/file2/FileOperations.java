package app.file2;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Small file jobs that make or fill one file each. */
public final class FileOperations {

    private FileOperations() {
    }

    /** One job on one file; execute does the work. */
    public abstract static class FileTask {
        public final Context context;
        public final File file;

        public FileTask(Context context, File file) {
            this.context = context;
            this.file = file;
        }

        public abstract void execute() throws IOException;

        /** Makes the file, and its folder, where they are missing; false where that fails. */
        public static boolean touchFile(File file) {
            if (file.exists()) {
                return file.isFile();
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                return false;
            }
            try {
                return file.createNewFile();
            } catch (IOException e) {
                return false;
            }
        }

        /** Writes the text and a line break, as UTF-8. */
        public static void writeString(OutputStream outputStream, String text) throws IOException {
            outputStream.write((text + "\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Makes the (empty) file where it is missing. */
    public static class FileEntry extends FileTask {
        public FileEntry(Context context, File file) {
            super(context, file);
        }

        @Override
        public void execute() throws IOException {
            if (!touchFile(file)) {
                throw new IOException("Fail to create file, path: " + file.getAbsolutePath());
            }
        }
    }
}
