package junkitem;

import java.util.ArrayList;

/**
 * Junk entry of category 5: gallery thumbnail files, one path each.
 */
public class GalleryJunkItem extends JunkFile {
    public ArrayList<String> paths = new ArrayList<>();
    /** Set by the scan on entries that gather many files under one title. */
    public boolean grouped;

    public GalleryJunkItem() {
        super(5);
    }
}
