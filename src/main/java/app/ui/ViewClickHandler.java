package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sollevik.feature.pay.AppLicenseUpgradeActivity;

import app.tvplayer.view.NoticeFragment;

/**
 * Holder of the program's own code, built as {@code new ViewClickHandler(target, kind)}: onClick()
 * switches on kind.
 * Kind 21: the purchase button of NoticeFragment's expired-VIP notice opens the licence upgrade
 * screen, and the notice is dismissed.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 21: {
                NoticeFragment fragment = (NoticeFragment) this.target;
                Activity activity = fragment.getActivity();
                // Without an activity only the notice is dismissed.
                if (activity != null) {
                    activity.startActivity(new Intent(activity, AppLicenseUpgradeActivity.class));
                }
                fragment.dismiss();
                return;
            }
            default:
                return;
        }
    }
}
