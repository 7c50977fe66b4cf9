package app.deeplink;

import app.lifecycle2.Logger2;

/**
 * The log of the "open.app.ace" deep link (open_feature?feature=...), which the start screen
 * reads and reports.
 */
public final class AceDeepLinkHelper {
    public static final Logger2 LOG = Logger2.create(AceDeepLinkHelper.class);

    private AceDeepLinkHelper() {
    }
}
