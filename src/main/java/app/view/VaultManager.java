/*
 * Presenter contract that sets start and end times and removes, renames or selects an item by its
 * long id.
 */
package app.view;

import app.mvp2.Presenter;

public interface VaultManager extends Presenter {

    void setStartTime(final long startTime);

    void setEndTime(final long endTime);

    void removeItem(final long folderId);

    void renameItem(final long itemId, final String name);

    void selectItem(final long entryId);
}
