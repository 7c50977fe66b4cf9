/*
 * Dispatches a click by action number to one of three unrelated targets held as an Object. Action
 * 0 goes to the exit-confirm dialog, action 1 to a content info view, and any other value to the
 * browser home view. The target must match the action, or the cast throws ClassCastException.
 */
package app.dialog2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.download.ui.WebBrowserTabFragment;
import app.dragselect.HomeListener;
import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

public final class GenericClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public GenericClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ExitConfirmDialog dialog = (ExitConfirmDialog) target;
                // performClick runs the checkbox's own click handling, so tapping this view acts
                // like tapping the checkbox.
                dialog.clearHistoryCheck.performClick();
                break;

            case 1:
                PNAPIContentInfoView pnApiContentInfoView = ((PNAPIContentInfoView) target);
                Ad.a(pnApiContentInfoView, v);
                break;

            default:
                WebBrowserHomeView homeView = (WebBrowserHomeView) target;
                HomeListener listener = homeView.callback;

                // With no callback set, the click does nothing.
                if (listener != null) {
                    WebBrowserTabFragment.HomeFragmentCallback callback = (WebBrowserTabFragment.HomeFragmentCallback) listener;
                    Fragment fragment = callback.fragment;

                    // A fragment not attached to an activity cannot start the upgrade screen, so
                    // the click is dropped.
                    if (fragment.getActivity() != null) {
                        Intent intent = new Intent(fragment.getActivity(), AppLicenseUpgradeActivity.class);
                        fragment.getActivity().startActivity(intent);
                    }
                }
                break;
        }
    }
}
