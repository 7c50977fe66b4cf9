/*
 * Mutable record of one favorite entry: an id, label, content, an integer format, its content type
 * and the time it was added.
 */
package app.qrcode;

public final class QrFavoriteItem {
    public long addTime;
    public int format;
    public QrContentType contentType;
    public long itemId;
    public String label;
    public String content;

    public QrFavoriteItem() {
    }

    @Override
    public String toString() {
        // The printed names carry an m prefix and differ from the field names, so the output does
        // not match the fields one for one.
        return "QrFavoriteItem{mId=" + this.itemId + ", mLabel='" + this.label + '\'' + ", mContent='" + this.content + '\'' + ", mformat=" + this.format + ", mQrItemType=" + this.contentType + ", mAddTime=" + this.addTime + '}';
    }

    public QrFavoriteItem(int i) {
    }
}
