/*
 * Sends a click to one of two actions by code. Code 0 dismisses a DetectCastFailedFragment target.
 * Any other code treats the target as a CountDownProgressButton and, once its countdown has
 * finished, finishes the activity held by the button's callback. The target's runtime type must
 * match the code.
 */
package app.player.ui;

import android.view.View;

import interstitial.ActivityHolder;
import com.velvotra.director.bench.fullscreennative.ui.view.CountDownProgressButton;

/**
 * Listener for handling click actions from a dialog.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DialogActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                DetectCastFailedFragment fragment = (DetectCastFailedFragment) target;
                fragment.dismiss();
                break;
            }
            default:
                CountDownProgressButton button = (CountDownProgressButton) target;
                // Clicks made before finished is set do nothing; the callback is cast to
                // ActivityHolder, so a callback of another type throws.
                if (button.finished) {
                    CountDownProgressButton.Callback callback = button.callback;
                    if (callback != null) {
                        ActivityHolder holder = (ActivityHolder) callback;
                        holder.activity.finish();
                    }
                }
                break;
        }
    }
}
