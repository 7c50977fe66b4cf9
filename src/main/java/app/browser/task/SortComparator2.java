/*
 * A Comparator whose rule is chosen by kind. Kind 0 orders FileEntry values by their file's
 * modification time, newest first. Kind 1 compares GAMUnitData values, and any other kind compares
 * VersionWrapper values, each through a static method of another class.
 */
package app.browser.task;

import model.FileEntry;

import io.bidmachine.ads.networks.gam.GAMLoader;
import io.bidmachine.ads.networks.gam.GAMUnitData;
import io.bidmachine.ads.networks.gam_dynamic.versions.VersionWrapper;

import java.util.Comparator;

public final class SortComparator2 implements Comparator<Object> {
    public final int kind;

    public SortComparator2(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Most recently modified first
                return Long.compare(((FileEntry) obj2).file.lastModified(), ((FileEntry) obj).file.lastModified());
            case 1:
                return GAMLoader.b((GAMUnitData) obj, (GAMUnitData) obj2);
            default:
                return io.bidmachine.ads.networks.gam_dynamic.u_2.a((VersionWrapper) obj, (VersionWrapper) obj2);
        }
    }
}
