/*
 * A single adapter that implements several callback interfaces, with each method casting the one
 * stored target to the type that callback expects. An instance works only for the callbacks that
 * match its target's type; any other call throws ClassCastException. JunkScanTask also reads
 * target directly as its cancellation link.
 */
package app.mireria;

import androidx.activity.result.ActivityResultCallback;

import app.analytics.EventTracker;

import android.app.Activity;
import android.os.Build;

import androidx.fragment.app.DialogFragment;

import com.jalnolin.activities.TextEditorActivity;
import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import app.consent.ConsentCallback;

import dialogs.Dialog2;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParamsKt;
import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.l0_2;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.utils.lazy.LazyValue;

import app.dialog2.NotificationPermissionDialog;

import app.download.ui.ActivityCallbacks;
import app.download.ui.WebBrowserTabFragment;

public final class ScanCallbackAdapter implements ActivityResultCallback, ListenerSet.IterationFinishedEvent,
        ScanResultProductActivity.CodeBitmapCallback, LazyValue, Dialog2.DialogListener, ConsentCallback {

    public final Object target;

    public ScanCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onComplete() {
        LandingActivity activity = (LandingActivity) target;
        // On API 33 and above, the landing screen records an event and shows a cancelable
        // notification-permission dialog, then listens for the "request_key" fragment result.
        // Below 33 it goes straight to showInterstitialThenMain.
        if (Build.VERSION.SDK_INT >= 33) {
            EventTracker.getInstance().sendEvent("notification_guidance", null);
            DialogFragment dialog = new NotificationPermissionDialog();
            dialog.setCancelable(true);
            activity.showDialogFragment(dialog, "RequestNotificationDialogFragment");
            activity.getSupportFragmentManager().setFragmentResultListener("request_key", activity,
                    new ActivityCallbacks(activity));
            return;
        }
        activity.showInterstitialThenMain();
    }

    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        // Passes the target, the listener and the flags to a static method of the target's class.
        l0_2.B((l0_2) target, (Player.Listener) obj, flagSet);
    }

    @Override
    public Object get() {
        return AdaptiveRenderingParamsKt.i((Rendering.Phase.ViewComponent.Layout.Constraint.Anchor) target);
    }

    @Override
    public void onClick(Dialog2 dialog) {
        // The dialog's click closes the text editor screen.
        Activity activity = (TextEditorActivity) target;
        activity.finish();
    }

    @Override
    public void onResult(boolean success) {
        ((ScanResultProductActivity) target).saveQrCodeImage();
    }

    @Override
    public void onActivityResult(Object any) {
        ((WebBrowserTabFragment) target).showPromptDialog("app_manager");
    }
}
