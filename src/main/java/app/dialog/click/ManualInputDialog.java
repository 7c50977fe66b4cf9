/*
 * Shows a dialog for typing a barcode or text by hand, laid out full width with side margins, and
 * on close hands its outcome back to the capturing fragment. onViewCreated wires the close button
 * to ClickHandler2 kind 0 and the identify button to IdentifyClickListener, and only the latter
 * sets resultIntent. When a callback is set, onDismiss resumes scanning and starts resultIntent if
 * there is one, behind an interstitial when one is ready.
 */
package app.dialog.click;

import adtype.AdType;
import app.callback2.CallbackAdapter;
import app.qrscan.CaptureFragment;
import app.qrscan.StartActivityAdCallback;
import app.qrcode.ui.CaptureHandler;
import app.util.DensityUtils;
import analytics.Analytics;

import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import one.browser.video.downloader.web.navigation.R;
public class ManualInputDialog extends ThemedDialogBuilder {
    /**
     * Must be a CallbackAdapter whose target is a CaptureFragment, since onDismiss casts it that
     * way; when it is null, all of the result handling is skipped.
     */
    public Callback callback;
    /**
     * Set by IdentifyClickListener before dismissal; null when the dialog is closed any other way.
     */
    public Intent resultIntent;

    public interface Callback {
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return inflater.inflate(R.layout.dialog_manual_input, viewGroup, false);
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (this.callback != null) {
            Intent intent = this.resultIntent;
            CaptureFragment captureFragment = (CaptureFragment) ((CallbackAdapter) this.callback).target;
            CaptureHandler captureHandler = captureFragment.captureHandler;
            if (captureHandler != null) {
                captureHandler.resumeScanning();
            }
            if (intent != null) {
                // Both the placement and the interstitial itself must be ready; otherwise the
                // result screen starts at once.
                if (AdsManager.getInstance().isAdTypeReady(AdType.Interstitial, "I_AfterScan") && AdsManager.getInstance().isInterstitialReady()) {
                    AdsManager.getInstance().showInterstitial(captureFragment.requireActivity(), "I_AfterScan", new StartActivityAdCallback(captureFragment, intent));
                } else {
                    captureFragment.startActivity(intent);
                }
            }
        }
        // Logged on every dismissal, whichever button closed the dialog.
        Analytics.getInstance().trackEvent("CLK_CloseInput", null);
    }

    @Override
    public final void onStart() {
        Dialog dialog = getDialog();
        // Without a dialog or window, nothing is adjusted and the dialog shows as the base class
        // sets it up.
        if (dialog == null || dialog.getWindow() == null) {
            super.onStart();
            return;
        }
        // The window is laid out before super.onStart(), which shows the dialog.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        // horizontalMargin is a fraction of the screen width, so 24 dp in pixels is divided by the
        // width; for example, 72 px on a 1080 px wide screen gives about 0.067.
        attributes.horizontalMargin = (float) DensityUtils.dpToPx(24.0f) / dialog.getContext().getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setAttributes(attributes);
        super.onStart();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        EditText editText = (EditText) view.findViewById(R.id.et_input);
        // The LengthFilter blocks input past 50 characters, and LengthLimitWatcher trims anything
        // that still exceeds that.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        editText.addTextChangedListener(new LengthLimitWatcher(editText));
        view.findViewById(R.id.iv_close).setOnClickListener(new ClickHandler2(this, 0));
        view.findViewById(R.id.tv_identify).setOnClickListener(new IdentifyClickListener(this, editText));
    }
}
