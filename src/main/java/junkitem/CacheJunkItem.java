package junkitem;

import java.util.ArrayList;

/**
 * Junk entry of category 0: an app's cache files, one path each.
 */
public class CacheJunkItem extends JunkFile {
    public ArrayList<String> paths = new ArrayList<>();

    public CacheJunkItem() {
        super(0);
    }
}
