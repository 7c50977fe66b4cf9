/*
 * Bottom sheet whose scan-now button closes it. Every dismissal, by that button or any other way,
 * logs CLK_CloseScanNow and posts an empty "Dismiss" fragment result to both the parent and the
 * child fragment managers. Both results are sent before the base class handles the dismiss.
 */
package app.scan.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.EventTracker;
import app.ui.base.BaseBottomSheetDialog;

import one.browser.video.downloader.web.navigation.R;

public class ScanNowDialog
extends BaseBottomSheetDialog {
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_avoid_light_reflection;
    }

    @Override
    public int getSheetHeight() {
        // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT.
        return -2;
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Inflates the same layout that getLayoutResId returns, without attaching it to viewGroup.
        return layoutInflater.inflate(R.layout.fragment_avoid_light_reflection, viewGroup, false);
    }

    public void onDismiss(@NonNull DialogInterface dialog) {
        EventTracker.getInstance().trackEvent("CLK_CloseScanNow", null);
        Bundle result = new Bundle();
        // One empty Bundle serves as the result for both managers, and both are set before
        // super.onDismiss runs.
        this.getParentFragmentManager().setFragmentResult("Dismiss", result);
        this.getChildFragmentManager().setFragmentResult("Dismiss", result);
        super.onDismiss(dialog);
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((Button)view.findViewById(R.id.btn_scan_now)).setOnClickListener(new ScanNowClickListener(this));
    }
}
