package junkitem;

import java.util.ArrayList;

/**
 * Junk entry of category 5: gallery thumbnail files, one path each.
 */
public class GalleryJunkItem extends JunkFile {
    public ArrayList<String> paths = new ArrayList<>();

    public GalleryJunkItem() {
        super(5);
    }
}
