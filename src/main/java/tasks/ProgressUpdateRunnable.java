package tasks;

import java.util.Locale;

import app.file2.UrlUtils;
import app.fileops.CopyProgress;

import com.jalnolin.activities.CopyAndMoveProgressDialogActivity;

/**
 * Holder of the program's own code, built as {@code new ProgressUpdateRunnable(n, target, data)}:
 * run() switches on n.
 * Case 1: posted to the main thread by CopyAndMoveProgressDialogActivity's polling task with the
 * service's current CopyProgress: while the copy or move runs (status 1) the progress dialog shows
 * the files done, the bytes done and the current file; once it is done or failed the screen
 * closes.
 */
public final class ProgressUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public ProgressUpdateRunnable(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                CopyAndMoveProgressDialogActivity activity = (CopyAndMoveProgressDialogActivity) target;
                CopyProgress progress = (CopyProgress) data;
                // No operation has started yet.
                if (progress == null) {
                    return;
                }
                if (progress.status != 1) {
                    activity.finish();
                    return;
                }
                CopyAndMoveProgressDialogActivity.ProgressDialogFragment dialog = activity.progressDialog;
                // The dialog's views exist only once it has been created.
                if (dialog == null || dialog.view == null) {
                    return;
                }
                dialog.briefView.setText(progress.fileDoneCount + "/" + progress.fileCount);
                dialog.percentView.setText(percent(progress.doneBytes, progress.totalBytes));
                dialog.totalProgressView.setText(UrlUtils.formatSize(progress.doneBytes) + "/" + UrlUtils.formatSize(progress.totalBytes));
                dialog.currentFileNameView.setText(progress.currentFileName);
                dialog.currentFilePercentView.setText(percent(progress.currentFileDoneBytes, progress.currentFileTotalBytes));
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }

    /** done of total as a whole percentage; an unknown (0) total shows 0%. */
    private static String percent(long done, long total) {
        return String.format(Locale.US, "%d%%", total > 0 ? done * 100 / total : 0);
    }
}
