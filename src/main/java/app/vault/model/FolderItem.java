package app.vault.model;

/**
 * A vault folder as the folder lists show it: its id, name, path and file count, the time it was
 * added (addTime, for sorting), and its cover file (coverFilePath), whose thumbnail is loaded from
 * thumbnailPath with its type judged by the name in thumbnailType.
 */
public class FolderItem {
    public long id;
    public String name;
    public String path;
    public int fileCount;
    public long addTime;
    public String coverFilePath;
    public String thumbnailPath;
    public String thumbnailType;
}
