package ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.lifecycle2.Logger2;
import app.util.SystemUtils;

/**
 * Opens an app's page in the app store: the Play Store app where it is installed, else the store's
 * web page. The source and medium go along as the page's referrer.
 */
public final class AppStoreUtils {
    public static final Logger2 logger = new Logger2("AppStoreUtils");

    private static final String STORE_PACKAGE = "com.android.vending";

    private AppStoreUtils() {
    }

    /** Has a store link open in the Play Store app where it is installed. */
    public static void configureStoreIntent(Context context, Intent intent) {
        if (SystemUtils.isPackageInstalled(context, STORE_PACKAGE)) {
            intent.setPackage(STORE_PACKAGE);
        }
    }

    /**
     * Opens url when it is a store link (market:// or play.google.com); false when it is none or
     * nothing could open it.
     */
    public static boolean tryOpenMarketUrl(Context context, String url) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("market://")
                || url.startsWith("https://play.google.com") || url.startsWith("http://play.google.com"))) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        configureStoreIntent(context, intent);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            logger.error("Exception when open url", e);
            return false;
        }
    }

    /** Opens the store page of packageName; source and medium may be null. */
    public static void openAppStore(Context context, String packageName, String source, String medium) {
        String query = "id=" + packageName;
        if (!TextUtils.isEmpty(source) || !TextUtils.isEmpty(medium)) {
            String referrer = "utm_source=" + (source == null ? "" : source)
                    + "&utm_medium=" + (medium == null ? "" : medium);
            query += "&referrer=" + Uri.encode(referrer);
        }
        if (tryOpenMarketUrl(context, "market://details?" + query)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?" + query));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            logger.error("Exception when open url", e);
        }
    }

    public static void openMarket(Context context, String packageName, String source, String medium) {
        openAppStore(context, packageName, source, medium);
    }

    public static void openMarketPage(Context context, String packageName, String source, String medium) {
        openAppStore(context, packageName, source, medium);
    }

    public static void openAppInMarket(Context context, String packageName, String source, String medium) {
        openAppStore(context, packageName, source, medium);
    }
}
