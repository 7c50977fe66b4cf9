package app.download.view;

import app.mvp2.Presenter;
import app.stats.FileTypeFilter;
import permission2.RuntimePermissionHelper;

/**
 * Selection callbacks take long positions, and the Many variants take arrays of them. canSelect is
 * given a RuntimePermissionHelper.
 */
public interface SelectionView extends Presenter {

    void onSelectOne(long position);

    void onToggle(long position);

    void onFocus(long position);

    void onLabelChange(long position, String label);

    void onOpen(long position);

    void onSelectMany(long[] positions);

    void onDeselectMany(long[] positions);

    void onDeselect(long position);

    void setSelectionMode(int mode);

    boolean canSelect(RuntimePermissionHelper runtimePermissionHelper);

    void showMenu(FileTypeFilter fileTypeFilter);

    /** The user chose to go on with the download task (cancel dialog, continue). */
    void confirmTask(long taskId);

    /** The user chose to cancel the download tasks (cancel dialog, cancel). */
    void declineTasks(long[] taskIds);
}
