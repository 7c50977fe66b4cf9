package app.download.model;

/** The kind of downloaded file that a query asks for. */
public enum FileType {
    Video, Image
}
