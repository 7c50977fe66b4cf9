/*
 * Builds the AdRequest used for app-open loads and attaches content URLs read from the shared
 * AdLoadPolicy.
 */
package ads.admob2;

import app.lifecycle2.Logger2;

import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.AdRequest;

import ads2.AdLoadPolicy;

import java.util.ArrayList;
import java.util.Arrays;

public final class AdmobContentUrlHelper {
    private static final Logger2 LOG = new Logger2("AdmobContentUrlHelper");

    public static AdRequest createAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();

        ArrayList<String> contentUrls = ((AdLoadPolicy) AdsManager.getInstance().adsContext).getContentUrls();
        if (!contentUrls.isEmpty()) {
            for (int i = 0; i < contentUrls.size(); ++i) {
                String url = contentUrls.get(i);
                // A URL over 500 characters is cut to its first 500 by replacing its list entry. A
                // 620-character URL becomes its 500-character prefix, while one of exactly 500
                // stays whole.
                if (url.length() > 500) {
                    contentUrls.set(i, url.substring(0, 500));
                }
            }
            // A single URL goes in as the content URL and two or more as neighboring content URLs.
            // An empty list leaves the request with neither.
            if (contentUrls.size() == 1) {
                builder.setContentUrl(contentUrls.get(0));
                LOG.d("Request ad and add content url: " + contentUrls.get(0));
            } else {
                builder.setNeighboringContentUrls(contentUrls);
                LOG.d("Request ad and add content url: " + Arrays.toString(contentUrls.toArray(new String[0])));
            }
        }
        return builder.build();
    }
}
