package junk;

import android.util.SparseArray;

import junkitem.JunkFile;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The junk entries chosen for cleaning, grouped by category key (0 app cache, 1 ad, 2 apk,
 * 4 residual file, 5 more), as the clean screen and its task take them.
 */
public final class JunkSelection {
    public final SparseArray<Set<JunkFile>> categories = new SparseArray<>();

    public JunkSelection(Collection<JunkFile> selected) {
        if (selected == null) {
            return;
        }
        for (JunkFile junkFile : selected) {
            Set<JunkFile> set = categories.get(junkFile.categoryType);
            if (set == null) {
                set = new HashSet<>();
                categories.put(junkFile.categoryType, set);
            }
            set.add(junkFile);
        }
    }
}
