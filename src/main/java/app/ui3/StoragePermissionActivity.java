/*
 * Result-screen base that also handles storage access. It keeps a RuntimePermissionHelper
 * registered for the activity's lifetime. It turns the outcome of request code 1433 into either
 * onStoragePermissionGranted or finishing the activity. On Android 11 (API 30) and later,
 * Environment.isExternalStorageManager decides that outcome.
 */
package app.ui3;

import one.browser.video.downloader.web.navigation.R;
import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;
import app.mvp2.Presenter;
import permission2.RuntimePermissionHelper;

public abstract class StoragePermissionActivity<P extends Presenter> extends AdResultActivity<P> {

    public static final Logger2 LOGGER4 = Logger2.forClass(StoragePermissionActivity.class);

    public static final String[] STORAGE_PERMISSIONS = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Created and registered in onCreate, then unregistered and set to null in onDestroy.
     */
    public RuntimePermissionHelper loadingDialog;

    private static final int RP433 = 1433;

    public abstract void onStoragePermissionGranted();

    public final void handleStoragePermissionResult(boolean granted){
        // A result that arrives while the activity is finishing is ignored, so neither path runs
        // on a closing screen.
        if(isFinishing()){
            return;
        }
        if(granted){
            SystemClock.elapsedRealtime();
            onStoragePermissionGranted();
        }
        else{
            // When permission is denied, the screen closes.
            this.finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RP433) {
            // Below API 30 this request code leads to no action here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    handleStoragePermissionResult(true);
                } else {
                    LOGGER4.warn("Manager external storage permission not granted");
                    this.finish();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new RuntimePermissionHelper(this, R.string.title_request_permission);
        loadingDialog.registerReceiver();
    }

    @Override
    public void onDestroy() {
        // This relies on onCreate having run, because loadingDialog is null otherwise.
        loadingDialog.unregisterReceiver();
        loadingDialog = null;
        super.onDestroy();
    }
}
