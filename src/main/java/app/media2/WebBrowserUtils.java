package app.media2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import app.browser.ui.PlayStoreHelper;
import app.lifecycle2.Logger2;
import app.prefs.BrowserPrefs;

public final class WebBrowserUtils {

    public static final Logger2 LOG = new Logger2("WebBrowserUtils");
    public static final Logger2 log = LOG;

    public static Intent createBrowseIntent(Context context, @NonNull String uriString) {
        if (uriString.startsWith("intent://")) { // Android Intent URI
            try {
                Intent intent = Intent.parseUri(uriString, Intent.URI_INTENT_SCHEME);
                // Adding BROWSABLE and clearing the component and selector means the parsed URI
                // cannot pin a particular target. Resolution then goes only by action, data and
                // categories.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                return intent;
            } catch (URISyntaxException e) {
                LOG.error(null, e);
                // A malformed intent URI yields null, so callers must handle a null Intent.
                return null;
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
            // Only Play Store links are handed to the Play Store helper
            if (TextUtils.isEmpty(uriString) || !uriString.startsWith("https://play.google.com/store/apps/details?id=")
                    && !uriString.startsWith("market://details?id=")) {
                return intent;
            }
            // Whatever the helper does, the same intent is returned.
            PlayStoreHelper.tryGoto_instant_play(context, intent);
            return intent;
        }
    }

    /**
     * Determines if the given string is a valid web URL.
     */
    public static boolean isWebUrl(String s) {
        if (s == null) return false;
        if (!s.contains("://")) {
            s = "https://" + s;
        }
        return Patterns.WEB_URL.matcher(s).matches();
    }

    public static String toSearchOrUrl(Context context, String query) {

        // Null stays null, isWebUrl rejects it, and the result is then the search prefix alone.
        query = query != null ? query.trim() : null;
        if (isWebUrl(query)) {
            return !query.contains("://") ? "https://" + query : query;
        }

        // Any engine name not listed below, including the default "Google", falls to the Google
        // prefix.
        String search_engine = BrowserPrefs.prefs.getString(context, "search_engine", "Google"); // search engine uri prefix

        String prefix;
        switch (search_engine) {
            case "Yandex":
                prefix = "https://yandex.com/search/?text=";
                break;
            case "Yahoo":
                prefix = "https://search.yahoo.com/search?p=";
                break;
            case "DuckDuckGo":
                prefix = "https://duckduckgo.com/?q=";
                break;
            case "Microsoft Bing":
                prefix = "https://www.bing.com/search?q=";
                break;
            default:
                prefix = "https://www.google.com/search?q=";
                break;
        }

        try {
            // Form encoding turns spaces into '+'. For example, "cat videos" gives
            // "...?q=cat+videos". UTF-8 support is required on every Java platform.
            return prefix + (query != null ? URLEncoder.encode(query, "UTF-8") : "");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
