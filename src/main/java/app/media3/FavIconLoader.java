/*
 * Shows a site icon for a URL in an ImageView using Glide, trying up to three sources in turn. An
 * empty URL shows the placeholder. A host whose suffix is in a fixed list loads a bundled
 * drawable. Any other host requests an icon from a remote favicon service, and if that fails
 * FavIconRequestListener posts FavIconUrlTask, which loads the site's own favicon file from its
 * origin. loadDefault is load with the default icon as placeholder.
 */
package app.media3;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.signature.ObjectKey;

import app.lifecycle2.Logger2;
import app.file2.UrlUtils;
import one.browser.video.downloader.web.navigation.R;

import java.util.Locale;

public final class FavIconLoader {
  /**
   * Shared with FavIconUrlTask, so both stages log under one tag.
   */
  public final static Logger2 logger = new Logger2("FavIconLoader");

  public static void load(int placeholder, Context context, ImageView imageView, String url) {
    logger.log("showFavIcon, webUrl:" + url);
    // Null and empty strings are handled alike, so a missing URL never reaches host parsing.
    if (TextUtils.isEmpty(url)) {
      Glide.with(context).load(placeholder).into(imageView);
      return;
    }
    // Lowercasing makes the suffix tests below case-insensitive; a null host skips the table and
    // goes to the remote stage.
    String host = UrlUtils.getHost(url.toLowerCase(Locale.getDefault()));
    int iconResId = 0;
    if (host != null) {
      if (host.endsWith("google.com")) {
        iconResId = R.drawable.ic_browser_nav_google;
      } else if (host.endsWith("youtube.com")) {
        iconResId = R.drawable.ic_browser_nav_youtube;
      } else if (host.endsWith("amazon.com")) {
        iconResId = R.drawable.ic_browser_nav_amazon;
      } else if (host.endsWith("chatgpt.com")) {
        iconResId = R.drawable.ic_browser_nav_chatgpt;
      } else if (host.endsWith("facebook.com")) {
        iconResId = R.drawable.ic_browser_nav_facebook;
      } else if (host.endsWith("instagram.com")) {
        iconResId = R.drawable.ic_browser_nav_instagram;
      } else if (host.endsWith("reddit.com")) {
        iconResId = R.drawable.pic_icon_reddit;
      } else if (host.endsWith("tiktok.com")) {
        iconResId = R.drawable.ic_browser_nav_tiktok;
      } else if (host.endsWith("twitter.com") || host.contains("https://x.com")) {
        iconResId = R.drawable.pic_icon_x;
      } else if (host.endsWith("pinterest.com")) {
        iconResId = R.drawable.pic_icon_pinterest;
      } else if (host.endsWith("whatsapp.com")) {
        iconResId = R.drawable.pic_icon_whatsapp;
      } else if (host.endsWith("snapchat.com")) {
        iconResId = R.drawable.pic_icon_snapchat;
      } else if (host.endsWith("netflix.com")) {
        iconResId = R.drawable.pic_icon_netflix;
      } else if (host.endsWith("vimeo.com")) {
        iconResId = R.drawable.pic_icon_vimeo;
      } else if (host.endsWith("dailymotion.com")) {
        iconResId = R.drawable.pic_icon_dailymotion;
      } else if (host.endsWith("cnn.com")) {
        iconResId = R.drawable.pic_icon_cnn;
      } else if (host.endsWith("foxnews.com")) {
        iconResId = R.drawable.pic_icon_foxnews;
      } else if (host.endsWith("nytimes.com")) {
        iconResId = R.drawable.pic_icon_nytimes;
      } else if (host.endsWith("nbcnews.com")) {
        iconResId = R.drawable.pic_icon_nbc_news;
      } else if (host.endsWith("cbc.ca")) {
        iconResId = R.drawable.pic_icon_cbc_sports;
      } else if (host.endsWith("espn.com")) {
        iconResId = R.drawable.pic_icon_espn;
      } else if (host.endsWith("marca.com")) {
        iconResId = R.drawable.pic_icon_marca;
      } else if (host.endsWith("openai.com")) {
        iconResId = R.drawable.pic_icon_chatgpt;
      } else if (host.endsWith("bing.com")) {
        iconResId = R.drawable.pic_icon_bing;
      } else if (host.endsWith("wikipedia.org")) {
        iconResId = R.drawable.pic_icon_wikipedia;
      } else if (host.endsWith("yahoo.com")) {
        iconResId = R.drawable.pic_icon_yahoo;
      } else if (host.endsWith("linkedin.com")) {
        iconResId = R.drawable.pic_icon_linkedin;
      } else if (host.endsWith("hulu.com")) {
        iconResId = R.drawable.pic_icon_hulu;
      } else if (host.endsWith("twitch.tv")) {
        iconResId = R.drawable.pic_icon_twitch;
      } else if (host.endsWith("tumblr.com")) {
        iconResId = R.drawable.pic_icon_tumblr;
      } else if (host.endsWith("vevo.com")) {
        iconResId = R.drawable.pic_icon_vevo;
      } else if (host.endsWith("spotify.com")) {
        iconResId = R.drawable.pic_icon_spotify;
      } else if (host.endsWith("ebay.com")) {
        iconResId = R.drawable.pic_icon_ebay;
      } else if (host.endsWith("shopee.com")) {
        iconResId = R.drawable.pic_icon_shopee;
      } else if (host.endsWith("lazada.com")) {
        iconResId = R.drawable.pic_icon_lazada;
      } else if (host.endsWith("cricbuzz.com")) {
        iconResId = R.drawable.pic_icon_cricbuzz;
      } else if (host.endsWith("premierleague.com")) {
        iconResId = R.drawable.pic_icon_fantasy;
      } else if (host.endsWith("flashscore.com")) {
        iconResId = R.drawable.pic_icon_flashscore;
      } else if (host.endsWith("goal.com")) {
        iconResId = R.drawable.pic_icon_goal;
      } else if (host.endsWith("livescore.com")) {
        iconResId = R.drawable.pic_icon_livescore;
      } else if (host.endsWith("sports.yahoo.com")) {
        iconResId = R.drawable.pic_icon_yahoo_sport;
      } else if (host.endsWith("wwe.com")) {
        iconResId = R.drawable.pic_icon_wwe;
      } else if (host.endsWith("airbnb.com")) {
        iconResId = R.drawable.pic_icon_airbnb;
      } else if (host.endsWith("hotels.com")) {
        iconResId = R.drawable.pic_icon_hotles;
      } else if (host.endsWith("tripadvisor.com")) {
        iconResId = R.drawable.pic_icon_tripadvisor;
      } else if (host.endsWith("bodyfit.com.au")) {
        iconResId = R.drawable.pic_icon_bodyfit;
      } else if (host.endsWith("drugs.com")) {
        iconResId = R.drawable.pic_icon_drugs;
      } else if (host.endsWith("healthline.com")) {
        iconResId = R.drawable.pic_icon_healthy_line;
      } else if (host.endsWith("kidshealth.org")) {
        iconResId = R.drawable.pic_icon_kids_healthy;
      } else if (host.endsWith("who.int")) {
        iconResId = R.drawable.pic_icon_who;
      } else if (host.endsWith("t-nation.com")) {
        iconResId = R.drawable.pic_icon_t_nation;
      }
    }
    // Zero means no table entry matched, since valid resource ids are never zero; the remote
    // stages are then skipped, and the error drawable covers a failed load of the bundled
    // resource.
    if (iconResId != 0) {
      // The host is the cache signature of the bundled drawable.
      Glide.with(context)
              .load(iconResId)
              .signature(new ObjectKey(host))
              .error(R.drawable.ic_vector_default_fav_icon)
              .into(imageView);
      return;
    }

    // Built from the host of the original URL, not the lowercased one; the size parameter requests
    // a 64-pixel icon.
    String favUrl =
        "https://www.google.com/s2/favicons?domain=" + UrlUtils.getHost(url) + "&sz=64";

    logger.log("show fav icon by favUrl:" + favUrl);
    // The placeholder is shown while the request runs, and it is handed to the listener so the
    // origin fallback reuses it.
    int finalResId = placeholder;
    // High priority puts this request ahead of normal-priority Glide loads; the listener does not
    // consume failures, so Glide's own failure handling also runs.
    Glide.with(context)
            .load(favUrl)
            .placeholder(finalResId)
            .listener(
                new FavIconRequestListener(finalResId, context, imageView, url))
            .priority(Priority.HIGH)
            .into(imageView);
  }

  /**
   * The default fav icon drawable is used both as placeholder and, for bundled icons, as the error
   * image.
   */
  public static void loadDefault(Context context, ImageView imageView, String url) {
    load(R.drawable.ic_vector_default_fav_icon, context, imageView, url);
  }
}
