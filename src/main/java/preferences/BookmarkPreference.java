package preferences;

import android.content.Context;
import android.preference.Preference;

/** One bookmark on the bookmark settings screen: its name as title and its path as summary. */
public final class BookmarkPreference extends Preference {
    public BookmarkPreference(Context context) {
        super(context);
    }
}
