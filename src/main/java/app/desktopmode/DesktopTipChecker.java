package app.desktopmode;

import app.download.ui.WebBrowserTabFragment.DesktopTipState;

import app.lifecycle2.Logger2;

import app.file2.UrlUtils;

/**
 * Setting forceDesktopMode suppresses the Facebook tip completely.
 */
public final class DesktopTipChecker {

    public final DesktopTipState state;
    public boolean forceDesktopMode = false;

    public DesktopTipChecker(final DesktopTipState state) {
        super();
        this.state = state;
    }

    public static final Logger2 LOG = Logger2.create(DesktopTipChecker.class);

    /**
     * Whether it should show the Facebook desktop mode tip.
     *
     * @return true: it should show Facebook tip; false: not show.
     */
    public final boolean shouldShowFacebookTip() {
        final String url = this.state.getUrl();
        final boolean isDesktopMode = this.state.isInDesktopMode();
        if (this.forceDesktopMode || !isDesktopMode) {
            LOG.info("mForceDesktopMode: " + this.forceDesktopMode +
                    ", mIsInDesktopMode: " + isDesktopMode);
            return false;
        }
        if (url == null) {
            return false;
        }

        final String host = UrlUtils.getHost(url);
        // The host must match exactly, so facebook.com or m.facebook.com do not qualify.
        if (host == null || !host.equalsIgnoreCase("www.facebook.com")) {
            LOG.info("No host or host is not www.facebook.com. Host: " + host);
            return false;
        }

        // Don't show facebook desktop tip on the Facebook login or checkpoint page
        if (url.contains("/login") || url.contains("/checkpoint")) {
            LOG.info("Is facebook login page. Don't show facebook desktop tip");
            return false;
        }
        return true;
    }
}
