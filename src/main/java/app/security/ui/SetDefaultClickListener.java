/*
 * Click listener whose kind picks the target: kind 0 cancels SetFingerprintDialogFragment, and any
 * other kind finishes SetAsDefaultActivity with RESULT_OK and a result_action extra.
 */
package app.security.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sollevik.feature.browser.ui.activity.SetAsDefaultActivity;

public final class SetDefaultClickListener implements View.OnClickListener{

    public final Object target;
    public final int kind;

    public SetDefaultClickListener(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((SetFingerprintDialogFragment) target).dismissAllowingStateLoss();
                break;
            default:
                SetAsDefaultActivity activity = (SetAsDefaultActivity) target;
                Intent intent = new Intent();
                // The caller reads result_action from the returned intent to learn which action
                // was chosen.
                intent.putExtra("result_action", "watch_rewarded_video");
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
        }

    }
}
