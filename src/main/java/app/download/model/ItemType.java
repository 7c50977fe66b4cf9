package app.download.model;

/** What a detected media item is, from its MIME type. */
public enum ItemType {
    Unknown, Image, Video, Other
}
