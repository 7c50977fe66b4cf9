/*
 * Reads the saved "sort" int from the private "file_explorer_config" preferences, giving 4 when
 * the key is absent or no preferences object is returned.
 */
package app.fileops;

import android.content.Context;
import android.content.SharedPreferences;

public final class SortPreferences {
    public static int getSortOrder(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return 4;
        }
        return sharedPreferences.getInt("sort", 4);
    }
}
