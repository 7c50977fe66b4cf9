/*
 * Shows a site icon for a web URL in an ImageView through Glide. An empty URL shows the given
 * default icon. Otherwise the lowercased host is matched against a fixed list of bundled site
 * drawables. When no bundled drawable matches, or no host can be extracted, the icon is fetched
 * from a remote favicon lookup keyed by the encoded URL, with a placeholder shown meanwhile, and a
 * FavIconLoadListener runs a fallback task if that fetch fails.
 */
package app.media2;

import app.dispatch4.ValueDispatcher;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import java.util.Locale;

import app.file2.UrlUtils;

import app.lifecycle2.Logger2;

import util.CommonUtils;

import one.browser.video.downloader.web.navigation.R;

public final class FavIconLoader {
    public static final Logger2 logger = new Logger2("FavIconLoader");

    public static void showFavIcon(int defaultIconId, Context context, ImageView imageView, String webUrl) {
        Logger2 log = logger;
        log.log(ValueDispatcher.concat("showFavIcon, webUrl:", webUrl));

        // An empty or null URL never reaches host parsing; the caller's default drawable is loaded
        // directly.
        if (TextUtils.isEmpty(webUrl)) {
            Glide.with(context).load(defaultIconId).into(imageView);
            return;
        }

        // Lowercasing first makes the suffix checks below case-insensitive, since they compare
        // against lowercase literals.
        String host = UrlUtils.getHost(webUrl.toLowerCase(Locale.getDefault()));
        // A null host skips the bundled-icon table and goes straight to the remote lookup below.
        if (host != null) {
            // Zero means no bundled icon matched; Android resource ids are never zero.
            int iconRes = 0;
            if (host.endsWith("google.com")) {
                iconRes = R.drawable.ic_site_google;
            } else if (host.endsWith("youtube.com")) {
                iconRes = R.drawable.ic_site_youtube;
            } else if (host.endsWith("amazon.com")) {
                iconRes = R.drawable.ic_site_amazon;
            } else if (host.endsWith("chatgpt.com")) {
                iconRes = R.drawable.ic_site_chatgpt;
            } else if (host.endsWith("facebook.com")) {
                iconRes = R.drawable.ic_site_facebook;
            } else if (host.endsWith("instagram.com")) {
                iconRes = R.drawable.ic_site_instagram;
            } else if (host.endsWith("reddit.com")) {
                iconRes = R.drawable.ic_site_reddit;
            } else if (host.endsWith("tiktok.com")) {
                iconRes = R.drawable.ic_site_tiktok;
            } else if (host.endsWith("twitter.com") || host.contains("https://x.com")) {
                iconRes = R.drawable.ic_site_twitter;
            } else if (host.endsWith("pinterest.com")) {
                iconRes = R.drawable.ic_site_pinterest;
            } else if (host.endsWith("whatsapp.com")) {
                iconRes = R.drawable.ic_site_whatsapp;
            } else if (host.endsWith("snapchat.com")) {
                iconRes = R.drawable.ic_site_snapchat;
            } else if (host.endsWith("netflix.com")) {
                iconRes = R.drawable.ic_site_netflix;
            } else if (host.endsWith("vimeo.com")) {
                iconRes = R.drawable.ic_site_vimeo;
            } else if (host.endsWith("dailymotion.com")) {
                iconRes = R.drawable.ic_site_dailymotion;
            } else if (host.endsWith("cnn.com")) {
                iconRes = R.drawable.ic_site_cnn;
            } else if (host.endsWith("foxnews.com")) {
                iconRes = R.drawable.ic_site_foxnews;
            } else if (host.endsWith("nytimes.com")) {
                iconRes = R.drawable.ic_site_nytimes;
            } else if (host.endsWith("nbcnews.com")) {
                iconRes = R.drawable.ic_site_nbcnews;
            } else if (host.endsWith("cbc.ca")) {
                iconRes = R.drawable.ic_site_cbc;
            } else if (host.endsWith("espn.com")) {
                iconRes = R.drawable.ic_site_espn;
            } else if (host.endsWith("marca.com")) {
                iconRes = R.drawable.ic_site_marca;
            } else if (host.endsWith("openai.com")) {
                iconRes = R.drawable.ic_site_openai;
            } else if (host.endsWith("bing.com")) {
                iconRes = R.drawable.ic_site_bing;
            } else if (host.endsWith("wikipedia.org")) {
                iconRes = R.drawable.ic_site_wikipedia;
            } else if (host.endsWith("yahoo.com") && !host.endsWith("sports.yahoo.com")) {
                iconRes = R.drawable.ic_site_yahoo;
            } else if (host.endsWith("linkedin.com")) {
                iconRes = R.drawable.ic_site_linkedin;
            } else if (host.endsWith("hulu.com")) {
                iconRes = R.drawable.ic_site_hulu;
            } else if (host.endsWith("twitch.tv")) {
                iconRes = R.drawable.ic_site_twitch;
            } else if (host.endsWith("tumblr.com")) {
                iconRes = R.drawable.ic_site_tumblr;
            } else if (host.endsWith("vevo.com")) {
                iconRes = R.drawable.ic_site_vevo;
            } else if (host.endsWith("spotify.com")) {
                iconRes = R.drawable.ic_site_spotify;
            } else if (host.endsWith("ebay.com")) {
                iconRes = R.drawable.ic_site_ebay;
            } else if (host.endsWith("shopee.com")) {
                iconRes = R.drawable.ic_site_shopee;
            } else if (host.endsWith("lazada.com")) {
                iconRes = R.drawable.ic_site_lazada;
            } else if (host.endsWith("cricbuzz.com")) {
                iconRes = R.drawable.ic_site_cricbuzz;
            } else if (host.endsWith("premierleague.com")) {
                iconRes = R.drawable.ic_site_premierleague;
            } else if (host.endsWith("flashscore.com")) {
                iconRes = R.drawable.ic_site_flashscore;
            } else if (host.endsWith("goal.com")) {
                iconRes = R.drawable.ic_site_goal;
            } else if (host.endsWith("livescore.com")) {
                iconRes = R.drawable.ic_site_livescore;
            } else if (host.endsWith("sports.yahoo.com")) {
                iconRes = R.drawable.ic_site_sports;
            } else if (host.endsWith("wwe.com")) {
                iconRes = R.drawable.ic_site_wwe;
            } else if (host.endsWith("airbnb.com")) {
                iconRes = R.drawable.ic_site_airbnb;
            } else if (host.endsWith("hotels.com")) {
                iconRes = R.drawable.ic_site_hotels;
            } else if (host.endsWith("tripadvisor.com")) {
                iconRes = R.drawable.ic_site_tripadvisor;
            } else if (host.endsWith("bodyfit.com.au")) {
                iconRes = R.drawable.ic_site_bodyfit;
            } else if (host.endsWith("drugs.com")) {
                iconRes = R.drawable.ic_site_drugs;
            } else if (host.endsWith("healthline.com")) {
                iconRes = R.drawable.ic_site_healthline;
            } else if (host.endsWith("kidshealth.org")) {
                iconRes = R.drawable.ic_site_kidshealth;
            } else if (host.endsWith("who.int")) {
                iconRes = R.drawable.ic_site_who;
            } else if (host.endsWith("t-nation.com")) {
                iconRes = R.drawable.ic_site_t_nation;
            }

            // The host is used as the request signature, so cached results are keyed per host as
            // well as per resource. If the bundled drawable fails to load, the generic site icon
            // is shown.
            if (iconRes != 0) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(iconRes).signature(new com.bumptech.glide.signature.ObjectKey(host))).error(R.drawable.ic_site_default)).into(imageView);
                return;
            }
        }

        // The page URL is encoded before being placed in the query so its own separators cannot
        // break the lookup URL. The size parameter asks for a 64-pixel icon.
        String favIconUrl = CommonUtils.concat3("https://www.google.com/s2/favicons?domain=", UrlUtils.encodeUrl(webUrl), "&sz=64");
        log.log("show fav icon by favUrl:" + favIconUrl);
        // The caller's default icon is shown while the request runs. The listener takes over on
        // failure, and HIGH priority moves this request ahead of normal-priority Glide work.
        RequestBuilder requestBuilder = ((RequestBuilder) Glide.with(context).load(favIconUrl).placeholder(defaultIconId)).listener(new FavIconLoadListener(defaultIconId, context, imageView, webUrl));
        ((RequestBuilder) requestBuilder.priority(Priority.HIGH)).into(imageView);
    }

    /**
     * Same lookup as showFavIcon, with the generic site drawable as the default and placeholder
     * icon.
     */
    public static void showFavIconDefault(Context context, ImageView imageView, String webUrl) {
        showFavIcon(R.drawable.ic_site_default, context, imageView, webUrl);
    }
}
