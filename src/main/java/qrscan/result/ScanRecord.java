/*
 * Holds one scan record. The timed constructor sets a yyyy-MM-dd date in the device locale, a new
 * FavoriteItem and a random nonce, and starts the record enabled and unflagged; the no-argument
 * constructor leaves every field at its default.
 */
package qrscan.result;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public final class ScanRecord {

    @NonNull
    public FavoriteItem meta;
    public String dateText;
    public Long nonce;
    public boolean flagged;
    public boolean enabled;

    public ScanRecord(long creationTime) {
        flagged = false;
        enabled = true;
        dateText = (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new Date(creationTime));
        meta = new FavoriteItem();
        nonce = (new Random()).nextLong();
    }

    public ScanRecord() {
    }
}
