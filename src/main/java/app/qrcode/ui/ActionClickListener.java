/*
 * Dispatches one View click to one of four handlers chosen by mode, casting target to the type
 * that mode expects. Mode 0 takes a photo in FindByPicActivity and hands the result to
 * CaptureCallback. Mode 1 saves the generated code in PreviewCodeActivity, or first asks for
 * storage permission. Mode 2 opens a product page for ScanResultProductActivity.rawContent. Any
 * other mode runs the ResultAction bound to a row of IconTextAdapter. Each case reads and writes
 * public fields of its target directly.
 */
package app.qrcode.ui;

import android.Manifest;
import android.content.ContentValues;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.favorites.IconTextAdapter;
import analytics.Analytics;
import androidx.camera.core.ImageCapture;
import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.PreviewCodeActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import permission.PermissionHelper;
import app.qrcode.ResultHandler;

import io.bidmachine.ads.networks.gam_dynamic.o_2;
import app.camera.callbacks.BoundCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick: 0, 1 and 2 are fixed cases, and every other value goes to the
     * adapter-row branch.
     */
    public final int mode;

    /**
     * Must be of the type the mode casts it to, or onClick throws ClassCastException:
     * FindByPicActivity for 0, PreviewCodeActivity for 1, ScanResultProductActivity for 2, and
     * IconTextAdapter.IconTextViewHolder otherwise.
     */
    public final Object target;

    public ActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                FindByPicActivity activity = (FindByPicActivity) target;
                // A tap before imageCapture is set is ignored entirely, and lastTakePhotoTime is
                // not updated.
                if (activity.imageCapture != null) {
                    long now = System.currentTimeMillis();
                    // Example: with the last photo at 10000 ms, a tap at 10600 gives a diff of 600
                    // and is dropped; a tap at 11200 gives 1200, passes, and becomes the new
                    // lastTakePhotoTime.
                    long diff = now - activity.lastTakePhotoTime;
                    // ignore repeated taps within one second
                    if (diff >= 1000) {
                        // This is recorded before the capture starts, so a capture that later
                        // fails still blocks taps for the next second.
                        activity.lastTakePhotoTime = now;
                        Analytics analytics = Analytics.getInstance();
                        HashMap<String, String> events = new HashMap<>();
                        events.put("function", activity.beldeVikType.toLowerCase());
                        analytics.trackEvent("CLK_BeldeVikTakePhoto", events);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault());
                        // The timestamp pattern has millisecond fields, and the one-second gate
                        // above keeps two accepted taps from producing the same name.
                        String fileName = dateFormat.format(System.currentTimeMillis());
                        File file = new File(activity.getExternalCacheDir(), fileName);
                        // A leftover file with the same name is removed, so the capture writes a
                        // fresh one.
                        if (file.exists()) {
                            file.delete();
                        }
                        ContentValues e = new ContentValues();
                        e.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                        e.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        // MediaStore RELATIVE_PATH exists only from API 29, so it is added only
                        // when SDK_INT is above 28.
                        if (Build.VERSION.SDK_INT > 28) {
                            e.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/CameraX-Image");
                        }
                        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(file).build();
                        FindByPicActivity.LOG.info("take photo");
                        // The callback runs on the main executor, so CaptureCallback can touch the
                        // activity's fields and views directly.
                        activity.imageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(activity), new CaptureCallback(activity));
                    }
                }
            }
            case 1 -> {
                PreviewCodeActivity previewCodeActivity = (PreviewCodeActivity) target;
                Analytics.getInstance().trackEvent("CLK_Download_CreateResult", null);
                // From API R (Android 11), saving goes ahead without WRITE_EXTERNAL_STORAGE. Below
                // that, the permission must already be granted; otherwise a request is made and
                // saveQrCode is not called here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || PermissionHelper.hasPermission(previewCodeActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    previewCodeActivity.saveQrCode();
                } else {
                    previewCodeActivity.loadingHelper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new BoundCallback(previewCodeActivity), true, false);
                }
            }
            case 2 -> {
                ScanResultProductActivity productActivity = (ScanResultProductActivity) target;
                Analytics analytics = Analytics.getInstance();
                HashMap<String, String> map = new HashMap<>();
                map.put("source", "OpenFood");
                analytics.trackEvent("click_shop_search", map);
                // rawContent is appended as the last path segment without any encoding.
                String productLink = "https://world.openfoodfacts.org/product/" + productActivity.rawContent;
                productActivity.openUrl(productLink);
            }
            default -> {
                IconTextAdapter.IconTextViewHolder viewHolder = (IconTextAdapter.IconTextViewHolder) target;
                IconTextAdapter adapter = (IconTextAdapter) viewHolder.getBindingAdapter();
                // getBindingAdapterPosition is negative (RecyclerView.NO_POSITION) while the
                // holder is unbound or being removed, so a stale click does nothing instead of
                // indexing items out of range.
                if ((adapter != null) && (adapter.listener != null) && (viewHolder.getBindingAdapterPosition() >= 0)) {
                    int position = viewHolder.getBindingAdapterPosition();
                    ResultHandler.ResultAction action = adapter.items.get(position);
                    o_2 actionSelectedListener = (o_2) adapter.listener;
                    // The listener's field a is cast to ScanResultActivity, and the chosen action
                    // runs against that activity.
                    ScanResultActivity activity = (ScanResultActivity) actionSelectedListener.a;
                    action.perform(activity);
                }
            }
        }
    }
}
