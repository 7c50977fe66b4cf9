package app.editor;

/**
 * The text editor's file read; its result (a {@link TextFileReader.Result}) goes to an
 * OnResultListener (app.callback.DispatchingListener hands it to TextEditorActivity).
 */
public final class ReadFileTask {
    private ReadFileTask() {
    }

    public interface OnResultListener<T> {
        void onFileLoadResult(T result);
    }
}
