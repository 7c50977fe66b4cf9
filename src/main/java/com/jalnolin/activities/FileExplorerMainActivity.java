/*
 * Hosts a file browser in one container view: it first gets storage access, then swaps a home
 * screen or directory screens into the container, and it answers the callbacks of the sort,
 * rename, create, delete and paste dialogs and tasks. onCreate stores a grant action and a deny
 * action on the shared StoragePermissionHelper, so the all-files settings result or the runtime
 * permission result decides whether the home screen appears or the activity finishes. Menu actions
 * look up the fragment currently in the container and act only when it is a DirectoryFragment.
 * Background tasks report through StorageListener subclasses or fileOperationListener, and
 * finished operations call refreshFragment so the listing reloads through its presenter's
 * onResume.
 */
package com.jalnolin.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.adjust.sdk.a1_2;
import com.adjust.sdk.c1_2;
import com.jalnolin.filesystem.HybridFileParcelable;
import com.welvelix.common.ui.activity.BaseActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import app.camera.callbacks.SwitchRunnable;

import app.util.TaskUtils;

import app.fileops.ManageStorageResultCallback;
import app.fileops.PathListListener;
import app.permission.PermissionResultCallback;
import app.fileops.Prefs;
import app.fileops.StoragePermissionHelper;
import app.fileops.TaskListener;

import androidx.activity.result.contract.ActivityResultContracts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.lifecycle2.Logger2;

import app.vault.transfer.DateFormats;
import app.vault.transfer.CloudProvider;


import app.movecopy.AbstractTitledFragment;
import app.movecopy.DirectoryFragment;
import app.movecopy.HomeFragment;

import dialogs.CreateItemDialog;
import dialogs.RenameDialog;
import dialogs.SortDialog;

import app.cloudsync.DeleteFilesTask;
import tasks.PasteTask;

import ui.listeners.ActivityOperationResult;
import ui.listeners.ChooseDirectoryResult;
import ui.listeners.FileExistToast;
import ui.listeners.InvalidNameToast;
import ui.listeners.ReplaceCallback;
import ui.listeners.SkipReplaceCallback;

import dialogs.Dialog2;
import dialogs.DialogAction;

import ads.mediation.AdManager;

import app.permission.PermissionRequester;
import permission.PermissionHelper;

import app.collections.CollectionUtils2;

import files.FileEntry;
import app.fileentry.CreateDirectoryTask;
import app.fileentry.RenameFileEntryTask;
import app.fileentry.CreateFileTask;

import one.browser.video.downloader.web.navigation.R;

/**
 * Implements the listener interfaces of the sort, delete, rename, path-choice and create dialogs
 * or tasks, so their results arrive here and are routed back to whatever fragment is in
 * R.id.container.
 */
