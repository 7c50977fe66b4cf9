package qrscan.result;

import one.browser.video.downloader.web.navigation.R;

/**
 * One filter per ContentType. Each constant pairs that type with the drawable and string resources
 * shown for it in the history filter list.
 */
public enum HistoryFilterType {
    TEXT(ContentType.TEXT, R.drawable.ic_vector_history_filter_text, R.string.content_type_text),
    URL(ContentType.URL, R.drawable.ic_vector_history_filter_url, R.string.content_type_url),
    PHONE(ContentType.PHONE, R.drawable.ic_vector_history_filter_phone, R.string.content_type_phone),
    CONTACT(ContentType.CONTACT, R.drawable.ic_vector_history_filter_contact, R.string.content_type_contact),
    SMS(ContentType.SMS, R.drawable.ic_vector_history_filter_sms, R.string.content_type_sms),
    EMAIL(ContentType.EMAIL, R.drawable.ic_vector_history_filter_email, R.string.content_type_email),
    GEO(ContentType.GEO, R.drawable.ic_vector_history_filter_geo, R.string.content_type_geo),
    WIFI(ContentType.WIFI, R.drawable.ic_vector_history_filter_wifi, R.string.content_type_wifi),
    ISBN(ContentType.ISBN, R.drawable.ic_vector_history_filter_isbn, R.string.content_type_isbn),
    BARCODE(ContentType.BARCODE, R.drawable.ic_vector_history_filter_barcode, R.string.content_type_barcode),

    /**
     * From here on the icons come from the content-type drawables, and INSTAGRAM's from a
     * code-type one, not from the history-filter set used above.
     */
    APP(ContentType.APP, R.drawable.ic_vector_content_type_app, R.string.content_type_app),
    FACEBOOK(ContentType.FACEBOOK, R.drawable.ic_vector_content_type_facebook, R.string.content_type_facebook),
    INSTAGRAM(ContentType.INSTAGRAM, R.drawable.ic_code_type_instagram, R.string.content_type_instagram),
    TWITTER(ContentType.TWITTER, R.drawable.ic_vector_content_type_twitter, R.string.content_type_twitter),
    WHATSAPP(ContentType.WHATSAPP, R.drawable.ic_vector_content_type_whatsapp, R.string.content_type_whatsapp),
    YOUTUBE(ContentType.YOUTUBE, R.drawable.ic_vector_content_type_youtube, R.string.content_type_youtube);

    public final ContentType contentType;
    public final int iconRes;
    public final int nameRes;

    HistoryFilterType(ContentType contentType, int iconRes, int nameRes) {
        this.contentType = contentType;
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }

    /**
     * Resource ids print as raw ints, not resolved names.
     */
    @Override
    public final String toString() {
        return "HistoryFilterType{"
                + "contentType=" + contentType
                + ", icon=" + iconRes
                + ", name=" + nameRes
                + '}';
    }
}
