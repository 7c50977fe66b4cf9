package junkitem;

import java.io.File;

/**
 * Junk entry of category 2: one apk file. installState is 0 for an apk whose app is installed
 * (the apk is no longer needed, so the scan preselects it), 1 for one whose app is not installed,
 * and -1 for an apk that cannot be read.
 */
public class ResidualJunkItem extends JunkFile {
    public final File apkFile;
    public String versionName;
    public int installState;

    public ResidualJunkItem(String path) {
        super(2);
        this.apkFile = new File(path);
    }
}
