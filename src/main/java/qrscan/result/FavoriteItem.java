/*
 * Mutable record for one saved favorite: id, label, content, numeric format, QrContentType and add
 * time, as public fields with no checks.
 */
package qrscan.result;

import app.qrcode.QrContentType;

public final class FavoriteItem {
    public long id;
    public String label;
    public String content;
    public int format;
    public QrContentType contentType;
    public long addTime;

    public FavoriteItem() {}

    @Override
    public final String toString() {
        // The printed keys differ from the field names; for example, id prints as mId and
        // contentType as mQrItemType.
        return "QrFavoriteItem{" +
                "mId=" + id +
                ", mLabel='" + label + '\'' +
                ", mContent='" + content + '\'' +
                ", mformat=" + format +
                ", mQrItemType=" + contentType +
                ", mAddTime=" + addTime +
                '}';
    }

    /**
     * The int argument is ignored, so this builds the same empty object as the no-argument
     * constructor.
     */
    public FavoriteItem(int i) {}
}
