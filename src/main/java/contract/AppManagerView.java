package contract;

import java.util.List;

import app.mvp.MvpView;
import apps.AppInfo;

/**
 * The app manager screen as its presenter and the APK backup task drive it.
 */
public interface AppManagerView extends MvpView {
    /** Shows the loaded list of installed apps. */
    void showApps(List<AppInfo> apps);

    /** Sizes and last-used times are still being looked up. */
    void showLoadingState();

    void hideLoadingState();

    /** App sizes were looked up. */
    void notifyLoadAppSizeCompleted();

    /** Last-used times were looked up. */
    void showLoadAppLastUsedTimeCompleted();

    /** Opens the system uninstall screen for the package. */
    void uninstallApp(String packageName);

    void shareText(String text);

    void enterSelectionMode();

    void exitSelectionMode();

    /** A backup of count packages started, as task taskId. */
    void showBackupApkProgress(int count, String taskId);

    /** The backup reached the given 1-based position of total packages. */
    void updateBackupApkProgress(int position, int total);

    /** The backup ended with successCount of total copied; allSucceeded when all were. */
    void showBackupApkResult(int successCount, int total, boolean allSucceeded);
}
