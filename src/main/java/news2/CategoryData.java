package news2;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Language starts as "" and the other references start as null when their keys are absent.
 */
public class CategoryData {
    @Id.c_2("categories")
    @Nullable
    private List<NewsCategoryInfo> categories;
    @Id.c_2("country")
    @Nullable
    private String country;
    @Id.c_2("expiration_time")
    private long expirationTime;
    @Id.c_2("language")
    @Nullable
    private String language = "";

    @Nullable
    public final List<NewsCategoryInfo> getCategories() {
        return this.categories;
    }

    @Nullable
    public final String getCountry() {
        return this.country;
    }

    public final long getExpirationTime() {
        return this.expirationTime;
    }

    @Nullable
    public final String getLanguage() {
        return this.language;
    }
}
