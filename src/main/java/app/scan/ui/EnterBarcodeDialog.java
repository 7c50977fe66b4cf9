/*
 * Lets the user type a code in place of scanning one. onCreateView inflates the input layout,
 * onStart stretches the window to full width with side margins, and onViewCreated wires the close
 * and identify buttons. Identify checks the text, builds a single result whose format comes from
 * formatOf, hides the keyboard, logs, dismisses and only then hands the result to the listener.
 * Any dismissal passes through onDismiss, so CLK_CloseInput is tracked after an identify as well
 * as after a close.
 */
package app.scan.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.EventTracker;
import app.util.DensityUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.UPCEReader;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

import qrscan.result.ScanResultItem;

/**
 * Dialog for typing a code by hand (the scanner's input button). Identify turns the text into a
 * scan result, its format told from its length and check digit (QR_CODE otherwise), hands it to
 * onBarcodeInputListener and closes.
 */
public class EnterBarcodeDialog extends ThemedDialogBuilder {
    /**
     * Set by the caller before the dialog is shown; if it is null, identify still closes the
     * dialog but the result is dropped.
     */
    public OnBarcodeInputListener onBarcodeInputListener;

    public interface OnBarcodeInputListener {
        void onBarcodeInput(List<ScanResultItem> results);
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return inflater.inflate(R.layout.dialog_manual_input, viewGroup, false);
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        EventTracker.getInstance().trackEvent("CLK_CloseInput", null);
    }

    @Override
    public final void onStart() {
        Dialog dialog = getDialog();
        // Without a dialog or a window there is nothing to size, but the base onStart must still
        // run.
        if (dialog == null || dialog.getWindow() == null) {
            super.onStart();
            return;
        }
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = android.view.Gravity.CENTER;
        // horizontalMargin is a fraction of the screen width, not pixels, so the pixel margin is
        // divided by the width; for example, 48 px on a 1080 px wide screen gives about 0.044.
        attributes.horizontalMargin = (float) DensityUtils.dpToPx(24.0f) / dialog.getContext().getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setAttributes(attributes);
        super.onStart();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        EditText editText = view.findViewById(R.id.et_input);
        // Caps the input at 50 characters, which still leaves room for the 8, 12 and 13 digit
        // codes that formatOf checks.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        // The text is read when the button is clicked, not when the view is created.
        view.findViewById(R.id.tv_identify).setOnClickListener(v -> identify(editText.getText().toString()));
    }

    public final void identify(String text) {
        // Throws if the dialog is no longer attached.
        Context context = requireContext();
        // Empty input shows a toast and keeps the dialog open.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(context, getString(R.string.plain_text_cannot_be_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<ScanResultItem> results = new ArrayList<>();
        // The listener's list always holds exactly this one result.
        results.add(ScanResultItem.create(context, formatOf(text), text));
        View view = getView();
        if (view != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        EventTracker.getInstance().trackEvent("CLK_Input_Identify", null);
        dismissAllowingStateLoss();
        // The listener runs after the dismissal, so it must not rely on the dialog still being
        // shown.
        if (onBarcodeInputListener != null) {
            onBarcodeInputListener.onBarcodeInput(results);
        }
    }

    /**
     * Length 8 gives EAN_8 when its check digit passes, else UPC_E when its UPC-A expansion
     * passes; 12 gives UPC_A and 13 EAN_13 when theirs passes; anything else is QR_CODE.
     */
    public static BarcodeFormat formatOf(String text) {
        switch (text.length()) {
            case 8:
                // A valid EAN-8 such as 96385074 passes here: the weighted sum
                // 9·3+6+3·3+8+5·3+0+7·3 = 86 gives check digit 4.
                if (passes(() -> new EAN8Writer().encode(text))) {
                    return BarcodeFormat.EAN_8;
                }
                // An 8-digit code that fails as EAN-8 is retried as UPC-E: it is expanded to
                // 12-digit UPC-A and prefixed with 0, because a UPC-A is an EAN-13 whose first
                // digit is 0.
                if (passes(() -> new EAN13Writer().encode("0" + UPCEReader.convertUPCEtoUPCA(text)))) {
                    return BarcodeFormat.UPC_E;
                }
                return BarcodeFormat.QR_CODE;
            case 12:
                // The same rule applies here: a 12-digit UPC-A is checked as an EAN-13 with a
                // leading 0.
                return passes(() -> new EAN13Writer().encode("0" + text)) ? BarcodeFormat.UPC_A : BarcodeFormat.QR_CODE;
            case 13:
                return passes(() -> new EAN13Writer().encode(text)) ? BarcodeFormat.EAN_13 : BarcodeFormat.QR_CODE;
            default:
                return BarcodeFormat.QR_CODE;
        }
    }

    /** ZXing's writers refuse (IllegalArgumentException) digits whose check digit fails. */
    public static boolean passes(Runnable encode) {
        try {
            // Only whether the encode throws matters; the encoded pattern is discarded.
            encode.run();
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
