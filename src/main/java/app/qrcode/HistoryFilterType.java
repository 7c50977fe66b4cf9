package app.qrcode;

/**
 * Each entry pairs one QrContentType with its own icon and name ids. These ids are not read from
 * QrContentType's maps, so the two can diverge. values() follows this declaration order.
 */
public enum HistoryFilterType {
    TEXT(QrContentType.TEXT, 2131232473, 2131952230),
    URL(QrContentType.URL, 2131232474, 2131952232),
    PHONE(QrContentType.PHONE, 2131232469, 2131952228),
    CONTACT(QrContentType.CONTACT, 2131232465, 2131952222),
    SMS(QrContentType.SMS, 2131232472, 2131952229),
    EMAIL(QrContentType.EMAIL, 2131232466, 2131952223),
    GEO(QrContentType.GEO, 2131232467, 2131952225),
    WIFI(QrContentType.WIFI, 2131232475, 2131952234),
    ISBN(QrContentType.ISBN, 2131232468, 2131952227),
    BARCODE(QrContentType.BARCODE, 2131232463, 2131952220),
    /**
     * From APP onward the icon ids match QrContentType's icons, except TWITTER. Name ids match its
     * labels, except TWITTER.
     */
    APP(QrContentType.APP, 2131232309, 2131952219),
    FACEBOOK(QrContentType.FACEBOOK, 2131232313, 2131952224),
    INSTAGRAM(QrContentType.INSTAGRAM, 2131231908, 2131952226),
    TWITTER(QrContentType.TWITTER, 2131232319, 2131952231),
    WHATSAPP(QrContentType.WHATSAPP, 2131232321, 2131952233),
    YOUTUBE(QrContentType.YOUTUBE, 2131232324, 2131952235);

    public final QrContentType contentType;

    public final int iconRes;

    public final int nameRes;

    HistoryFilterType(QrContentType contentType, int iconRes, int nameRes) {
        this.contentType = contentType;
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }

    @Override
    public String toString() {
        return "HistoryFilterType{contentType=" + this.contentType + ", icon=" + this.iconRes + ", name=" + this.nameRes + '}';
    }
}
