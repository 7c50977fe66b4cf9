/*
 * Turns text typed or tapped in the browser into something launchable. createBrowseIntent builds a
 * view intent from a URL, with special handling for intent-scheme links and app-store detail
 * links. isValidUrl tests text against the platform's web-URL pattern after adding a scheme where
 * none is given. resolveInput uses that test to decide between opening the text as a URL and
 * sending it to the search engine stored in AppSettings.
 */
package app.browser.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;

import app.lifecycle2.Logger2;
import app.settings.AppSettings;

import ui.AppStoreUtils;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;

public final class UrlUtils {
    public static final Logger2 logger = new Logger2("WebBrowserUtils");

    public static Intent createBrowseIntent(Context context, @NonNull String url) {
        Intent browseIntent;
        if (url.startsWith("intent://")) {
            // Stays null if parsing fails, so callers must accept a null intent for malformed
            // intent-scheme URLs.
            browseIntent = null;

            try {
                browseIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // The BROWSABLE category plus the cleared component and selector mean the parsed
                // link can only reach activities that accept browsable intents. It cannot name an
                // explicit target.
                browseIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                browseIntent.setComponent(null);
                browseIntent.setSelector(null);
            } catch (URISyntaxException e) {
                logger.logException(null, e);
            }
        } else {
            browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // App-store detail links, in either web or market form, are passed to AppStoreUtils to
            // adjust the intent before it is returned.
            if (!TextUtils.isEmpty(url) && (url.startsWith("https://play.google.com/store/apps/details?id=")
                    || url.startsWith("market://details?id="))) {
                AppStoreUtils.configureStoreIntent(context, browseIntent);
            }
        }
        return browseIntent;
    }

    public static boolean isValidUrl(String url) {
        if (url == null) {
            return false;
        }

        if (!url.contains("://")) {
            url = "https://" + url;
        }

        return Patterns.WEB_URL.matcher(url).matches();
    }

    public static String resolveInput(Context context, String input) {
        // Surrounding whitespace is trimmed first, so the URL test and the search query both see
        // the trimmed text.
        String processedInput = input != null ? input.trim() : null;

        if (UrlUtils.isValidUrl(processedInput)) {
            if (!processedInput.contains("://")) {
                processedInput = "https://" + processedInput;
            }
        } else {
            // Build search engine search URL
            final String searchEngine = AppSettings.prefs.getString(context, "search_engine", "Google");

            String baseSearchUrl;
            // Any stored name not listed falls into the default case and shares its base URL.
            switch (searchEngine) {
                case "Google":
                default:
                    baseSearchUrl = "https://www.google.com/search?q=";
                    break;
                case "Yandex":
                    baseSearchUrl = "https://yandex.com/search/?text=";
                    break;
                case "DuckDuckGo":
                    baseSearchUrl = "https://duckduckgo.com/?q=";
                    break;
                case "Microsoft Bing":
                    baseSearchUrl = "https://www.bing.com/search?q=";
                    break;
                case "Yahoo":
                    baseSearchUrl = "https://search.yahoo.com/search?p=";
                    break;
            }
            try {
                // URLEncoder uses form encoding, so "cats & dogs" becomes "cats+%26+dogs". UTF-8
                // is a charset every Java platform must support, so the null fallback below should
                // not be reached in practice.
                String encodedQuery = processedInput != null ? URLEncoder.encode(processedInput, "UTF-8") :
                        "";
                processedInput = baseSearchUrl + encodedQuery;
            } catch (UnsupportedEncodingException ignored) {
                processedInput = null;
            }
        }

        return processedInput;
    }
}
