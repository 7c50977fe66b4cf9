package junkitem;

import java.util.ArrayList;

/**
 * Junk entry of category 1: ad files, one path each.
 */
public class AdJunkItem extends JunkFile {
    public ArrayList<String> paths = new ArrayList<>();

    public AdJunkItem() {
        super(1);
    }
}
