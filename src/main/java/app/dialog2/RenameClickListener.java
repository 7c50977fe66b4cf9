/*
 * Starts renaming one file from the more-actions sheet when its host is a FileBrowserActivity. It
 * takes the selected path from the activity and finds the list position of the first flagged item
 * in the displayed image/video or document list. It then opens a RenameFileDialog with the file
 * name minus its extension and registers a FileRenameResultListener for "request_rename" that
 * receives the file and those positions. The sheet is dismissed in every case, including a wrong
 * host or no rename.
 */
package app.dialog2;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.download.ui.DocumentsBrowserFragment;
import app.browser.home.ImageOrVideoBrowserFragment;
import app.callback.FileRenameResultListener;
import app.downloads2.FileListAdapter;
import app.documents.ImageVideoAdapter;
import app.file2.FileUtils;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import downloadmodel.ItemSource;
import downloadmodel.PendingFile;

import java.io.File;
import java.util.ArrayList;

public final class RenameClickListener implements View.OnClickListener {
    public final MoreBatchBottomMenuFragment owner;

    public RenameClickListener(MoreBatchBottomMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = this.owner.getActivity();
        if (activity instanceof FileBrowserActivity) {
            FileBrowserActivity fileBrowserActivity = (FileBrowserActivity) activity;
            // The selection comes from the activity, not from the sheet's own selectedFiles.
            ArrayList<String> selectedFiles = fileBrowserActivity.getSelectedFilePaths();
            int selectedFileNum = selectedFiles.size();
            // Zero or several selected paths only log an error.
            if (selectedFileNum != 1) {
                FileBrowserActivity.LOG.error("trying to rename multiple files", null);
            } else {
                // Holds {group index, child index, adapter position} of the first flagged item
                int[] firstPendingItemPositions = null;
                // Only the fragment tagged "file_browser" is searched; any other fragment type
                // there leaves the positions null.
                Fragment displayedFragment = fileBrowserActivity.getSupportFragmentManager().findFragmentByTag("file_browser");
                if (displayedFragment instanceof ImageOrVideoBrowserFragment) {
                    ImageVideoAdapter adapter = ((ImageOrVideoBrowserFragment) displayedFragment).adapter;
                    // Counts one header row per group before that group's items. Example: group 0
                    // with two unselected items and group 1 whose first item is selected gives {1,
                    // 0, 4}, that is header 0, items 1 and 2, header 3, item 4.
                    int globalPosition = 0;
                    loopForImage:
                    for (int g2 = 0; g2 < adapter.groups3.size(); g2++) {
                        globalPosition++;
                        for (int c2 = 0; c2 < adapter.groups3.get(g2).items.size(); c2++) {
                            // Only the first selected item across all groups is used. If none is
                            // selected, no rename starts.
                            if (adapter.groups3.get(g2).items.get(c2).selected) {
                                firstPendingItemPositions = new int[]{g2, c2, globalPosition};
                                break loopForImage;
                            }
                            globalPosition++;
                        }
                    }
                } else if (displayedFragment instanceof DocumentsBrowserFragment) {
                    FileListAdapter adapter = ((DocumentsBrowserFragment) displayedFragment).adapter;
                    int globalPosition = 0;
                    loopForDocument:
                    for (int g2 = 0; g2 < adapter.groups.size(); g2++) {
                        globalPosition++;
                        for (int c2 = 0; c2 < ((ItemSource) adapter.groups.get(g2)).items.size(); c2++) {
                            // In the document list, the flag tested is the pending field of each
                            // PendingFile.
                            if (((PendingFile) ((ItemSource) adapter.groups.get(g2)).items.get(c2)).pending) {
                                firstPendingItemPositions = new int[]{g2, c2, globalPosition};
                                break loopForDocument;
                            }
                            globalPosition++;
                        }
                    }
                }
                // If no flagged item is found, no dialog opens and no listener is set.
                if (firstPendingItemPositions != null) {
                    int group = firstPendingItemPositions[0];
                    int child = firstPendingItemPositions[1];
                    int position = firstPendingItemPositions[2];
                    File file = new File(selectedFiles.get(0));
                    RenameFileDialog.newInstance(FileUtils.removeExtension(file.getName())).showDialog(fileBrowserActivity, "RenameFileDialogFragment");
                    // Registered with the activity as lifecycle owner; it replaces any earlier
                    // listener for "request_rename" on this FragmentManager.
                    fileBrowserActivity.getSupportFragmentManager().setFragmentResultListener("request_rename", fileBrowserActivity, new FileRenameResultListener(fileBrowserActivity, file, group, child, position));
                }
            }
        }
        // Runs for every outcome, so the sheet closes even when nothing else happened.
        this.owner.dismiss();
    }
}
