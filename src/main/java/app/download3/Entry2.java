package app.download3;

/**
 * ImageEntry and OtherEntry add no fields. They differ from each other only by their type.
 */
public class Entry2 {
    public String name;
    public long size;
    /** The media store row id and file path, as MediaStoreQuery fills them. */
    public long id;
    public String path;

    public static final class ImageEntry extends Entry2 {
    }

    public static final class OtherEntry extends Entry2 {
    }

}
