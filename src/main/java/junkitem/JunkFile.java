package junkitem;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One entry of a junk scan: a category key (0 app cache, 1 ad, 2 apk, 4 residual file, 5 more),
 * the name and description the list shows, and its size, which the scanners add to from several
 * threads. The scan marks entries selected; disabled entries show their check state but cannot be
 * toggled.
 */
public class JunkFile {
    public final int categoryType;
    public String name;
    public String description;
    public String packageName;
    public boolean selected;
    public boolean disabled;
    public final AtomicLong size = new AtomicLong();

    public JunkFile(int categoryType) {
        this.categoryType = categoryType;
    }
}
