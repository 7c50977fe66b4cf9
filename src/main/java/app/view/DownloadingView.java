/*
 * View contract receiving TaskWrapper entries, flag and option settings, and an edit-mode switch.
 * refreshEntries takes no data, so whatever it redraws must already be held by the implementation.
 */
package app.view;

import android.content.Context;

import java.util.List;

import downloadmodel.TaskWrapper;

import app.mvp.MvpView;

public interface DownloadingView extends MvpView {

    void setFlagsPair(final boolean name, final boolean taskType);

    void setOptions(final boolean first, final boolean proxy, final boolean third, final int group);

    void showEntries(final List<TaskWrapper> wrappers);

    Context getContext();

    void refreshEntries();

    void setEditMode(boolean edit);
}
