/*
 * Pairs a ScanHistoryItem with a day string, a random id and selection and visibility flags, as
 * public mutable fields.
 */
package qrscan.result;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public final class ScanRecord2 {
    public String date;
    @NonNull
    public ScanHistoryItem item;
    public Long randomId;
    public boolean selected;
    public boolean visible;

    public ScanRecord2(long longTime) {
        selected = false;
        visible = true;
        // Keeps only the day, formatted in the default time zone and locale, so records from one
        // calendar day share the same string.
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(longTime));
        item = new ScanHistoryItem();
        // A new Random is created for each record, and the resulting ids are not checked against
        // each other.
        randomId = new Random().nextLong();
    }


    /**
     * This form sets nothing: date, item and randomId stay null and both flags stay false, unlike
     * the other constructor.
     */
    public ScanRecord2() {
    }
}
