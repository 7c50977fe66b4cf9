/*
 * Click handler shared by several screens: actionType picks the branch when the click happens, and
 * target is cast to the type that branch expects. A listener therefore has to be built with a
 * matching pair, or the cast throws ClassCastException. Most branches forward to a listener or
 * callback held by the target and skip the call when that reference is null.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;

import app.download.ui.WebBrowserTabFragment;
import app.download.ui.WebBrowserTabFragment.HomeFragmentCallback;

import app.dialog2.ExitConfirmDialog;
import app.dragselect.HomeListener;
import app.browser.callback.BrowserCallback;
import app.browser.videolist.MediaSelectFragment;
import app.lifecycle2.Logger2;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.models.ContentInfoIconAction;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public ActionClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // actionType selects which kind of target this listener was created for
        switch (actionType) {
            // TitleBarController builds this for its close button, and the click does nothing
            // until a TitleBarListener is assigned.
            case 0:
                // Title bar close button
                TitleBarController controller = (TitleBarController) target;
                TitleBarController.TitleBarListener listener = controller.listener;
                if (listener != null) {
                    listener.onClose();
                }
                return;
            case 1:
                // Toggles the clear-all-tabs checkbox
                ExitConfirmDialog dialog = (ExitConfirmDialog) target;
                dialog.clearAllTabsCheck.performClick();
                return;
            case 2:
                Ad.b((ContentInfoIconAction) target, v);
                return;
            case 3:
                // Opens a new tab through the hosting activity
                WebBrowserHomeView homeView = (WebBrowserHomeView) target;
                HomeListener callback = homeView.callback;
                if (callback != null) {
                    // The home view's callback must be a HomeFragmentCallback, and the new-tab
                    // request reaches the activity only when the fragment is attached to one that
                    // implements BrowserCallback.
                    WebBrowserTabFragment tabFragment = ((HomeFragmentCallback) callback).fragment;
                    FragmentActivity activity = tabFragment.getActivity();
                    if (activity instanceof BrowserCallback) {
                        ((BrowserCallback) activity).onNewTab();
                    }
                }
                return;
            default:
                // Any actionType other than 0 to 3 lands here, and the download action runs only
                // while the fragment is still attached to an activity.
                MediaSelectFragment fragment = (MediaSelectFragment) target;
                Logger2 logger = MediaSelectFragment.LOGGER;
                if (fragment.getActivity() != null) {
                    fragment.onDownloadButtonClick();
                }
        }
    }
}
