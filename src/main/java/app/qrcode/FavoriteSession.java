/*
 * Wraps one favorite item with its creation day as a yyyy-MM-dd string, an enabled flag, a sync
 * flag and a random seed.
 */
package app.qrcode;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public final class FavoriteSession {
    public String date;
    @NonNull
    public QrFavoriteItem item;
    public boolean enabled;
    public Long seed;
    public boolean synced;

    public FavoriteSession(final long timeMillis) {
        this.synced = false;
        this.enabled = true;
        // Formats the date in the default locale and time zone, so the same instant can give
        // different days on different devices.
        this.date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timeMillis));
        this.item = new QrFavoriteItem();
        this.seed = new Random().nextLong();
    }

    /**
     * Assigns nothing; the caller must fill every field.
     */
    public FavoriteSession() {

    }
}
