/*
 * Shows a bottom sheet over the scan result activity where the user picks an export format and
 * confirms. The OK button runs ClickHandler kind 0, which sets resultHandled, exports the file and
 * then dismisses. Any other way of closing the sheet, including back, finishes the hosting
 * activity, because resultHandled is still false. exportMode holds the current choice and is reset
 * to 0 each time the view is created.
 */
package app.dialog.click;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import app.base.BaseDialogFragment;
import com.welvelix.scanner.qrcode.main.ui.activity.DocScanResultActivity;

import one.browser.video.downloader.web.navigation.R;
public class ExportOptionsDialog extends BaseDialogFragment.ActivityDialog<DocScanResultActivity>
        implements DialogInterface.OnKeyListener {

    /**
     * 0 makes ClickHandler export the scan as a PDF; any other value exports the first page image.
     */
    public int exportMode = 0;

    /**
     * ClickHandler casts this to DispatchListener to reach the activity and the scan result; the
     * interface itself declares no methods.
     */
    public OptionsListener listener;

    /**
     * Becomes true only when OK is pressed; while it is false, dismissing the sheet finishes the
     * activity.
     */
    public boolean resultHandled = false;

    public interface OptionsListener {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_export_options, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() != null && !getActivity().isDestroyed() && !resultHandled) {
            getActivity().finish();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key-up of back is consumed; key-down returns false, and since
        // setCancelable(false) is applied in onStart, back does not close the dialog on its own.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismissAllowingStateLoss();
                if (getActivity() != null && !getActivity().isDestroyed() && !resultHandled) {
                    getActivity().finish();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Without a window the method returns before disabling cancel and installing the key
            // listener.
            if (window == null) {
                return;
            }
            setCancelable(false);
            dialog.setOnKeyListener(this);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The sheet spans the full width, takes its content's height and sits against the
            // bottom edge.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RelativeLayout layoutPDF = view.findViewById(R.id.layout_pdf_mode);
        RelativeLayout layoutJPEG = view.findViewById(R.id.layout_jpeg_mode);
        ImageView imageViewPDF = view.findViewById(R.id.image_view_pdf);
        ImageView imageViewJPEG = view.findViewById(R.id.image_view_jpeg);
        imageViewPDF.setSelected(false);
        imageViewJPEG.setSelected(true);
        // The mode is reset whenever the view is created, so a recreated sheet starts again at 0.
        exportMode = 0;
        TextView btnOk = view.findViewById(R.id.button_ok);

        // Both option rows get listeners holding both image views so either row can change the
        // selection; OK hands this dialog to ClickHandler kind 0.
        layoutPDF.setOnClickListener(new DeveloperDoorClickListener(this, imageViewPDF, imageViewJPEG, 0));
        layoutJPEG.setOnClickListener(new ImageToggleClickListener(this, imageViewPDF, imageViewJPEG));
        btnOk.setOnClickListener(new ClickHandler(this, 0));
    }
}
