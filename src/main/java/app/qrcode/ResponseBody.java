package app.qrcode;

/**
 * The social profile that a code made on the code input screen (InputCodeContentActivity) points
 * to; it picks the label and the link that the entered id goes into.
 */
public enum ResponseBody {
    FACEBOOK_PROFILE,
    INSTAGRAM_PROFILE,
    TWITTER_PROFILE,
    WHATSAPP_PROFILE,
    YOUTUBE_PROFILE
}
