package app.dispatch;

import java.util.ArrayList;

import com.belnorex.presenters.SelectFoldersPresenter;

import views.contract.ThumbnailView;

/**
 * Runs a posted step on the main thread; kind picks it (one case for each caller).
 * 0: FolderListTask has built the vault's folder items; the folder picker shows them.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ThumbnailView view = ((SelectFoldersPresenter) this.target).view;
                // The list is dropped once the picker has detached or lost its context.
                if (view != null && view.getContext() != null) {
                    view.showThumbnails((ArrayList) this.argument);
                }
                return;
            }
            default:
                return;
        }
    }
}
