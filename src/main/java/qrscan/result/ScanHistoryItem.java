/*
 * Mutable record for one scanned code in history: content, numeric format, QrContentType, scan
 * time, favorite flag, label and an extra string, all as public fields.
 */
package qrscan.result;

import app.qrcode.QrContentType;

import androidx.annotation.NonNull;

public final class ScanHistoryItem {
    public long id;
    public String content;
    public int format;
    public QrContentType contentType;
    public long scanTime;
    public boolean favorite;
    public String label;
    public String extra;

    @NonNull
    @Override
    public final String toString() {
        // The extra field is left out of this text, and the prefix and the isFavorite key differ
        // from the field names.
        return "QrScanHistoryItem{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", format=" + format +
                ", contentType=" + contentType +
                ", scanTime=" + scanTime +
                ", isFavorite=" + favorite +
                ", label=" + label +
                '}';
    }

}
