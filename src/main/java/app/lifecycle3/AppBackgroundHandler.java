/*
 * Reacts to app-wide foreground and background transitions reported through the state controller's
 * listener interface. Coming to the foreground cancels three kinds of download-related
 * notifications. Going to the background records the time and empties the storage registry's item
 * set.
 */
package app.lifecycle3;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Nullable;

import app.download.notification.DownloadNotifications;

import com.welvelix.common.AppStateController;

import java.util.HashSet;

import app.settings.AppSettings;

import app.browser.util.StoragePaths.StorageRegistry;

public final class AppBackgroundHandler implements AppStateController.AppStateListener {

    public final Application application;

    public AppBackgroundHandler(final Application application) {
        this.application = application;
    }

    @Override
    public final void onActiveApplication(@Nullable Activity activity) {
        Application application = this.application;
        DownloadNotifications.cancel(application, "from_download_complete_notification");
        DownloadNotifications.cancel(application, "from_how_long_not_downloaded_notification");
        DownloadNotifications.cancel(application, "from_website_new_video_have_updated_notification");
    }

    @Override
    public final void onAppGoBackground(@Nullable Activity activity) {
        // Stores the moment of backgrounding in preferences under a fixed key, as milliseconds
        // since the epoch.
        AppSettings.prefs.putLong(application, "app_go_background_time", System.currentTimeMillis());

        HashSet hashSet = StorageRegistry.getInstance(application).items;
        // The null check covers a registry whose set was never created; the size test only skips
        // clearing an already empty set.
        if (hashSet != null && hashSet.size() > 0) {
            hashSet.clear();
        }
    }

}
