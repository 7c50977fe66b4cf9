package app.vault.sort;

import app.vault.model.FolderItem;

import java.util.function.Function;

/**
 * Tie-break key after the file count. Names compare in natural String order, so a null name makes
 * the sort throw.
 */
public final class SortTieBreaker implements Function {
    @Override
    public final Object apply(Object o) {
        return ((FolderItem) o).name;
    }
}
