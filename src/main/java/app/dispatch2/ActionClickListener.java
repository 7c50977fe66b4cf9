package app.dispatch2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.EventTracker;
import com.google.zxing.BarcodeFormat;
import com.welvelix.scanner.qrcode.main.ui.activity.InputCodeContentActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;
import app.download.ui.DownloadListAdapter2;
import com.sollevik.feature.explorer.FileExplorerActivity;
import filemanager.ui.FileManagerListListener;

import java.util.HashMap;

/**
 * Holder of the program's own code, built as {@code new ActionClickListener(target, n)}: onClick()
 * switches on n.
 * Case 6: DownloadListAdapter2's second storage ring (the SD card) opens the file explorer on SD
 * storage (mode 1), as app.ui.StorageEntryClickListener does for CleanAdapter; nothing happens
 * while the adapter has no listener.
 * Case 25: the save button of InputCodeContentActivity (the QR code generator's form): the content
 * built from the form opens as a QR code on the scan result screen, which takes the format's
 * ordinal under "qr_format" and the text under "qr_content_value", as a scan hands them over.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 6: {
                DownloadListAdapter2.AdapterCallback listener = ((DownloadListAdapter2) target).listener;
                if (listener != null) {
                    EventTracker tracker = EventTracker.getInstance();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("source", "sd storage");
                    tracker.trackEvent("enter_files_func", params);
                    Context context = ((FileManagerListListener) listener).activity;
                    Intent intent = new Intent(context, FileExplorerActivity.class);
                    // Storage mode 1 selects SD storage; the internal entry passes 0.
                    intent.putExtra("intent_key_storage_mode", 1);
                    context.startActivity(intent);
                }
                return;
            }
            case 25: {
                InputCodeContentActivity activity = (InputCodeContentActivity) target;
                Intent intent = new Intent(activity, ScanResultActivity.class);
                intent.putExtra("qr_format", BarcodeFormat.QR_CODE.ordinal());
                intent.putExtra("qr_content_value", activity.inputHandler.getContent());
                activity.startActivity(intent);
                return;
            }
            default:
                return;
        }
    }
}
