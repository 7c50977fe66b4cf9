package app.qrcode;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The value is the integer code matched by fromValue. Codes must stay unique, because fromValue
 * returns the first constant whose code matches.
 */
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

    public final int value;

    QrContentType(int value) {
        this.value = value;
    }

    /**
     * An unrecognised code falls back to TEXT instead of throwing. For example, fromValue(99)
     * returns TEXT.
     */
    public static QrContentType fromValue(int value) {
        for (QrContentType qrItemType : values()) {
            if (qrItemType.value == value) {
                return qrItemType;
            }
        }

        return TEXT;
    }

    /**
     * Adding a constant without an iconResIds entry makes it show this fallback icon, the same id
     * mapped to TEXT.
     */
    public int getIconRes() {
        if (iconResIds.containsKey(this)) {
            Integer r = iconResIds.get(this);
            if (r != null) {
                return r;
            }
        }

        return 2131232318;
    }

    /**
     * A constant with no label entry, or a null one, gets TEXT's label id.
     */
    public String getLabel(Context context) {
        if (QrContentType.labelResIds.containsKey(this)) {
            Integer res = labelResIds.get(this);
            return res != null ? context.getString(res) : context.getString(2131952230);
        }

        return context.getString(2131952230);
    }

    /** The same label as getLabel. */
    public String getDisplayName(Context context) {
        return getLabel(context);
    }

    static {
        // The maps are filled once, after all constants exist. They are then wrapped unmodifiable,
        // so a put from a caller throws.
        Map<QrContentType, Integer> tmpIcons = new HashMap<>();
        tmpIcons.put(TEXT, 2131232318);
        tmpIcons.put(URL, 2131232320);
        tmpIcons.put(APP, 2131232309);
        tmpIcons.put(PHONE, 2131232316);
        tmpIcons.put(CONTACT, 2131232311);
        tmpIcons.put(SMS, 2131232317);
        tmpIcons.put(EMAIL, 2131232312);
        tmpIcons.put(FACEBOOK, 2131232313);
        tmpIcons.put(INSTAGRAM, 2131231908);
        tmpIcons.put(TWITTER, 2131232323);
        tmpIcons.put(WHATSAPP, 2131232321);
        tmpIcons.put(YOUTUBE, 2131232324);
        tmpIcons.put(GEO, 2131232314);
        tmpIcons.put(WIFI, 2131232322);
        tmpIcons.put(ISBN, 2131232315);
        tmpIcons.put(BARCODE, 2131232310);
        iconResIds = Collections.unmodifiableMap(tmpIcons);

        Map<QrContentType, Integer> tmpLabel = new HashMap<>();
        tmpLabel.put(TEXT, 2131952230);
        tmpLabel.put(URL, 2131952232);
        tmpLabel.put(APP, 2131952219);
        tmpLabel.put(PHONE, 2131952228);
        tmpLabel.put(CONTACT, 2131952222);
        tmpLabel.put(SMS, 2131952229);
        tmpLabel.put(EMAIL, 2131952223);
        tmpLabel.put(FACEBOOK, 2131952224);
        tmpLabel.put(INSTAGRAM, 2131952226);
        // Both TWITTER ids here differ from those on HistoryFilterType.TWITTER, so changing one
        // leaves the other as is.
        tmpLabel.put(TWITTER, 2131958039);
        tmpLabel.put(WHATSAPP, 2131952233);
        tmpLabel.put(YOUTUBE, 2131952235);
        tmpLabel.put(GEO, 2131952225);
        tmpLabel.put(WIFI, 2131952234);
        tmpLabel.put(ISBN, 2131952227);
        tmpLabel.put(BARCODE, 2131952220);
        labelResIds = Collections.unmodifiableMap(tmpLabel);
    }
}
