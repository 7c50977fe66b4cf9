package downloadstate;

/**
 * Where an image pre-download task (app.tabs.model.TabRecord.category) stands: ImagePreDownloader
 * moves it from Idle through Downloading to Downloaded or Error, and Pausing to Paused.
 */
public enum TaskState {
    Idle,
    Downloading,
    Pausing,
    Paused,
    Downloaded,
    Error
}
