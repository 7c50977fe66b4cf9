package io.bidmachine;

import android.content.IntentSender;

import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.tasks.OnSuccessListener;
import com.welvelix.scanner.qrcode.main.ui.activity.DocScanResultActivity;

/**
 * The program's own listener of the cast device list (app.player.ui.CastDeviceAdapter.listener):
 * a is the DetectCastDevicesFragment that a picked device is handed to
 * (app.player.ui.CastDeviceClickListener). Also the document scanner's start listener of
 * DocScanResultActivity: a is the activity, and the scanner's intent sender is launched through
 * its scan launcher.
 */
public final class x1_2 implements OnSuccessListener {
    public final Object a;

    public x1_2(Object a) {
        this.a = a;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((DocScanResultActivity) a).scanLauncher.launch(new IntentSenderRequest.Builder((IntentSender) obj).build());
    }
}
