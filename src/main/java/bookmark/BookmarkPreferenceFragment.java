package bookmark;

import android.preference.Preference;
import android.preference.PreferenceFragment;

import app.database3.BookmarkDatabase;
import app.explorer.utils.DataUtils;

import java.util.HashMap;

/**
 * The bookmark settings screen: one preference per bookmark. preferenceIds maps each preference to
 * its bookmark's index in the repository; removed bookmarks are deleted from the lists database.
 */
public final class BookmarkPreferenceFragment extends PreferenceFragment {
    public final DataUtils repository = DataUtils.Holder.INSTANCE;
    public final HashMap<Preference, Integer> preferenceIds = new HashMap<>();
    public BookmarkDatabase removalLog;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        removalLog = new BookmarkDatabase(getActivity());
    }
}
