/*
 * Mutable record of one scanned code in the history, holding the raw and processed text, format,
 * content type, scan time, favorite flag and label.
 */
package app.qrcode;

import androidx.annotation.NonNull;

public final class QrScanHistoryItem {
    public long id;

    public String rawText;

    public String content;

    public int format;

    public QrContentType contentType;

    public long scanTime;

    public boolean isFavorite;

    public String label;

    @Override
    @NonNull
    public String toString() {
        // rawText is left out, so two items that differ only in raw text print the same.
        return "QrScanHistoryItem{id=" + this.id + ", content='" + this.content + '\'' + ", format=" + this.format + ", contentType=" + this.contentType + ", scanTime=" + this.scanTime + ", isFavorite=" + this.isFavorite + ", label=" + this.label + '}';
    }
}
