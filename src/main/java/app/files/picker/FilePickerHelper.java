package app.files.picker;

import java.io.File;

/** Hands the file chosen in a file picker to its callback. */
public final class FilePickerHelper {
    public Callback callback;

    public interface Callback {
        void onFileChosen(File file);
    }
}
