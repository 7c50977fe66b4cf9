package support;

import android.app.Activity;
import android.view.View;

/**
 * A click on the empty area around a DialogFragmentActivity's content closes the screen.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Activity activity;

    public CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
