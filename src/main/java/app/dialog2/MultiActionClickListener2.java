package app.dialog2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;
import com.sollevik.feature.debug.AppConfigDebugActivity;

/**
 * Shared click listener whose action code picks both the receiver type and the behavior. Code 0
 * requests battery-optimization exemption, code 1 scrolls a browser home list to the top, and any
 * other code finishes a debug activity.
 */
public final class MultiActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public MultiActionClickListener2(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int act = action;
        Object receiver = owner;
        switch (act) {
            case 0:
                BatteryPermissionDialog dialog = (BatteryPermissionDialog) receiver;
                // Skips the request if the dialog is detached, because requireActivity below would
                // throw.
                if (dialog.getActivity() == null) {
                    return;
                }
                Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                // The system screen needs a package URI naming this app, such as
                // package:com.example.app. The result returns through the launcher registered in
                // onCreateView.
                intent.setData(Uri.parse("package:" + dialog.requireActivity().getPackageName()));
                dialog.activityResultLauncher.launch(intent);
                return;

            case 1:
                ((WebBrowserHomeView) receiver).recyclerView.scrollToPosition(0);
                return;

            default:
                ((AppConfigDebugActivity) receiver).finish();
                return;
        }
    }
}
