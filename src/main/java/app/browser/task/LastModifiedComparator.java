/*
 * Orders PendingFile items by their file's last-modified time with the newest first, because the
 * second argument's time is compared against the first's.
 */
package app.browser.task;

import downloadmodel.PendingFile;

import java.util.Comparator;

public final class LastModifiedComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        PendingFile t1 = (PendingFile) o1;
        PendingFile t2 = (PendingFile) o2;
        return Long.compare(t2.file.lastModified(), t1.file.lastModified());
    }
}
