package app.folder;

/**
 * The folder that a media item (app.stats.MediaItem2) belongs to; no caller in the tree reads a
 * folder's fields, so it has none yet.
 */
public final class Folder {
}
