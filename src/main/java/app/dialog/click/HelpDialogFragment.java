/*
 * Shows a scanning-help layout as a bottom sheet whose peek height follows the screen height minus
 * a fixed offset. The close button is wired through ClickDispatcher code 0, which records a click
 * event and dismisses the sheet. Every dismissal then records its own event and hands control back
 * to the listener so scanning can resume. The listener is public, so it has to be set before the
 * sheet is dismissed, or no resume happens.
 */
package app.dialog.click;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.Analytics;
import app.dispatch.CallbackDispatcher;
import app.file2.AppUtils;
import app.util.DensityUtils;
import app.lifecycle2.Logger2;
import app.qrcode.ui.CaptureHandler;
import app.qrscan.CaptureFragment;
import app.ui.sheet.BaseBottomSheetFragment;
import com.ironsource.ScanHelpHost;

import one.browser.video.downloader.web.navigation.R;
public final class HelpDialogFragment extends BaseBottomSheetFragment {
    /**
     * Subtracted after the dp-to-pixel conversion in getPeekHeight; it is 0 when the no-argument
     * constructor is used.
     */
    public final int heightOffset;
    /**
     * Must be a com.ironsource.ScanHelpHost (the scan screen's host) or a CallbackDispatcher whose target
     * is a CaptureFragment, or onDismiss throws ClassCastException.
     */
    public HelpHost listener;

    /**
     * Declares no methods; onDismiss reaches real behaviour only by casting the listener to
     * concrete types.
     */
    public interface HelpHost {
    }

    public HelpDialogFragment(int offset) {
        heightOffset = offset;
    }

    public HelpDialogFragment() {
        this(0);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.dialog_help;
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container, leaving attachment to the fragment
        // machinery.
        return inflater.inflate(R.layout.dialog_help, container, false);
    }

    @Override
    public final int getPeekHeight() {
        // A detached fragment has no context, so the peek height is 0.
        if (getContext() == null) return 0;
        Context context = getContext();
        Logger2 logger = AppUtils.LOG;
        // A null configuration gives dpToPx(0) minus the offset; in landscape with screenWidthDp
        // 780 and screenHeightDp 360, the value converted is 360.
        Configuration configuration = context.getResources().getConfiguration();
        // Screen height in dp; in landscape the shorter screen side is used
        return DensityUtils.dpToPx(configuration == null ? 0.0F
                : configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? Math.min(configuration.screenWidthDp, configuration.screenHeightDp)
                : configuration.screenHeightDp) - heightOffset;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        // The base dismissal runs first, then the event and the resume callback.
        super.onDismiss(dialog);
        // A close-button click also reaches this event, after its own button event, because the
        // dismiss call ends in onDismiss.
        Analytics.getInstance().trackEvent("CLK_CloseHelp_Scan_blank", null);
        HelpHost obj = listener;
        if (obj instanceof ScanHelpHost) {
            // The scan screen's host (HelpDialogOpener) resumes its own scanner.
            ((ScanHelpHost) obj).onHelpDismissed();
        } else if (obj != null) {
            // Any non-null listener that is not a ScanHelpHost is taken to be a CallbackDispatcher
            // wrapping a CaptureFragment; a null listener skips both paths.
            CaptureFragment fragment = (CaptureFragment) ((CallbackDispatcher) obj).target;
            CaptureHandler handler = fragment.captureHandler;
            if (handler != null) {
                handler.resume();
            }
            // The capture handler resumes before the interstitial is requested; requireActivity
            // throws if the capture fragment is no longer attached.
            com.velvotra.core.AdsManager.getInstance().showInterstitial(fragment.requireActivity(), "I_CloseTips", null);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView closeBtn = view.findViewById(R.id.iv_close);
        // Code 0 sends the click to ClickDispatcher's help branch, which records the button event
        // and dismisses this sheet.
        closeBtn.setOnClickListener(new ClickDispatcher(this, 0));
    }
}
