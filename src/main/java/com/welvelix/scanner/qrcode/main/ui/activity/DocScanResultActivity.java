/*
 * Starts a document scan as soon as the activity is created. onCreate builds the scanner options
 * and logs a UI-create event. It then decides availability from device RAM, the installed Google
 * Play services version and whether the Play services scan activity resolves, and turns the
 * outcome into a Task that holds either an IntentSender or an MlKitException; success goes to x1_2
 * and failure to ActivityActionHandler. Scan results come back through scanLauncher into
 * MatrixSource, and exportFile records an analytics event and opens DocExportDialog for a produced
 * file.
 */
package com.welvelix.scanner.qrcode.main.ui.activity;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import app.analytics.EventTracker;

import callback.MatrixSource;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzd;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmk;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzml;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmm;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zznu;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzrc;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzrn;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity;
import com.welvelix.common.activity.ThinkActivity;

import docscan.ScannerOptions;

import docscanimpl.DocumentScannerClient;
import docscanimpl.ScannerCallbacks;

import app.history.DocExportDialog;

import io.bidmachine.x1_2;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import app.ui.listener.ActivityActionHandler;

import app.lifecycle2.Logger2;

import module.ModuleInstaller;

import one.browser.video.downloader.web.navigation.R;

import app.permission.PermissionRequester;

import text.Strings;

import app.util.SystemUtils;

public class DocScanResultActivity extends ThinkActivity {

    public static final Logger2 LOG = Logger2.forClass(DocScanResultActivity.class);

