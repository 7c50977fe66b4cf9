/*
 * One listener object serves three unrelated callbacks, and the type of the single target field
 * depends on which one fires: a FileExplorerFragment for bottom-bar menu clicks, a MainActivity
 * for activity results, and a CountDownLatch for a finished config fetch. A target of the wrong
 * type for the callback in use throws ClassCastException. Menu clicks act on the adapter's current
 * selection. They either stage it in the shared AppState for a later paste or open a dialog for
 * delete, rename, extract, compress, copy-to, move-to, properties or share.
 */
package app.remoteconfig;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;

import com.jalnolin.adapters.data.LayoutElement;
import com.jalnolin.ui.views.BottomBar;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sollevik.feature.browser.ui.activity.MainActivity;

import app.collections.CollectionUtils2;
import app.dialog.CompressDialogFragment;
import app.download.ui.ActivityResultDispatcher;
import ui.listeners.Refreshable;
import app.fileops.AppState;
import app.fileops.FileOperationException;
import app.fileops.ShareHelper;
import app.lifecycle2.SdkPolicy;
import app.movecopy.DirectoryPickerDialog;
import app.movecopy.FileExplorerFragment;
import androidx.activity.result.ActivityResultCallback;

import ui.fileops.DeleteConfirmDialog;
import ui.fileops.FileInfoDialog;
import dialogs.RenameDialog;
import downloadmodel.TaskOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import one.browser.video.downloader.web.navigation.R;

public final class FileActionListener implements OnCompleteListener, BottomBar.OnMenuClickListener, ActivityResultCallback {

    /**
     * Set once in the constructor; its runtime type must match whichever callback this instance is
     * registered for.
     */
    public final Object target;

    public FileActionListener(Object target) {
        this.target = target;
    }

