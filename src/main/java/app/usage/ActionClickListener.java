/*
 * Handles a click according to an int action. Action 0 records a usage-list analytics event and
 * opens the system app-details settings screen for the clicked app. Any other action forwards the
 * click to a dialog builder's positive-button listener.
 */
package app.usage;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import analytics.Analytics;
import app.log2.CrashReporter;
import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import model.AppUsageInfo;

/**
 * One listener that dispatches on action. For 0, target must be an AppViewHolder and arg1 an
 * AppUsageInfo. For any other value, target must be a ThemedDialogBuilder.Builder and arg1 a
 * DialogInterface. Wrong types fail with ClassCastException only at click time.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;
    public final Object arg1;

    public ActionClickListener(int action, Object target, Object arg1) {
        this.action = action;
        this.target = target;
        this.arg1 = arg1;
    }

    /**
     * The event is sent only when the fragment has arguments; a missing or empty source is sent as
     * an empty string, and result is always manage. Navigation needs an attached activity, so a
     * detached fragment still records the event but opens nothing.
     */
    private void onClick0(View v) {
        AppUsageFragment2.AppViewHolder viewHolder = (AppUsageFragment2.AppViewHolder) this.target;
        Fragment fragment = viewHolder.getFragment();
        Bundle args = fragment.getArguments();
        if(args != null) {
            String source = args.getString("source");
            Analytics analytics = Analytics.getInstance();
            HashMap<String, String> params = new HashMap<>();
            params.put("source", TextUtils.isEmpty(source) ? "" : source);
            params.put("result", "manage");
            analytics.trackEvent("recent_app_complete", params);
        }
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // Runs before the settings screen starts, so it happens even when startActivity then
        // fails.
        AdsManager.getInstance();
        AdsManager.recordStartTime();
        // The app-details settings intent identifies the app by a package-scheme URI holding its
        // package name.
        Uri uri = Uri.fromParts("package", ((AppUsageInfo) this.arg1).packageName, null);
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
        intent.addCategory("android.intent.category.DEFAULT");
        // A failure to start the screen, such as no activity handling the intent, is passed to
        // CrashReporter and otherwise ignored.
        try {
            fragment.startActivity(intent);
        } catch (Exception e) {
            CrashReporter.getInstance().report(e);
        }
    }

    /**
     * Calls the stored listener as if the dialog's positive button were pressed, passing arg1 as
     * the dialog; without a listener the click does nothing, and nothing here dismisses the
     * dialog.
     */
    private void onClick1(View v) {
        ThemedDialogBuilder.Builder builder = (ThemedDialogBuilder.Builder) target;
        DialogInterface.OnClickListener listener = builder.positiveButtonListener;
        if(listener != null) {
            listener.onClick((DialogInterface) arg1, DialogInterface.BUTTON_POSITIVE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every non-zero action, not only 1, goes to onClick1.
        switch(this.action) {
            case 0: {
                onClick0(v);
                break;
            }
            default: {
                onClick1(v);
                break;
            }
        }
    }
}
