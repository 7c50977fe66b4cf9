/*
 * Base activity for presenter screens that owns an ActivityResultHelper. onCreate builds it with a
 * result launcher and a permission helper whose receiver it registers, and onDestroy unregisters
 * that receiver.
 */
package app.base;

import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContracts;
import app.base.ui.BaseThinkActivity;
import app.browser.util.ActivityResultHelper;
import app.mvp2.Presenter;
import app.download.notification.DownloadNotifications;
import io.bidmachine.media3.exoplayer.analytics.o_2;
import permission2.RuntimePermissionHelper;

import one.browser.video.downloader.web.navigation.R;

/**
 * Base MVP activity that sets up an {@link ActivityResultHelper} for its lifetime.
 */
public abstract class BasePresenterActivity<P extends Presenter> extends BaseThinkActivity<P> {

    public ActivityResultHelper permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionHelper = new ActivityResultHelper(this);
        // Registering in onCreate meets the AndroidX rule that result launchers be registered
        // before the activity is STARTED.
        permissionHelper.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new o_2(permissionHelper));
        (permissionHelper.callback = new RuntimePermissionHelper(this, R.string.permission_storage_title)).registerReceiver();
    }

    @Override
    public void onDestroy() {
        // Relies on onCreate having set permissionHelper and its callback; the receiver is
        // released before super destroys the activity.
        permissionHelper.callback.unregisterReceiver();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        DownloadNotifications.onActivityResumed(this);
    }
}
