/*
 * Opens another app after confirmation: it closes the confirmation dialog, then starts the stored
 * intent from MainActivity.
 */
package app.dialog2;

import android.content.Intent;
import android.view.View;

import com.sollevik.feature.browser.ui.activity.MainActivity;

public final class OpenIntentClickListener implements View.OnClickListener {
    public final ConfirmOpenAppDialog fragment;
    public final Intent intent;

    public OpenIntentClickListener(ConfirmOpenAppDialog fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        ConfirmOpenAppDialog dialog = fragment;
        MainActivity activity = (MainActivity) dialog.getActivity();
        // No activity means the fragment is detached, and nothing happens.
        if (activity != null) {
            dialog.dismissIfActive(activity);
            Intent intent = this.intent;
            if (intent != null) {
                // The flags are added to the stored intent object itself, so they stay set on
                // later clicks.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    MainActivity.LOG.d(null, e);
                }
            }
        }
    }
}