public class FileExplorerMainActivity extends BaseActivity
        implements SortDialog.SortListener,
        DeleteFilesTask.DeleteListener,
        RenameDialog.RenameListener,
        PathListListener,
        CreateItemDialog.CreateItemDialogListener {

    public static final Logger2 logger = new Logger2("FileExplorerMainActivity");

    /**
     * What the rename and create tasks report to; the holders they post reach this activity
     * through outer.
     */
    public abstract class StorageListener implements CreateDirectoryTask.Callback {
        public final FileExplorerMainActivity outer = FileExplorerMainActivity.this;
    }

    public Toolbar toolbar;
    /**
     * Built with this activity at construction; onCreate then fills in its launcher and requester.
     * The launcher must be registered in onCreate, because registerForActivityResult accepts
     * registration only before the activity reaches STARTED.
     */
    public final StoragePermissionHelper permissionManager = new StoragePermissionHelper(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        setSupportActionBar(toolbar);
        ComponentActivity activity = permissionManager.activity;
        // ManageStorageResultCallback receives the helper itself, so when the settings screen
        // returns it can reach the onGranted and onDenied actions stored below.
        permissionManager.manageStorageLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ManageStorageResultCallback(permissionManager));
        permissionManager.permissionRequester = new PermissionRequester(activity, R.string.grant_permission);
        // Paired with unregisterResultReceiver in onDestroy; the requester must exist before
        // either call.
        permissionManager.permissionRequester.registerResultReceiver();

        // When access is already held, the home screen is shown directly and no launcher or
        // requester path runs.
        if (!StoragePermissionHelper.hasStoragePermission(this)) {
            Runnable mAction = () -> showFragment(new HomeFragment());
            Runnable mCancelAction = () -> FileExplorerMainActivity.this.finish();
            // Stored before any request is launched, so the result callback finds both actions
            // whichever way the user answers.
            permissionManager.onGranted = mAction;
            permissionManager.onDenied = mCancelAction;
            // From API 30, the all-files access check replaces the legacy read/write pair; without
            // it, the manage-all-files settings screen is opened through the launcher registered
            // above.
            if (Build.VERSION.SDK_INT >= 30) {
                if (Environment.isExternalStorageManager()) {
                    mAction.run();
                } else {
                    PermissionHelper.launchManageAllFiles(
                            permissionManager.activity, permissionManager.manageStorageLauncher);
                    AdManager.getInstance().markLeavingApp();
                }
            } else {
                String[] permissions = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                // Below API 30, both READ and WRITE must be held; if either is missing, the
                // request callback later runs mAction on grant or mCancelAction on refusal.
                if (permissionManager.permissionRequester.hasAllPermissions(permissions)) {
                    mAction.run();
                } else {
                    permissionManager.permissionRequester.requestPermissions(
                            permissions, new PermissionResultCallback(mAction, mCancelAction), false, false);
                }
            }
        } else {
            showFragment(new HomeFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        permissionManager.permissionRequester.unregisterResultReceiver();
        super.onDestroy();
    }

    /**
     * Each known item acts only when a DirectoryFragment fills the container; a known item with
     * any other fragment falls through to the final return true, so the event is consumed without
     * effect. Only unknown ids reach the default handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        Fragment fragmentContent = getSupportFragmentManager().findFragmentById(R.id.container);

        if (menuItem.getItemId() == R.id.menu_grid) {
            if (fragmentContent instanceof DirectoryFragment) {
                ((DirectoryFragment) fragmentContent).setListMode(false);
                return true;
            }
        } else if (menuItem.getItemId() == R.id.menu_list) {
            if (fragmentContent instanceof DirectoryFragment) {
                ((DirectoryFragment) fragmentContent).setListMode(true);
                return true;
            }
        } else if (menuItem.getItemId() == R.id.menu_sort) {
            if (fragmentContent instanceof DirectoryFragment) {
                // The sort choice comes back through onSortSelected, which this activity
                // implements.
                new SortDialog().showSafely(
                        fragmentContent.getActivity(),
                        "SortByDialogFragment"
                );
                return true;
            }
        } else if (menuItem.getItemId() == R.id.menu_create_dir) {
            if (fragmentContent instanceof DirectoryFragment) {
                // The dialog gets the fragment's current path and open mode, so the new directory
                // is placed in the folder being shown.
                CreateItemDialog
                        .newDirectoryInstance(
                                ((DirectoryFragment) fragmentContent).path,
                                ((DirectoryFragment) fragmentContent).openMode
                        )
                        .showSafely(fragmentContent.getActivity(), "CreateFileAndDirectoryDialogFragment");
                return true;
            }
        } else if (menuItem.getItemId() == R.id.menu_create_file) {
            if (fragmentContent instanceof DirectoryFragment) {
                // Same as the directory case, but the file variant of the dialog is built.
                CreateItemDialog
                        .newFileInstance(
                                ((DirectoryFragment) fragmentContent).path,
                                ((DirectoryFragment) fragmentContent).openMode
                        )
                        .showSafely(fragmentContent.getActivity(), "CreateFileAndDirectoryDialogFragment");
                return true;
            }
        } else {
            return super.onOptionsItemSelected(menuItem);
        }

        return true;
    }

    /**
     * On the home screen all seven items are hidden. On a directory screen exactly one of grid and
     * list is visible, the one that switches away from the current mode: with listMode true, grid
     * shows. Create items are hidden in childImageVideoMode, and search and empty-recycle-bin keep
     * their earlier visibility.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem itemGrid = menu.findItem(R.id.menu_grid);
        final MenuItem itemList = menu.findItem(R.id.menu_list);
        final MenuItem itemSearch = menu.findItem(R.id.menu_search);
        final MenuItem itemSort = menu.findItem(R.id.menu_sort);
        final MenuItem itemCreateFile = menu.findItem(R.id.menu_create_file);
        final MenuItem itemCreateFolder = menu.findItem(R.id.menu_create_dir);
        final MenuItem itemEmpty = menu.findItem(R.id.menu_empty_recycle_bin);

        Fragment fragmentContent = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragmentContent instanceof HomeFragment) {
            itemGrid.setVisible(false);
            itemList.setVisible(false);
            itemSearch.setVisible(false);
            itemSort.setVisible(false);
            itemEmpty.setVisible(false);
            itemCreateFile.setVisible(false);
            itemCreateFolder.setVisible(false);
            return super.onPrepareOptionsMenu(menu);
        } else if (fragmentContent instanceof DirectoryFragment) {
            DirectoryFragment directoryFragment = (DirectoryFragment) fragmentContent;
            if (directoryFragment.listMode) {
                itemGrid.setVisible(true);
                itemList.setVisible(false);
            } else {
                itemGrid.setVisible(false);
                itemList.setVisible(true);
            }
            itemCreateFile.setVisible(!directoryFragment.childImageVideoMode);
            itemCreateFolder.setVisible(!directoryFragment.childImageVideoMode);
            itemSort.setVisible(true);
            return super.onPrepareOptionsMenu(menu);
        }
        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 2 matches the request made in onStart. Only the first result is checked, which
        // there is WRITE_EXTERNAL_STORAGE; on refusal nothing is shown.
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showFragment(new HomeFragment());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start while access is missing, so the request repeats each time the
        // activity returns to the foreground.
        if (!StoragePermissionHelper.hasStoragePermission(this)) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,

            }, 2);
        }
    }

    /**
     * Replacing the container content drops the old fragment. commitAllowingStateLoss does not
     * throw when called after the state was saved, as can happen when a permission result arrives;
     * such a commit may be lost if the activity is restored.
     */
    public void showFragment(AbstractTitledFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment, null);
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Only a DirectoryFragment is reloaded, through its presenter's onResume; the home screen and
     * empty container are left as they are.
     */
    public void refreshFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof DirectoryFragment) {
            ((DirectoryFragment) fragment).presenterDelegate.getPresenter().onResume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK and a non-null tree URI is kept; cancelled or empty
        // results change nothing.
        if ((resultCode==Activity.RESULT_OK)) {
            if (requestCode == 1) {
                if (data != null) {
                    Uri treeUri = data.getData();
                    if (treeUri != null) {
                        String uriStr = treeUri.toString();
                        // commit writes synchronously, so the stored URI string is on disk before
                        // this method returns.
                        Prefs.prefs.edit().putString("URI", uriStr).commit();
                    }
                }
            }
        }
    }

    /**
     * Back never reaches the default handler here, so it never closes the activity. A titled
     * fragment in the container is asked to refreshContent; with any other fragment, nothing
     * happens.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.container);
        if (fragment instanceof AbstractTitledFragment) {
            AbstractTitledFragment titledFragment = (AbstractTitledFragment) fragment;
            titledFragment.refreshContent();
        }
    }

    @Override
    public void onSortSelected(int sort) {
        // Accepts 0 through 8 inclusive: 8 is stored, 9 or -1 throws before anything is written.
        if (sort > 8 || sort < 0) {
            throw new IllegalArgumentException("sort is illegal");
        }

        SharedPreferences preferences = getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();

        if (editor != null) {
            // apply saves the value asynchronously under "sort" in file_explorer_config, then the
            // listing is reloaded so the new order takes effect.
            editor.putInt("sort", sort);
            editor.apply();
        }

        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.container);

        if (fragment instanceof DirectoryFragment) {
            ((DirectoryFragment) fragment).presenterDelegate.getPresenter().onResume();
        }
    }

    @Override
    public void onDeleteStarted() {
        Context context = this.getApplicationContext();
        // The message string is read through the application context, which avoids holding the
        // activity.
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = context.getString(R.string.deleting);
        parameter.id = "";
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        com.vungle.ads.internal.util.ProgressDialogArguments.setParameter("parameter", parameter, progressDialogFragment);
        progressDialogFragment.listener = null;
        // The tag "ProgressDialogFragment" is the key onDeleteFinished uses to find and dismiss
        // this dialog.
        progressDialogFragment.showSafely(this, "ProgressDialogFragment");
    }

    @Override
    public void onPathSelected(int operation, String destination, List items) {
        // Only operation value 2 sets the task's boolean flag; every other value passes false.
        // CloudProvider.FILE is always passed.
        PasteTask pasteTask = new PasteTask(
                this,
                destination,
                operation == 2,
                items,
                CloudProvider.FILE
        );
        // Set before the task starts, so its progress and conflict callbacks reach
        // fileOperationListener.
        pasteTask.taskListener = fileOperationListener;
        TaskUtils.executeParallel(pasteTask, new Void[0]);
    }

    @Override
    public void onDeleteFinished(List<HybridFileParcelable> deletedItems) {
        // Looked up by the same tag used in onDeleteStarted. If no such fragment is found, the
        // toast and refresh still run.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment");
        if (fragment instanceof ProgressDialogFragment) {
            ((ProgressDialogFragment) fragment).dismissSafely(this);
        }
        // The returned list holds the files that failed: the success text appears only when it is
        // empty. Otherwise the failure text is shown.
        Toast.makeText(
                this,
                CollectionUtils2.isEmpty(deletedItems)
                        ? R.string.toast_delete_successfully
                        : R.string.toast_failed_to_delete,
                Toast.LENGTH_SHORT
        ).show();

        // Runs after the toast, so the listing reloads whether or not every item was deleted.
        refreshFragment();
    }

    /**
     * Attached to every PasteTask started by onPathSelected. It drives the progress dialog and the
     * conflict dialog.
     */
    public final TaskListener fileOperationListener = new TaskListener<PasteTask>() {
        @Override
        public void onFinished() {
            // Shows a new progress dialog under the same tag that onCancelled dismisses.
            ProgressDialogFragment fragment = new ProgressDialogFragment();
            FileExplorerMainActivity.this.showDialogFragment(fragment, "ProgressDialogFragment");
        }

        @Override
        public void onItemsReady(PasteTask pasteTask, String destination, ArrayList<HybridFileParcelable> fileViewItems, ArrayList<HybridFileParcelable> existedFiles, String existedItemsName) {
            final Context context = FileExplorerMainActivity.this;
            int colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
            Dialog2.DialogBuilder builder = new Dialog2.DialogBuilder(context);
            View view = LayoutInflater.from(context).inflate(R.layout.copy_dialog, null);
            builder.customView(view, true);
            TextView existedItemName = view.findViewById(R.id.fileNameText);
            existedItemName.setText(existedItemsName);

            CheckBox applyCheckBox = view.findViewById(R.id.checkBox);
            SimpleDateFormat dateFormat = DateFormats.DATE_FORMAT;

            builder.title = context.getString(R.string.paste);
            // Positive skips, negative overwrites, neutral cancels.
            builder.positiveText(R.string.skip);
            builder.negativeText(R.string.overwrite);
            builder.neutralText(R.string.cancel);
            builder.positiveColor(colorPrimary);
            builder.negativeColor(colorPrimary);
            builder.neutralColor(colorPrimary);
            // Both handlers get the same task, checkbox, destination and both lists, so each reads
            // the checkbox when its button is pressed.
            builder.positiveListener = new SkipReplaceCallback(pasteTask, applyCheckBox, destination, fileViewItems, existedFiles);
            builder.cancelListener = new ReplaceCallback(pasteTask, applyCheckBox, destination, fileViewItems, existedFiles);
            final Dialog2 dialog = new Dialog2(builder);

            dialog.show();

            // Needs fileViewItems to hold at least one item. Only the first item's parent is
            // compared: when it equals destination, the overwrite button is disabled, since
            // overwriting there would target the source files themselves.
            HybridFileParcelable srcFile = fileViewItems.get(0);
            if (srcFile.getParentPath().equals(destination)) {
                dialog.getActionButton(DialogAction.NEGATIVE).setEnabled(false);
            }
        }

        @Override
        public void onCancelled() {
            FileExplorerMainActivity.this.dismissDialogByTag("ProgressDialogFragment");
        }
    };

    @Override
    public void onRename(FileEntry mFile, FileEntry newFile) {
        // The root-mode preference is read once per rename and passed to the task.
        boolean rootMode = Prefs.getPref("rootmode");
        // The task may call back off the main thread, so each callback posts its UI work with
        // runOnUiThread. onPermissionRequired is empty, so a rename that needs permission shows
        // nothing.
        StorageListener callback = new StorageListener() {

            @Override
            public void onPermissionRequired(FileEntry mFile) {

            }

            @Override
            public void onDone(FileEntry mFile, boolean result) {
                runOnUiThread(new ActivityOperationResult(FileExplorerMainActivity.this, result));
            }

            @Override
            public void onConflict(final FileEntry mFile, final FileEntry newFile) {
                // Here this is the StorageListener, whose outer field reaches the activity.
                runOnUiThread(new SwitchRunnable(2, this, mFile));
            }

            @Override
            public void onExists(final FileEntry mFile) {
                runOnUiThread(new a1_2(2, FileExplorerMainActivity.this, mFile));
            }

            @Override
            public void onFailed(FileEntry mFile) {
                runOnUiThread(new c1_2(FileExplorerMainActivity.this, 4));
            }
        };
        RenameFileEntryTask task = new RenameFileEntryTask(
                newFile,
                FileExplorerMainActivity.this,
                callback,
                mFile,
                rootMode);
        // THREAD_POOL_EXECUTOR lets the rename run alongside other AsyncTasks instead of queuing
        // behind them on the serial default.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onDirectoryCreated(FileEntry currentDirectory) {
        boolean rootMode = Prefs.getPref("rootmode");
        StorageListener callback = new StorageListener() {
            @Override
            public void onPermissionRequired(FileEntry file) {
                // Unlike rename, a permission request during directory creation is posted to the
                // UI thread.
                runOnUiThread(new SwitchRunnable(2, this, file));
            }

            @Override
            public void onDone(FileEntry file, boolean result) {
                // The created directory is passed along with the result.
                runOnUiThread(new ChooseDirectoryResult(FileExplorerMainActivity.this, result, file));
            }

            @Override
            public void onConflict(FileEntry source, FileEntry target) {
            }

            @Override
            public void onExists(FileEntry file) {
                runOnUiThread(new a1_2(2, FileExplorerMainActivity.this, file));
            }

            @Override
            public void onFailed(FileEntry file) {
                runOnUiThread(new c1_2(FileExplorerMainActivity.this, 4));
            }

        };
        // Uses the same root-mode flag and runOnUiThread posting as rename. onConflict is left empty
        // because creating a directory moves nothing.
        CreateDirectoryTask.createDirectory(this, currentDirectory, callback, rootMode);
    }

    @Override
    public void onFileCreated(final FileEntry currentDirectory, boolean isFile) {
        // Read once per call and passed to CreateFileTask along with the target directory.
        boolean rootMode = Prefs.getPref("rootmode");
        CreateFileTask task;
        // Same posting pattern as rename, with file-specific toasts for the exists and failed
        // cases.
        StorageListener callback = new StorageListener() {

            @Override
            public void onPermissionRequired(FileEntry file) {
                runOnUiThread(new SwitchRunnable(2, this, file));
            }

            @Override
            public void onDone(FileEntry file, boolean result) {
                runOnUiThread(new ActivityOperationResult(FileExplorerMainActivity.this, result));
            }

            @Override
            public void onConflict(FileEntry source, FileEntry target) {
            }

            @Override
            public void onExists(FileEntry file) {
                runOnUiThread(new InvalidNameToast(FileExplorerMainActivity.this, file));
            }

            @Override
            public void onFailed(FileEntry file) {
                runOnUiThread(new FileExistToast(FileExplorerMainActivity.this));
            }
        };
        task = new CreateFileTask(
                FileExplorerMainActivity.this,
                currentDirectory,
                callback,
                rootMode
        );
        // Started on the thread pool, like the rename task.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The category resource id is turned into a string and used as both path and root_path with
     * open mode "CUSTOM": 42 becomes "42" in both keys. user_mode and title go into the same
     * arguments bundle.
     */
    public void showCustomFolder(int categoryResId, int userMode, String title) {
        Logger2 directoryLogger = DirectoryFragment.LOGGER;
        String resIdStr = String.valueOf(categoryResId);
        Bundle bundle = new Bundle();
        bundle.putString("path", resIdStr);
        bundle.putString("root_path", resIdStr);
        bundle.putString("open_mode", "CUSTOM");
        bundle.putString("title", title);
        bundle.putInt("user_mode", userMode);
        DirectoryFragment directoryFragment = new DirectoryFragment();
        // Arguments are set before the fragment is shown, so it can read them when created.
        directoryFragment.setArguments(bundle);
        showFragment(directoryFragment);
    }

}
