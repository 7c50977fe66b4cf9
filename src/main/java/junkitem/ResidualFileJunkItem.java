package junkitem;

import java.util.ArrayList;

/**
 * Junk entry of category 4: files left behind by an uninstalled app, one path each.
 */
public class ResidualFileJunkItem extends JunkFile {
    public ArrayList<String> paths = new ArrayList<>();

    /** The entry of one app's files; packageName names the app. */
    public ResidualFileJunkItem(String packageName) {
        super(4);
        this.packageName = packageName;
    }
}
