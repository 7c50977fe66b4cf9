/*
 * Filter choices for the scan history screen. Each constant ties a QrContentType to its own icon
 * and label resources. values() yields the constants in this declaration order, which differs from
 * the order of QrContentType.
 */
package app.qrcode;

import one.browser.video.downloader.web.navigation.R;

public enum HistoryFilterType {
    /**
     * The icon set is mixed: most entries use history-filter drawables, while APP, FACEBOOK,
     * INSTAGRAM, WHATSAPP and YOUTUBE reuse the content-type vector icons.
     */
    TEXT(QrContentType.TEXT, R.drawable.ic_history_filter_text, R.string.content_type_text),
    URL(QrContentType.URL, R.drawable.ic_history_filter_url, R.string.content_type_url),
    PHONE(QrContentType.PHONE, R.drawable.ic_history_filter_phone, R.string.content_type_phone),
    CONTACT(QrContentType.CONTACT, R.drawable.ic_history_filter_contact, R.string.content_type_contact),
    SMS(QrContentType.SMS, R.drawable.ic_history_filter_sms, R.string.content_type_sms),
    EMAIL(QrContentType.EMAIL, R.drawable.ic_history_filter_email, R.string.content_type_email),
    GEO(QrContentType.GEO, R.drawable.ic_history_filter_geo, R.string.content_type_geo),
    WIFI(QrContentType.WIFI, R.drawable.ic_history_filter_wifi, R.string.content_type_wifi),
    ISBN(QrContentType.ISBN, R.drawable.ic_history_filter_isbn, R.string.content_type_isbn),
    BARCODE(QrContentType.BARCODE, R.drawable.ic_history_filter_barcode, R.string.content_type_barcode),
    APP(QrContentType.APP, R.drawable.ic_vector_content_type_app, R.string.content_type_app),
    FACEBOOK(QrContentType.FACEBOOK, R.drawable.ic_vector_content_type_facebook, R.string.content_type_facebook),
    INSTAGRAM(QrContentType.INSTAGRAM, R.drawable.ic_vector_content_type_instagram, R.string.content_type_instagram),
    TWITTER(QrContentType.TWITTER, R.drawable.ic_history_filter_twitter, R.string.history_filter_twitter),
    WHATSAPP(QrContentType.WHATSAPP, R.drawable.ic_vector_content_type_whatsapp, R.string.content_type_whatsapp),
    YOUTUBE(QrContentType.YOUTUBE, R.drawable.ic_vector_content_type_youtube, R.string.content_type_youtube);

    /**
     * Links the filter to the stored content type; every constant maps to the QrContentType of the
     * same name.
     */
    public final QrContentType contentType;

    public final int iconRes;

    /**
     * A string resource id, not text; resolve it through a Context to show it.
     */
    public final int nameRes;

    HistoryFilterType(QrContentType contentType, int iconRes, int nameRes) {
        this.contentType = contentType;
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }

    @Override
    public String toString() {
        // Prints the raw resource ids as integers, not the resolved icon or text.
        return "HistoryFilterType{contentType=" + this.contentType + ", icon=" + this.iconRes + ", name=" + this.nameRes + '}';
    }
}
