/*
 * Kinds of scanned content. Each kind carries a fixed integer code plus a drawable and a string
 * resource looked up from two unmodifiable maps. Lookups fall back to the TEXT code, icon and
 * label when nothing matches, so callers always get a usable result.
 */
package app.qrcode;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import one.browser.video.downloader.web.navigation.R;

public enum QrContentType {
    TEXT(0),
    URL(1),
    APP(2),
    PHONE(3),
    CONTACT(4),
    SMS(5),
    EMAIL(6),
    FACEBOOK(7),
    INSTAGRAM(8),
    TWITTER(9),
    WHATSAPP(10),
    YOUTUBE(11),
    GEO(12),
    WIFI(13),
    ISBN(14),
    BARCODE(15);

    public static final Map<QrContentType, Integer> iconResIds;

    public static final Map<QrContentType, Integer> labelResIds;

    /**
     * Set explicitly, so reordering the constants does not change any code. For example, FACEBOOK
     * stays 7 wherever it is declared.
     */
    public final int value;

    QrContentType(int value) {
        this.value = value;
    }

    /**
     * Linear scan over the sixteen constants. An unknown code, such as 99 or -1, returns TEXT
     * instead of null or an exception, so bad input is shown as plain text. For example,
     * fromValue(7) returns FACEBOOK.
     */
    public static QrContentType fromValue(int value) {
        for (QrContentType qrItemType : values()) {
            if (qrItemType.value == value) {
                return qrItemType;
            }
        }

        return TEXT;
    }

    public int getIconRes() {
        // The static block fills both maps for all sixteen constants, so the fallback icon is used
        // only for a constant added without a map entry.
        if (iconResIds.containsKey(this)) {
            Integer r = iconResIds.get(this);
            if (r != null) {
                return r;
            }
        }

        return R.drawable.ic_vector_content_type_text;
    }

    public String getLabel(Context context) {
        if (QrContentType.labelResIds.containsKey(this)) {
            Integer res = labelResIds.get(this);
            // The string resource is resolved against the given Context, so the text follows that
            // Context's locale.
            return res != null ? context.getString(res) : context.getString(R.string.content_type_text);
        }

        return context.getString(R.string.content_type_text);
    }

    /** The same label as getLabel. */
    public String getDisplayName(Context context) {
        return getLabel(context);
    }

    static {
        Map<QrContentType, Integer> tmpIcons = new HashMap<>();
        tmpIcons.put(TEXT, R.drawable.ic_vector_content_type_text);
        tmpIcons.put(URL, R.drawable.ic_vector_content_type_url);
        tmpIcons.put(APP, R.drawable.ic_vector_content_type_app);
        tmpIcons.put(PHONE, R.drawable.ic_vector_content_type_phone);
        tmpIcons.put(CONTACT, R.drawable.ic_vector_content_type_contact);
        tmpIcons.put(SMS, R.drawable.ic_vector_content_type_sms);
        tmpIcons.put(EMAIL, R.drawable.ic_vector_content_type_email);
        tmpIcons.put(FACEBOOK, R.drawable.ic_vector_content_type_facebook);
        tmpIcons.put(INSTAGRAM, R.drawable.ic_vector_content_type_instagram);
        tmpIcons.put(TWITTER, R.drawable.ic_vector_content_type_twitter);
        tmpIcons.put(WHATSAPP, R.drawable.ic_vector_content_type_whatsapp);
        tmpIcons.put(YOUTUBE, R.drawable.ic_vector_content_type_youtube);
        tmpIcons.put(GEO, R.drawable.ic_vector_content_type_geo);
        tmpIcons.put(WIFI, R.drawable.ic_vector_content_type_wifi);
        tmpIcons.put(ISBN, R.drawable.ic_vector_content_type_isbn);
        tmpIcons.put(BARCODE, R.drawable.ic_vector_content_type_barcode);
        // Wrapping the map makes any later put throw UnsupportedOperationException; new entries
        // must be added in this block.
        iconResIds = Collections.unmodifiableMap(tmpIcons);

        Map<QrContentType, Integer> tmpLabel = new HashMap<>();
        tmpLabel.put(TEXT, R.string.content_type_text);
        tmpLabel.put(URL, R.string.content_type_url);
        tmpLabel.put(APP, R.string.content_type_app);
        tmpLabel.put(PHONE, R.string.content_type_phone);
        tmpLabel.put(CONTACT, R.string.content_type_contact);
        tmpLabel.put(SMS, R.string.content_type_sms);
        tmpLabel.put(EMAIL, R.string.content_type_email);
        tmpLabel.put(FACEBOOK, R.string.content_type_facebook);
        tmpLabel.put(INSTAGRAM, R.string.content_type_instagram);
        tmpLabel.put(TWITTER, R.string.content_type_twitter);
        tmpLabel.put(WHATSAPP, R.string.content_type_whatsapp);
        tmpLabel.put(YOUTUBE, R.string.content_type_youtube);
        tmpLabel.put(GEO, R.string.content_type_geo);
        tmpLabel.put(WIFI, R.string.content_type_wifi);
        tmpLabel.put(ISBN, R.string.content_type_isbn);
        tmpLabel.put(BARCODE, R.string.content_type_barcode);
        labelResIds = Collections.unmodifiableMap(tmpLabel);
    }
}
