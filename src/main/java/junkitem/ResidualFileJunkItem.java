package junkitem;

import java.util.ArrayList;

/**
 * Junk entry of category 4: files left behind by an uninstalled app, one path each.
 */
public class ResidualFileJunkItem extends JunkFile {
    public ArrayList<String> paths = new ArrayList<>();

    public ResidualFileJunkItem() {
        super(4);
    }
}
