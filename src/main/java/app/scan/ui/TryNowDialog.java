/*
 * Shows a centered, width-filling dialog with a close button and a try-now button. The close
 * button uses this package's ActionClickListener with type 0, which logs CLK_CloseTryNow and
 * dismisses the dialog. The try-now button uses a same-named class from another package with type
 * 2.
 */
package app.scan.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.DensityUtils;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import one.browser.video.downloader.web.navigation.R;

public class TryNowDialog
extends ThemedDialogBuilder {
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_try_now, viewGroup, false);
    }

    public void onStart() {
        Dialog dialog = this.getDialog();
        // Without a window there are no attributes to change, so only the base onStart runs.
        if (dialog == null || dialog.getWindow() == null) {
            super.onStart();
            return;
        }
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        // horizontalMargin is a fraction of the screen width, so the pixel margin is divided by
        // widthPixels: 72 px on a 1080 px wide screen gives 72 / 1080 ≈ 0.067.
        layoutParams.horizontalMargin = (float) DensityUtils.dpToPx(24.0f) / dialog.getContext().getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setAttributes(layoutParams);
        super.onStart();
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.findViewById(R.id.img_close).setOnClickListener(new ActionClickListener(this, 0));
        view.findViewById(R.id.btn_try_now).setOnClickListener(new app.ui.helpers.ActionClickListener(this, 2));
    }
}
