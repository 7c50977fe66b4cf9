/*
 * Presenter contract for id-based entry actions (remove, rename, select and set the current id),
 * plus showing PlaybackArguments.
 */
package app.view;

import app.playback.PlaybackArguments;

import app.mvp2.Presenter;

public interface ItemListener extends Presenter {

    void showSettings(final PlaybackArguments settings);

    void removeEntry(final long id);

    void renameEntry(final long entryId, final String title);

    void selectEntry(final long id);

    void setEntryId(final long entryId);
}
