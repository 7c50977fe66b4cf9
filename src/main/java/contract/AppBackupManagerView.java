package contract;

import java.util.ArrayList;

import app.mvp.MvpView;

/**
 * The APK backup screen (AppBackupManagerActivity) as its presenter, the backup loader and the
 * permission holder drive it.
 */
public interface AppBackupManagerView extends MvpView {
    /** Asks for access to all files, which the backup folder needs. */
    void requestAllFilesAccess();

    /** Told whether storage permission was granted. */
    void onStoragePermissionResult(boolean granted);

    /** Shows the backed-up APKs, in their groups. */
    void showBackupList(ArrayList groups);

    /** Tells whether a backup succeeded. */
    void showBackupResultToast(boolean result);
}
