/*
 * Re-checks, when it runs, whether the Facebook desktop-mode tip still applies, and then shows or
 * dismisses the tip dialog to match. It reads the DesktopTipState and its fragment through the
 * owning DesktopTipChecker, so the decision uses the URL and mode at run time rather than those at
 * creation.
 */
package app.desktopmode;

import app.download.ui.WebBrowserTabFragment;
import app.download.ui.WebBrowserTabFragment.DesktopTipState;
import app.download.ui.WebBrowserTabFragment.FacebookDesktopAlertFragment;

public final class FacebookDesktopTipRunnable implements Runnable {

    public final DesktopTipChecker owner;

    public FacebookDesktopTipRunnable(final DesktopTipChecker owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        final DesktopTipState state = this.owner.state;
        final WebBrowserTabFragment fragment = state.fragment;
        // A detached fragment has no host to show a dialog in, so the run ends without showing or
        // dismissing anything.
        if (fragment.isDetached()) {
            return;
        }
        if (this.owner.shouldShowFacebookTip()) {
            String url = state.getUrl();
            if (url != null) {
                DesktopTipChecker.LOG.info("<<>> Show Facebook desktop tip, url: " + url);
            }
            FacebookDesktopAlertFragment facebookDesktopAlertFragment = new FacebookDesktopAlertFragment();
            // The same tag is used to dismiss in the else branch, so a tip shown by an earlier run
            // can be found and closed.
            facebookDesktopAlertFragment.show(fragment, "FacebookDesktopTipDialogTag");
        } else {
            fragment.dismissDialog("FacebookDesktopTipDialogTag");
            DesktopTipChecker.LOG.info("<<>> Should not show Facebook desktop tip after delay 1s. Possibly the url changed");
        }
    }
}
