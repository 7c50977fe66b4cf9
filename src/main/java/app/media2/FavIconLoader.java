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

public final class FavIconLoader {
    public static final Logger2 logger = new Logger2("FavIconLoader");

    /**
     * Chooses the icon in three steps. An empty URL gets the default icon. A known host gets a
     * bundled resource. Any other URL, or a null host, loads from the remote favicon service.
     */
    public static void showFavIcon(int defaultIconId, Context context, ImageView imageView, String webUrl) {
        Logger2 log = logger;
        log.log(ValueDispatcher.concat("showFavIcon, webUrl:", webUrl));

        if (TextUtils.isEmpty(webUrl)) {
            Glide.with(context).load(defaultIconId).into(imageView);
            return;
        }

        // Lowercasing first makes the suffix checks below case-insensitive.
        String host = UrlUtils.getHost(webUrl.toLowerCase(Locale.getDefault()));
        if (host != null) {
            int iconRes = 0;
            // Plain suffix match, so subdomains such as mail.google.com also get the bundled icon.
            // The first matching branch wins, so order matters.
            if (host.endsWith("google.com")) {
                iconRes = 2131231884;
            } else if (host.endsWith("youtube.com")) {
                iconRes = 2131231889;
            } else if (host.endsWith("amazon.com")) {
                iconRes = 2131231881;
            } else if (host.endsWith("chatgpt.com")) {
                iconRes = 2131231882;
            } else if (host.endsWith("facebook.com")) {
                iconRes = 2131231883;
            } else if (host.endsWith("instagram.com")) {
                iconRes = 2131231885;
            } else if (host.endsWith("reddit.com")) {
                iconRes = 2131233381;
            } else if (host.endsWith("tiktok.com")) {
                iconRes = 2131231887;
            } else if (host.endsWith("twitter.com") || host.contains("https://x.com")) {
                iconRes = 2131233399;
            } else if (host.endsWith("pinterest.com")) {
                iconRes = 2131233380;
            } else if (host.endsWith("whatsapp.com")) {
                iconRes = 2131233395;
            } else if (host.endsWith("snapchat.com")) {
                iconRes = 2131233383;
            } else if (host.endsWith("netflix.com")) {
                iconRes = 2131233378;
            } else if (host.endsWith("vimeo.com")) {
                iconRes = 2131233394;
            } else if (host.endsWith("dailymotion.com")) {
                iconRes = 2131233357;
            } else if (host.endsWith("cnn.com")) {
                iconRes = 2131233355;
            } else if (host.endsWith("foxnews.com")) {
                iconRes = 2131233365;
            } else if (host.endsWith("nytimes.com")) {
                iconRes = 2131233379;
            } else if (host.endsWith("nbcnews.com")) {
                iconRes = 2131233377;
            } else if (host.endsWith("cbc.ca")) {
                iconRes = 2131233353;
            } else if (host.endsWith("espn.com")) {
                iconRes = 2131233360;
            } else if (host.endsWith("marca.com")) {
                iconRes = 2131233376;
            } else if (host.endsWith("openai.com")) {
                iconRes = 2131233354;
            } else if (host.endsWith("bing.com")) {
                iconRes = 2131233351;
            } else if (host.endsWith("wikipedia.org")) {
                iconRes = 2131233397;
            } else if (host.endsWith("yahoo.com") && !host.endsWith("sports.yahoo.com")) {
                iconRes = 2131233400;
            } else if (host.endsWith("linkedin.com")) {
                iconRes = 2131233374;
            } else if (host.endsWith("hulu.com")) {
                iconRes = 2131233369;
            } else if (host.endsWith("twitch.tv")) {
                iconRes = 2131233390;
            } else if (host.endsWith("tumblr.com")) {
                iconRes = 2131233389;
            } else if (host.endsWith("vevo.com")) {
                iconRes = 2131233393;
            } else if (host.endsWith("spotify.com")) {
                iconRes = 2131233384;
            } else if (host.endsWith("ebay.com")) {
                iconRes = 2131233359;
            } else if (host.endsWith("shopee.com")) {
                iconRes = 2131233382;
            } else if (host.endsWith("lazada.com")) {
                iconRes = 2131233373;
            } else if (host.endsWith("cricbuzz.com")) {
                iconRes = 2131233356;
            } else if (host.endsWith("premierleague.com")) {
                iconRes = 2131233363;
            } else if (host.endsWith("flashscore.com")) {
                iconRes = 2131233364;
            } else if (host.endsWith("goal.com")) {
                iconRes = 2131233366;
            } else if (host.endsWith("livescore.com")) {
                iconRes = 2131233375;
            } else if (host.endsWith("sports.yahoo.com")) {
                iconRes = 2131233401;
            } else if (host.endsWith("wwe.com")) {
                iconRes = 2131233398;
            } else if (host.endsWith("airbnb.com")) {
                iconRes = 2131233349;
            } else if (host.endsWith("hotels.com")) {
                iconRes = 2131233368;
            } else if (host.endsWith("tripadvisor.com")) {
                iconRes = 2131233388;
            } else if (host.endsWith("bodyfit.com.au")) {
                iconRes = 2131233352;
            } else if (host.endsWith("drugs.com")) {
                iconRes = 2131233358;
            } else if (host.endsWith("healthline.com")) {
                iconRes = 2131233367;
            } else if (host.endsWith("kidshealth.org")) {
                iconRes = 2131233372;
            } else if (host.endsWith("who.int")) {
                iconRes = 2131233396;
            } else if (host.endsWith("t-nation.com")) {
                iconRes = 2131233385;
            }

            // Zero means no bundled icon matched, so the code falls through to the remote lookup.
            if (iconRes != 0) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(iconRes).signature(new com.bumptech.glide.signature.ObjectKey(host))).error(2131232333)).into(imageView);
                return;
            }
        }

        // The whole encoded URL is sent as the domain parameter, and 64 px icons are requested.
        String favIconUrl = CommonUtils.concat3("https://www.google.com/s2/favicons?domain=", UrlUtils.encodeUrl(webUrl), "&sz=64");
        log.log("show fav icon by favUrl:" + favIconUrl);
        // If this request fails, the listener posts the fallback task with the same default icon
        // and URL.
        RequestBuilder requestBuilder = ((RequestBuilder) Glide.with(context).load(favIconUrl).placeholder(defaultIconId)).listener(new FavIconLoadListener(defaultIconId, context, imageView, webUrl));
        ((RequestBuilder) requestBuilder.priority(Priority.HIGH)).into(imageView);
    }

    /**
     * Same as showFavIcon with a fixed default icon resource.
     */
    public static void showFavIconDefault(Context context, ImageView imageView, String webUrl) {
        showFavIcon(2131232333, context, imageView, webUrl);
    }
}