    /**
     * Registered in a field initializer so registration happens before the activity reaches
     * STARTED, which the Activity Result API requires; it is unregistered in onDestroy.
     */
    public final ActivityResultLauncher<IntentSenderRequest> scanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(), new MatrixSource(this));

    public PermissionRequester dialogHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_result);
        // The result receiver registered here is unregistered in onDestroy, so the two calls must
        // stay paired.
        dialogHelper = new PermissionRequester(this, io.bidmachine.R.string.app_name);
        dialogHelper.registerResultReceiver();
        // Several fields are set twice and the later assignments win, so galleryImportAllowed ends
        // up false while the filter, shadow, stain and new-feature flags stay true.
        ScannerOptions.Builder builder = new ScannerOptions.Builder();
        builder.galleryImportAllowed = true;
        builder.resultFormats = new int[]{101};
        builder.enableAllNewFeatures = true;
        builder.filterAllowed = true;
        builder.shadowRemovalAllowed = true;
        builder.stainRemovalAllowed = true;
        builder.galleryImportAllowed = false;
        int[] moreFormats = {102};
        Preconditions.checkArgument(true, "moreFormats cannot be null");
        (builder.resultFormats = Arrays.copyOf(moreFormats, 2))[1] = 101;
        builder.enableAllNewFeatures = true;
        builder.filterAllowed = true;
        builder.shadowRemovalAllowed = true;
        builder.stainRemovalAllowed = true;
        ScannerOptions options = new ScannerOptions(builder);
        DocumentScannerClient scanner = new DocumentScannerClient(options);
        // Both clocks are captured before any check, so every logError call below reports from the
        // same start point.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long currentTimeMillis = System.currentTimeMillis();
        Context applicationContext = getApplicationContext();
        // Hands the ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE event, built from the scanner's
        // loggingOptions, to eventLogger before availability is known, so this happens even when
        // the checks below fail.
        zzmm eventBuilder = new zzmm();
        zznu optionsBuilder = new zznu();
        optionsBuilder.zze(scanner.loggingOptions);
        eventBuilder.zzc(optionsBuilder.zzg());
        zzrc logEvent = zzrn.zze(eventBuilder);
        zzml eventType = zzml.ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE;
        scanner.eventLogger.zzc(logEvent, eventType);
        ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService("activity");
        Task task;
        // Resolves to a failed task when the scanner can't run here, or null when it is available
        checkAvailability: {
            // Without an ActivityManager the RAM check is skipped, and only the Play services
            // checks decide.
            if (activityManager != null) {
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(info);
                // totalMem is in bytes, and dividing by 1024 three times gives GiB. For example,
                // 2147483648 bytes becomes 2.0 and passes, while 1610612736 becomes 1.5 and fails
                // the 1.7 limit below.
                float totalRamGb = info.totalMem / 1024.0F / 1024.0F / 1024.0F;
                String s = "total RAM (GB) = " + totalRamGb;
                if (Log.isLoggable("GmsDocumentScannerImpl", Log.DEBUG)) {
                    Log.d("GmsDocumentScannerImpl", s);
                }
                if (totalRamGb < 1.7F) {
                    scanner.logError(zzmk.LOW_MEMORY, elapsedRealtime, currentTimeMillis);
                    task = Tasks.forException(new MlKitException("Device RAM is below the minimal requirement for this feature: 1.7 GB",
                            18));
                    break checkAvailability;
                }
            }
            // The static flag means the module download is requested at most once while the flag
            // stays set, shared by every instance of this activity.
            if (!DocumentScannerClient.moduleDownloadRequested) {
                ModuleInstaller.requestDownload(applicationContext, scanner.moduleFeatures);
                DocumentScannerClient.moduleDownloadRequested = true;
            }
            int apkVersion = GoogleApiAvailabilityLight.getInstance().getApkVersion(applicationContext);
            String s = app.compat.Template.concat(apkVersion, "gmsVersion=");
            if (Log.isLoggable("GmsDocumentScannerImpl", Log.DEBUG)) {
                Log.d("GmsDocumentScannerImpl", s);
            }
            // Below this version, or when the scan action has no matching activity, control falls
            // through to the version-too-old failure at the end of the block.
            if (apkVersion >= 233900000) {
                PackageManager packageManager = applicationContext.getPackageManager();
                boolean available;
                // Asks whether an activity in the Play services package handles the scan action;
                // resolveActivity returns null when none does.
                if (new Intent().setPackage("com.google.android.gms")
                        .setAction("com.google.android.gms.mlkit.ACTION_SCAN_DOCUMENT").resolveActivity(packageManager)
                        != null) {
                    available = true;
                } else {
                    available = false;
                }
                String s1 = Strings.concat("isDocScanActivityAvailable=", available);
                if (Log.isLoggable("GmsDocumentScannerImpl", Log.DEBUG)) {
                    Log.d("GmsDocumentScannerImpl", s1);
                }
                if (available) {
                    // A null task means every check passed; it is replaced below by a task built
                    // from the scan intent.
                    task = null;
                    break checkAvailability;
                }
            }
            scanner.logError(zzmk.GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD, elapsedRealtime, currentTimeMillis);
            task = Tasks.forException(new MlKitException("Feature not available in the current version of the Google Play services",
                    14));
        }
        // Each path through the labelled block sets task, so here it is either already a failure
        // or null, which means the scan intent should be built.
        if (task == null) {
            ScannerCallbacks callbacks = new ScannerCallbacks();
            Bundle callbacksBundle = new Bundle();
            // The callbacks binder is wrapped in its own Bundle and attached to the final intent
            // under the same key.
            callbacksBundle.putBinder("bundle_binder_extra_callbacks", callbacks);
            Intent intent = new Intent(this, GmsDocumentScanningDelegateActivity.class)
                    .putExtra("boolean_extra_request_uris_in_result_intent", true);
            Intent intent1 = new Intent().putParcelableArrayListExtra("uri_array_extra_initial_image_uris", null)
                    .putExtra("int_extra_default_capture_mode", 1)
                    .putExtra("boolean_extra_flash_mode_change_allowed", true);
            ScannerOptions scanOptions = scanner.options;
            // Carries every value from ScannerOptions as an extra, so the settings fixed in the
            // builder above are what the scan screen receives.
            Intent intent2 = intent.putExtras(intent1.putExtra("boolean_extra_gallery_import_allowed", scanOptions.galleryImportAllowed)
                    .putExtra("int_extra_page_limit_max", -1)
                    .putExtra("boolean_extra_page_edit_listener_enabled", false)
                    .putExtra("int_array_extra_result_formats", scanOptions.resultFormats)
                    .putExtra("boolean_extra_enable_all_new_features_by_default", scanOptions.enableAllNewFeatures)
                    .putExtra("boolean_extra_filter_allowed", scanOptions.filterAllowed)
                    .putExtra("boolean_extra_shadow_removal_allowed", scanOptions.shadowRemovalAllowed)
                    .putExtra("boolean_extra_stain_removal_allowed", scanOptions.stainRemovalAllowed)).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .putExtra("bundle_binder_extra_callbacks", callbacksBundle);
            // The intent is routed through p4 and pointed at DocumentScanningActivity only when
            // this app's own package name is the Play services package; otherwise the delegate
            // activity intent is used directly.
            Intent intent3 = applicationContext.getPackageName().equals("com.google.android.gms")
                    ? GmsDocumentScanningDelegateActivity.p4(applicationContext, intent2)
                    .setComponent(new ComponentName("com.google.android.gms",
                    "com.google.android.gms.mlkit.docscan.ui.DocumentScanningActivity")) : intent2;
            // The post-increment gives each PendingIntent a new request code, so a later scan does
            // not match and reuse an earlier PendingIntent.
            PendingIntent pendingIntent = zzd.zza(this, DocumentScannerClient.requestCode++, intent3, 67108864, 0);
            // A null PendingIntent is logged as UNKNOWN_ERROR and turned into a failed task, so
            // the failure listener receives it like the other errors.
            if (pendingIntent == null) {
                scanner.logError(zzmk.UNKNOWN_ERROR, elapsedRealtime, currentTimeMillis);
                task = Tasks.forException(new MlKitException("Failed to create IntentSender", 13));
            } else {
                task = Tasks.forResult(pendingIntent.getIntentSender());
            }
        }
        // Every task reaching this line is already complete, either successful or failed, so
        // exactly one of the two listeners is called.
        task.addOnSuccessListener(new x1_2(this))
                .addOnFailureListener(new ActivityActionHandler(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases what onCreate registered; dialogHelper is assigned in onCreate, so this relies
        // on onCreate having run.
        scanLauncher.unregister();
        dialogHelper.unregisterResultReceiver();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reapplied on each resume, so it holds after any other screen shown above this one.
        SystemUtils.setLightStatusBar(getWindow(), false);
    }

    /**
     * A type of 0 is tracked as "pdf" and any other value as "img". The absolute path and the raw
     * type reach DocExportDialog as keyFilePath and fileType.
     */
    public final void exportFile(File input, int type) {
        EventTracker eventTracker = EventTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("format", type == 0 ? "pdf" : "img");
        eventTracker.trackEvent("CLK_DocScanExport", params);
        String pdfResultPath = input.getAbsolutePath();
        Bundle bundle = new Bundle();
        bundle.putString("keyFilePath", pdfResultPath);
        bundle.putInt("fileType", type);
        DocExportDialog historyDialog = new DocExportDialog();
        historyDialog.setArguments(bundle);
        showDialogFragment(historyDialog, "DocExportFragment");
    }
}
