/*
 * Main-thread callback that reports the outcome of an extraction to the presenter's view and then
 * calls onResume on the presenter.
 */
package app.downloads;

import com.jalnolin.ui.presenter.FileExplorerPresenter;

import contract.FileExplorerView;

public final class DecompressResultTask implements Runnable {
    public final FileExplorerPresenter presenter;
    public final boolean success;

    public DecompressResultTask(final FileExplorerPresenter presenter, final boolean success) {
        this.presenter = presenter;
        this.success = success;
    }

    @Override
    public final void run() {
        final FileExplorerPresenter presenter = this.presenter;
        final FileExplorerView fileExplorerView = presenter.view;
        // With no view attached, the result is dropped and onResume is skipped as well.
        if (fileExplorerView == null) {
            return;
        }
        fileExplorerView.onDecompressFinished(this.success);
        // onResume runs only after the view has been told the outcome.
        presenter.onResume();
    }
}
