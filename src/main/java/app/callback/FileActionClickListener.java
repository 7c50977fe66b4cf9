/*
 * Routes a view click to one of three handlers by the action code: entering the vault from a
 * FileManagerActivity, opening a product page from a scan result, or driving the buttons of a
 * DirectoryPickerDialog. The target is cast per branch, so the code and the target type must be
 * paired when the listener is created. In the directory picker branch, the clicked view's id picks
 * the step, not the action code. The steps are going up a level, creating a folder, cancelling, or
 * confirming the current path to the dialog's callback.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalnolin.adapters.data.LayoutElement;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import com.belnorex.activities.VaultActivity;
import com.belnorex.security.LockController;
import com.belnorex.security.PasscodeLockActivity;

import app.analytics.EventTracker;
import app.lifecycle2.PreferencesHelper;
import app.movecopy.DirectoryPickerDialog;
import app.fileops.PathListListener;
import app.fileops.StorageUtils;
import app.vault.files.VaultPreferences;
import files.FileEntry;
import app.file.SafFileUtils;
import app.vault.transfer.CloudProvider;
import dialogs.CreateItemDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import one.browser.video.downloader.web.navigation.R;

public final class FileActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;


    public FileActionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FileManagerActivity fileManagerActivity = (FileManagerActivity) this.target;
                com.applovin.impl.mediation.ads.h_2.b("source", "vault", EventTracker.getInstance(), "enter_files_func");
                PreferencesHelper preferencesHelper = VaultPreferences.prefs;
                // When the lock is enabled, the unlocked state is reset before the passcode screen
                // starts. Its result returns to the activity under request code 100.
                if (preferencesHelper.getBoolean(fileManagerActivity, "enable_lock", false)) {
                    LockController.getInstance();
                    LockController.resetUnlocked(fileManagerActivity);
                    Intent intent = new Intent(fileManagerActivity, PasscodeLockActivity.class);
                    intent.putExtra("type", 1);
                    fileManagerActivity.startActivityForResult(intent, 100);
                } else {
                    fileManagerActivity.startActivity(new Intent(fileManagerActivity, VaultActivity.class));
                }
                // Written on both paths, so the flag records the tap even when the passcode screen
                // is shown instead of the vault.
                preferencesHelper.putBoolean(fileManagerActivity, "has_entered_vault", true);
                return;
            case 1:
                ScanResultProductActivity scanResultProductActivity = (ScanResultProductActivity) this.target;
                EventTracker instance = EventTracker.getInstance();
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("source", "OpenFood");
                instance.trackEvent("click_shop_search", hashMap);
                // The raw scanned content becomes the last segment of a fixed product-page
                // address.
                scanResultProductActivity.openUrl("https://world.openfoodfacts.org/product/" + scanResultProductActivity.rawContent);
                return;
            default:
                DirectoryPickerDialog directoryPickerDialog = (DirectoryPickerDialog) this.target;
                int id = view.getId();
                // Every path in this dialog is treated as a plain file path, both for parent
                // lookup and for folder creation.
                CloudProvider openMode = CloudProvider.FILE;
                if (id == R.id.iv_back) {
                    // At the root sentinel path there is no parent, so the back button closes the
                    // dialog instead.
                    if (!"root_directory".equals(directoryPickerDialog.currentPath)) {
                        String str = directoryPickerDialog.currentPath;
                        ArrayList rootElements = directoryPickerDialog.rootElements;
                        int size = rootElements.size();
                        // Leaving one of the root folders goes back to the root list
                        for (int i = 0; i < size; i++) {
                            String str2 = ((LayoutElement) rootElements.get(i)).path;
                            if (str2 != null && str2.equals(str)) {
                                directoryPickerDialog.resetToRoot();
                                return;
                            }
                        }
                        Context context = directoryPickerDialog.getContext();
                        // Outside the root folders, back loads the parent path that FileEntry
                        // computes for the current directory.
                        directoryPickerDialog.loadDirectory(new FileEntry(directoryPickerDialog.currentPath, openMode).getParentPath(context));
                        return;
                    }
                    directoryPickerDialog.dismissSafely(directoryPickerDialog.getActivity());
                } else if (id == R.id.iv_create_folder) {
                    // The new folder goes into the current directory, and the picker stays open
                    // behind the create dialog.
                    CreateItemDialog.newDirectoryInstance(directoryPickerDialog.currentPath, openMode).showSafely(directoryPickerDialog.getActivity(), "CreateFileAndDirectoryDialogFragment");
                } else if (id == R.id.tv_cancel) {
                    directoryPickerDialog.dismissSafely(directoryPickerDialog.getActivity());
                } else if (id == R.id.tv_ok) {
                    File file3 = new File(directoryPickerDialog.currentPath);
                    // If the directory is not writable, the user is sent to grant SD card access
                    // and the dialog stays open. So the callback fires only for writable paths.
                    if (!SafFileUtils.canWriteInDirectory(directoryPickerDialog.getContext(), file3)) {
                        StorageUtils.requestSdCardAccess(directoryPickerDialog.getActivity(), directoryPickerDialog.currentPath);
                    } else {
                        PathListListener pathListListener = directoryPickerDialog.callback;
                        if (pathListListener != null) {
                            // The callback receives the dialog's pending action, the chosen path
                            // and the elements the dialog holds as selected.
                            pathListListener.onPathSelected(directoryPickerDialog.action, directoryPickerDialog.currentPath, directoryPickerDialog.selectedElements);
                        }
                        // Dismisses even when no callback is set.
                        directoryPickerDialog.dismissSafely(directoryPickerDialog.getActivity());
                    }
                }
                return;
        }
    }
}
