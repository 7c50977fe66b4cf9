/*
 * Base bottom-sheet dialog that shows a bitmap above two buttons and leaves the bitmap source and
 * the two button actions to subclasses through abstract methods. setupDialog inflates the layout
 * and wires each button to a listener built with this dialog and a code, 1 or 2. It then fills the
 * image by calling getBitmap, so a subclass must be able to answer that call at that point.
 * onResume caps the window width, and the show listener makes the sheet open at its full height.
 */
package app.dialog.click;

import app.dispatch2.ClickDispatcher;
import app.dispatch4.ActionClickListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import one.browser.video.downloader.web.navigation.R;

public abstract class BaseScanResultDialog extends BottomSheetDialogFragment {
    /**
     * Assigned in setupDialog; it stays null until then.
     */
    public ImageView resultImage;

    public abstract Bitmap getBitmap();

    public abstract void onSaveClicked();

    public abstract void onShareClicked();

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The width is the smaller of the screen width and the configured maximum: a 1080-pixel
        // screen with a 720-pixel cap gives 720, and a 600-pixel screen gives 600. The height is
        // the full screen height. Nothing is resized when the activity is gone or the window
        // service is unavailable.
        WindowManager windowManager = (WindowManager) activity.getSystemService("window");
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            int min = Math.min(displayMetrics.widthPixels, getResources().getDimensionPixelSize(R.dimen.scan_result_dialog_max_width));
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(min, displayMetrics.heightPixels);
            }
        }
    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public final void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View viewInflate = View.inflate(getContext(), R.layout.dialog_scan_result_base, null);
        dialog.setContentView(viewInflate);
        this.resultImage = (ImageView) viewInflate.findViewById(R.id.iv_scan_result);
        Button button = (Button) viewInflate.findViewById(R.id.btn_scan_result_first);
        Button button2 = (Button) viewInflate.findViewById(R.id.btn_scan_result_second);
        button.setOnClickListener(new ClickDispatcher(this, 1));
        button2.setOnClickListener(new ActionClickListener(this, 2));
        this.resultImage.setImageBitmap(getBitmap());
        dialog.setOnShowListener(new BottomSheetShowListener());
    }
}
