package app.browser.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import app.lifecycle2.Logger2;

/**
 * Opens app pages in the Play Store app, or in the browser where the store app is missing.
 */
public final class PlayStoreHelper {
    public static final Logger2 LOG = new Logger2("PlayStoreHelper");
    public static final String STORE_PACKAGE = "com.android.vending";

    /** Hands the intent to the Play Store app when it is installed. Returns whether it did. */
    public static boolean tryGoto_instant_play(Context context, Intent intent) {
        try {
            context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        intent.setPackage(STORE_PACKAGE);
        return true;
    }

    /** Opens the url, through the Play Store app where it can. Returns false when nothing opens it. */
    public static boolean tryOpenUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        tryGoto_instant_play(context, intent);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LOG.error("Exception when open url", e);
            return false;
        }
    }

    /**
     * Opens the store page of the package. source and campaign, where given, go into the referrer
     * as utm_source and utm_campaign.
     */
    public static void openMarket(Context context, String packageName, String source, String campaign) {
        StringBuilder query = new StringBuilder("details?id=").append(packageName);
        if (!TextUtils.isEmpty(source) || !TextUtils.isEmpty(campaign)) {
            String referrer = "utm_source=" + (source == null ? "" : source) + "&utm_campaign="
                    + (campaign == null ? "" : campaign);
            query.append("&referrer=").append(Uri.encode(referrer));
        }
        if (!tryOpenUrl(context, "market://" + query)) {
            tryOpenUrl(context, "https://play.google.com/store/apps/" + query);
        }
    }

    public static void openInPlayStore(Context context, String packageName, String source, String campaign) {
        openMarket(context, packageName, source, campaign);
    }
}
