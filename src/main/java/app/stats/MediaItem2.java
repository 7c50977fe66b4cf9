/*
 * Plain data holder for one media item: text metadata, paths, kind, add time and owning folder.
 */
package app.stats;

import app.folder.Folder;

public final class MediaItem2 {

    public String title;

    public String mimeType;

    public FileTypeFilter kind;

    public String album;

    public String checksum;

    public String path;

    public String thumbnailPath;

    public long dateAdded;

    public Folder folder;

}
