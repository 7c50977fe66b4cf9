/*
 * Attribute ids for the privacy policy and terms-of-service URLs, in that order.
 */
package permission;

import one.browser.video.downloader.web.navigation.R;

public final class ResourceIds {

    public static final int[] attrs = new int[]{
            R.attr.privacyPolicyUrl,
            R.attr.termsOfServiceUrl
    };
}
