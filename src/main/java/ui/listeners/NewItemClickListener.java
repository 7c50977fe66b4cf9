/*
 * Click handler for the new-item action menu. It finds the file list in content_frame and takes
 * its current browser state. Depending on action, it opens an input dialog to create a folder or a
 * file in that state's current path, or opens the cloud dialog. The menu is closed afterwards.
 */
package ui.listeners;

import android.view.View;

import app.callback.FileManagerCallback;
import app.movecopy.BrowserState;
import app.movecopy.CloudDialog;
import app.movecopy.FileListFragment;

import com.jalnolin.activities.LegacyMainActivity;

import helpers.ActivityHolder;
import helpers.MakeDirectoryCallback;
import helpers.MakeFileCallback;

import one.browser.video.downloader.web.navigation.R;

public final class NewItemClickListener implements View.OnClickListener {
    /**
     * Denotes whether to create a new folder.
     */
    private static final int CREATE_FOLDER = 0;

    /**
     * Denotes whether to create a new file.
     */
    private static final int CREATE_FILE = 1;

    /**
     * Denotes whether to show the cloud dialog.
     */
    private static final int ADD_CLOUD = 3;

    /**
     * Reference to the hosting activity.
     */
    public final LegacyMainActivity activity;

    /**
     * An identifier indicating which of the listed actions to
     * execute in {@link #onClick(View)} view click callback.
     */
    public final int action;

    public NewItemClickListener(LegacyMainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        ActivityHolder holder = this.activity.holder;
        final FileListFragment fragment = (FileListFragment) holder.activity
                .getSupportFragmentManager().findFragmentById(R.id.content_frame);
        final BrowserState browserState = (BrowserState) fragment.getCurrentFragment();
        // Despite its name, this holds the current directory path given to both create callbacks.
        final String sparseArray = browserState.currentPath;

        // Only 0, 1 and 3 are handled. Any other value, such as 2, does nothing here but still
        // closes the menu.
        switch (action) {
            case CREATE_FOLDER: {
                // The folder-name field starts empty. The file dialog below is prefilled with
                // ".txt".
                holder.showInputDialog(R.string.newfolder, "",
                        new MakeDirectoryCallback(
                                holder,
                                browserState.openMode,
                                sparseArray,
                                browserState
                        ),
                        new com.explorestack.protobuf.c_2()
                );
                break;
            }

            case CREATE_FILE: {
                holder.showInputDialog(R.string.newfile, ".txt", new MakeFileCallback(
                        holder,
                        browserState.openMode,
                        sparseArray,
                        browserState
                ), new FileManagerCallback(holder));
                break;
            }

            case ADD_CLOUD: {
                // The dialog uses the fragment manager of the browser state's activity, under the
                // tag "cloud_fragment".
                new CloudDialog().show(browserState.getActivity().getSupportFragmentManager(), "cloud_fragment");
                break;
            }
        }
        // This runs after every branch, including unmatched actions.
        this.activity.actionMenu.close();
    }
}
