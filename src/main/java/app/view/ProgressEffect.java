/*
 * Presenter contract taking SparseArray state maps with raw task lists, a heading, an id with two
 * strings, and a toggle with a position and an enabled flag. showFull also carries bitrate support
 * and a default bitrate profile name.
 */
package app.view;

import android.util.SparseArray;

import java.util.ArrayList;

import app.mvp2.Presenter;

public interface ProgressEffect extends Presenter {

    void showSparse(final SparseArray states, final ArrayList tasks, final int position);

    void showHeading(final String title);

    void showTriple(final int id, final String first, final String second);

    void showToggle(final int position, final String string, final boolean isEnable);

    void showFull(final ArrayList tasks, final SparseArray taskMap, final boolean supportsBitrate, final String defaultBitrateProfile, final String string3);
}
