package junkitem;

import java.util.ArrayList;

/**
 * Junk entry of category 0: an app's cache files, one path each.
 */
public class CacheJunkItem extends JunkFile {
    public ArrayList<String> paths = new ArrayList<>();

    /** The entry of one app's files; packageName names the app. */
    public CacheJunkItem(String packageName) {
        super(0);
        this.packageName = packageName;
    }
}
