/*
 * Handles two unrelated buttons chosen by mode. Mode 0 flips the camera of a FindByPicActivity.
 * Any other mode copies PreviewCodeActivity.content to the clipboard, logs an analytics event and
 * shows a short toast.
 */
package app.qrcode.ui;

import android.view.View;
import android.widget.Toast;

import analytics.Analytics;
import com.welvelix.common.ui.activity.BaseActivity;
import com.welvelix.scanner.qrcode.R;
import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.PreviewCodeActivity;
import app.util2.AppUtils;

public final class CopyClickListener implements View.OnClickListener {

    public final int mode;

    /**
     * Cast to FindByPicActivity for mode 0 and to PreviewCodeActivity for every other mode, so
     * mode and target must match or onClick throws ClassCastException.
     */
    public final BaseActivity target;

    public CopyClickListener(BaseActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                FindByPicActivity activity = (FindByPicActivity) target;
                activity.flipCamera(null);
            }
            default -> {
                PreviewCodeActivity activity = (PreviewCodeActivity) target;
                Analytics.getInstance().trackEvent("CLK_Copy_CreateResult", null);
                AppUtils.copyToClipboard(activity, activity.content);
                Toast.makeText(activity, activity.getString(R.string.message_copy_to_clipboard), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