    @Override
    public void onMenuClick(int menuId) {
        FileExplorerFragment a = (FileExplorerFragment) this.target;
        ArrayList<LayoutElement> selectedItems;
        FragmentActivity activity;
        switch (menuId) {
            // copy
            case 2: {
                // Copy does not touch any files yet. It shows the paste bar and records the source
                // path, the selection and mode 1 in the AppState singleton for a later paste; move
                // does the same with mode 2.
                View view = a.copyAndMoveBottomView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    // Paste availability is read from AppState before savedPath is overwritten
                    // below, so it reflects the state left by any earlier copy or move.
                    a.copyAndMoveBottomView.setPasteEnable(AppState.getInstance().hasPathChanged());
                    selectedItems = a.adapter.getSelectedItems();
                    AppState.getInstance().savedPath = a.path;
                    AppState.getInstance().items = selectedItems;
                    AppState.getInstance().mode = 1;
                }
                // The hosting activity is refreshed and edit mode is left even when the paste bar
                // is missing and nothing was recorded.
                if (a.getActivity() instanceof Refreshable) {
                    Refreshable refreshableFragment = (Refreshable) a.getActivity();
                    refreshableFragment.refresh();
                }
                a.exitEditMode();
                break;
            }
            // move
            case 3: {
                View view = a.copyAndMoveBottomView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    a.copyAndMoveBottomView.setPasteEnable(AppState.getInstance().hasPathChanged());
                    selectedItems = a.adapter.getSelectedItems();
                    AppState.getInstance().savedPath = a.path;
                    AppState.getInstance().items = selectedItems;
                    AppState.getInstance().mode = 2;
                }
                if (a.getActivity() instanceof Refreshable) {
                    Refreshable refreshableFragment = (Refreshable) a.getActivity();
                    refreshableFragment.refresh();
                }
                a.exitEditMode();
                break;
            }
            // delete
            case 4: {
                selectedItems = a.adapter.getSelectedItems();
                Bundle args = new Bundle();
                // Recycling is always off in this path, so the delete dialog receives
                // support_recycle as false along with the selected elements.
                boolean SupportRecycle = false;
                args.putBoolean("support_recycle", SupportRecycle);
                args.putParcelableArrayList("selected_layout_elements", selectedItems);
                DeleteConfirmDialog deleteConfirmDialog = new DeleteConfirmDialog();
                deleteConfirmDialog.setArguments(args);
                deleteConfirmDialog.show(a, "DeleteDialogFragment");
                break;
            }
            // rename
            case 5: {
                selectedItems = a.adapter.getSelectedItems();
                // Rename acts on exactly one item; with zero or several items selected, the click
                // is ignored without a message.
                if (selectedItems.size() != 1) {
                    return;
                }
                RenameDialog renameDialog = RenameDialog.newInstance(a.path, selectedItems.get(0).getParcelable(), a.openMode);
                renameDialog.show(a, "RenameDialogFragment");
                break;
            }
            // extract
            case 7:
            // Ids 7 and 9 share the extract path and, like rename, require exactly one selected
            // item.
            case 9: {
                selectedItems = a.adapter.getSelectedItems();
                if (selectedItems.size() != 1) {
                    return;
                }
                a.showDecompressConfirm(selectedItems.get(0));
                break;
            }
            // add to archive
            case 6: {
                selectedItems = a.adapter.getSelectedItems();

                // The dialog gets the parcelable of each selected element rather than the elements
                // themselves; an empty selection still opens it with an empty list.
                ArrayList compressedFiles = new ArrayList<>();
                for (LayoutElement layoutElement : selectedItems) {
                    compressedFiles.add(layoutElement.getParcelable());
                }
                Bundle extras = new Bundle();
                extras.putParcelableArrayList("compressed_files", compressedFiles);
                CompressDialogFragment compressDialogFragment = new CompressDialogFragment();
                compressDialogFragment.setArguments(extras);
                // Results from the compress dialog go back through an ActivityResultDispatcher
                // built for this fragment with the value 2.
                compressDialogFragment.presenter = new ActivityResultDispatcher(a, 2);
                compressDialogFragment.show(a.getActivity(), "CompressDialogFragment");
                break;
            }
            // copy to
            case 19: {
                // Copy-to and move-to differ only in the picker's first argument, 1 versus 2,
                // which are the same values the copy and move cases store in AppState.
                DirectoryPickerDialog directoryPickerDialog = DirectoryPickerDialog.newInstance(1, a.adapter.getSelectedItems());
                directoryPickerDialog.show(a, "ChooseDirectoryDialogFragment");
                break;
            }
            // move to
            case 20: {
                DirectoryPickerDialog directoryPickerDialog = DirectoryPickerDialog.newInstance(2, a.adapter.getSelectedItems());
                directoryPickerDialog.show(a, "ChooseDirectoryDialogFragment");
                break;
            }
            // properties
            case 10: {
                // Properties needs an attached activity and exactly one selected item; otherwise
                // it returns without a message.
                activity = a.getActivity();
                if (activity == null) {
                    return;
                }

                selectedItems = a.adapter.getSelectedItems();
                if (selectedItems.size() != 1) {
                    return;
                }

                LayoutElement element = selectedItems.get(0);

                Bundle args = new Bundle();
                args.putParcelable("file", element);
                FileInfoDialog propertiesDialogFragment = new FileInfoDialog();
                propertiesDialogFragment.setArguments(args);
                propertiesDialogFragment.showSafely(activity, "PropertyDialogFragment");
                break;
            }
            // share
            case 8: {
                ArrayList files;
                selectedItems = a.adapter.getSelectedItems();
                // The same nothing_to_share toast covers three cases: an empty selection, no files
                // collected from the selected paths, or a FileOperationException while collecting
                // them.
                if (CollectionUtils2.isEmpty(selectedItems)) {
                    Toast.makeText(a.getContext(), R.string.nothing_to_share, Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    files = new ArrayList<>();

                    for (LayoutElement element : selectedItems) {
                        // Elements without a path are skipped, and each remaining path goes to
                        // collectFileEntries, which adds its results to the shared files list.
                        String path = element.path;
                        if (path == null) {
                            continue;
                        }
                        FileExplorerFragment.collectFileEntries(new File(path), files);
                    }
                    if (CollectionUtils2.isEmpty(files)) {
                        Toast.makeText(a.getContext(), R.string.nothing_to_share, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ShareHelper.shareFiles(a.getContext(), files);
                } catch (FileOperationException unused) {
                    Toast.makeText(a.getContext(), R.string.nothing_to_share, Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        MainActivity a = (MainActivity) this.target;
        ActivityResult activityResult = (ActivityResult) result;
        // Proceeds only when the result is RESULT_OK and intent data is
        // present.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent resultData = activityResult.getData();
            if (resultData != null) {
                // A missing open_website_url extra gives a null url, which is still wrapped in
                // TaskOptions and shown.
                String targetUrl = resultData.getStringExtra("open_website_url");
                a.presenterDelegate.getPresenter().showInfo(new TaskOptions(targetUrl));
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        // Counting down first releases any thread waiting on the same latch, such as
        // DispatchTask's 15-second wait. The posted CallbackTask then reports the task's success
        // through RemoteConfigHelper.onFetchComplete.
        CountDownLatch latch = (CountDownLatch) this.target;
        RemoteConfigHelper.logger.info("Fetch and activate complete. Result: "+task.isSuccessful());
        latch.countDown();
        SdkPolicy.post(new CallbackTask(task, 0));
    }
}
