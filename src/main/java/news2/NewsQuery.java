/*
 * Mutable query with an optional category and two codes, country and language, marked non-null.
 */
package news2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NewsQuery {
    @Nullable
    public String category;
    @NonNull
    public String countryCode;
    @NonNull
    public String languageCode;
}
