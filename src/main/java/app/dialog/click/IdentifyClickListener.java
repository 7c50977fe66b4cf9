/*
 * Turns the text typed into ManualInputDialog into a scan result. It guesses a barcode format from
 * the text's length and check digit, builds the intent for the result screen, saves the scan to
 * history and closes the dialog. The intent is only stored on the dialog here;
 * ManualInputDialog.onDismiss starts it when the dismissal runs, so the dismissal must come after
 * resultIntent is set.
 */
package app.dialog.click;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import app.core.AppRuntime;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.oned.UPCEReader;
import app.barcode.oned.UpcEanReader;
import app.qrcode.ResultHandler;
import app.qrcode.tasks.SaveScanHistoryTask;
import analytics.Analytics;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import java.util.HashMap;

import one.browser.video.downloader.web.navigation.R;
public final class IdentifyClickListener implements View.OnClickListener {
    /**
     * Dialog that receives the result intent and is dismissed at the end of a valid click.
     */
    public final ManualInputDialog dialog;
    public final EditText input;

    public IdentifyClickListener(ManualInputDialog manualInputDialog, EditText editText) {
        this.dialog = manualInputDialog;
        this.input = editText;
    }

    @Override
    public final void onClick(View view) {
        ManualInputDialog manualInputDialog = this.dialog;
        String string = this.input.getText().toString();
        // Empty input shows a toast and returns with the dialog still open and nothing saved.
        if (TextUtils.isEmpty(string)) {
            Toast.makeText(manualInputDialog.getContext(), manualInputDialog.getString(R.string.plain_text_cannot_be_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // QR_CODE is the fallback: any length other than 8, 12 or 13, or a failed check, keeps it.
        // For example, a five-character entry such as "hello" is treated as QR_CODE.
        BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
        int length = string.length();
        // Length 8 tries EAN_8 first, then UPC_E by expanding the text to UPC-A and checking that;
        // 12 tries UPC_A; 13 tries EAN_13.
        if (length != 8) {
            if (length != 12) {
                try {
                    if (length == 13 && UpcEanReader.checkStandardUpcEanChecksum(string)) {
                        barcodeFormat = BarcodeFormat.EAN_13;
                    }
                } catch (FormatException e) {
                    // A FormatException from the check is only printed, and the format stays
                    // QR_CODE.
                    e.printStackTrace();
                }
            } else {
                try {
                    if (UpcEanReader.checkStandardUpcEanChecksum(string)) {
                        barcodeFormat = BarcodeFormat.UPC_A;
                    }
                } catch (FormatException e2) {
                    e2.printStackTrace();
                }
            }
        } else {
            try {
                if (UpcEanReader.checkStandardUpcEanChecksum(string)) {
                    barcodeFormat = BarcodeFormat.EAN_8;
                } else if (UpcEanReader.checkStandardUpcEanChecksum(UPCEReader.convertUPCEtoUPCA(string))) {
                    barcodeFormat = BarcodeFormat.UPC_E;
                }
            } catch (FormatException e3) {
                e3.printStackTrace();
            }
        }
        Intent intent = new Intent(manualInputDialog.getActivity(), (Class<?>) ScanResultProductActivity.class);
        // The format travels as its enum ordinal, so the receiver has to map it back using the
        // same BarcodeFormat order.
        intent.putExtra("qr_format", barcodeFormat.ordinal());
        intent.putExtra("qr_content_value", string);
        ResultHandler resultHandlerCreateHandler = ResultHandler.createHandler(manualInputDialog.getContext(), string, barcodeFormat);
        // History is saved by a SaveScanHistoryTask given to AppRuntime.execute. It is built from
        // the same ResultHandler whose type is logged below.
        AppRuntime.execute(new SaveScanHistoryTask(manualInputDialog.requireContext(), resultHandlerCreateHandler), new Void[0]);
        // The intent is stored rather than started: onDismiss starts it after resuming the
        // scanner, possibly behind an interstitial.
        manualInputDialog.resultIntent = intent;
        View view2 = manualInputDialog.getView();
        if (view2 != null) {
            ((InputMethodManager) view2.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view2.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        Analytics analyticsIns = Analytics.getInstance();
        HashMap map = new HashMap();
        map.put("type", resultHandlerCreateHandler.type.name());
        map.put("source", "input");
        analyticsIns.trackEvent("ACT_EnterScanResult", map);
        Analytics.getInstance().trackEvent("CLK_Input_Identify", null);
        // Dismissal comes last so that onDismiss finds resultIntent set.
        manualInputDialog.dismissAllowingStateLoss();
    }
}
