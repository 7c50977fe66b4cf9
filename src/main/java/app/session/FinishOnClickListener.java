/*
 * Finishes the held activity when its dialog gets any button click or is cancelled, so closing the
 * dialog either way also leaves the screen.
 */
package app.session;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public final Activity activity;

    public FinishOnClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which value is ignored, so every button finishes the activity.
        this.activity.finish();
    }
}
