package app.vault.sort;

import app.vault.model.FolderItem;

import java.util.function.Function;

/**
 * Primary sort key for the vault's folder orders 4 and 5 (size, large to small and small to
 * large): the folder's file count.
 */
public final class SortKeyExtractor implements Function {
    @Override
    public final Object apply(Object o) {
        return ((FolderItem) o).fileCount;
    }
}
