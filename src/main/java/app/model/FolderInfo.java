package app.model;

/**
 * One folder (media store bucket) of local videos: its bucket id and name, how many videos it
 * holds and the path of the first one (the folder's cover).
 */
public class FolderInfo {
    public long bucketId;
    public String name;
    public int count;
    public String firstVideoPath;
}
