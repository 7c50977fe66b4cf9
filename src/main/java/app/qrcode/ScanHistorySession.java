/*
 * Wraps one scan-history item with its scan day as a yyyy-MM-dd string, an enabled flag, a sync
 * flag and a random seed.
 */
package app.qrcode;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public final class ScanHistorySession {
    public String date;

    @NonNull
    public QrScanHistoryItem item;

    public boolean enabled;

    public Long seed;

    public boolean synced;

    public ScanHistorySession(long timeMillis) {
        this.synced = false;
        this.enabled = true;
        // Formats the date in the default locale and time zone, so the same instant can give
        // different days on different devices.
        this.date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timeMillis));
        this.item = new QrScanHistoryItem();
        this.seed = new Random().nextLong();
    }

    /**
     * Assigns nothing; the caller must fill every field.
     */
    public ScanHistorySession() {

    }
}
