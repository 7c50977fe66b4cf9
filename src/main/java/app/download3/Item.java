/*
 * Holds a name and a length; both nested subclasses add no members.
 */
package app.download3;

public class Item {
    public String name;
    public long length;

    public static final class FolderItem extends Item {
    }

    public static final class ImageItem extends Item {
    }
}
