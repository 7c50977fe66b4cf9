package dialogs;

/**
 * Hears that a picked media url can't be used (app.tasks.DownloadCallbackTask, kind 0, hands it the
 * url). Written from that caller: its one member.
 */
public interface MediaPickerListener {
    void showError(String url);
}
