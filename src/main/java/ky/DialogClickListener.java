/*
 * Dispatches button clicks for four screens by action code. Code 0 dismisses a SingleEditDialog
 * without a result, 1 calls onStart on a video select bar's callback when one is set, 2 closes the
 * bookmark folder chooser, and any other code opens the license upgrade screen from a media select
 * fragment. The target must match the code's type or the cast throws on click.
 */
package ky;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sollevik.feature.bookmark.ui.activity.BookmarkChooseActivity;
import com.sollevik.feature.browser.ui.view.VideoSelectBar;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;

import app.browser.videolist.MediaSelectFragment;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (action) {
            case 0:
                ((ky.SingleEditDialog)target).dismissAllowingStateLoss();
                return;
            case 1:
                com.sollevik.feature.browser.ui.view.VideoSelectBar videoSelectBar = (com.sollevik.feature.browser.ui.view.VideoSelectBar)target;
                if (videoSelectBar.clickCallback != null) {
                    videoSelectBar.clickCallback.onStart();
                }

                return;
            case 2:
                {
                    Activity activity = (BookmarkChooseActivity) target;
                    // The caller gets no folder back.
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                    return;
                }
            default:
                {
                    MediaSelectFragment fragment = (MediaSelectFragment) target;
                    Intent intent = new Intent(fragment.getActivity(), AppLicenseUpgradeActivity.class);
                    fragment.upgradeLauncher.launch(intent);
                    return;
                }
        }
    }
}
