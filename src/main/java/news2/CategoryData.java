/*
 * Gson-mapped category payload: a list of NewsCategoryInfo entries with the country, language and
 * expiration_time sent with them; every object getter may return null.
 */
package news2;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

import java.util.List;

public class CategoryData {
    @SerializedName("categories")
    @Nullable
    private List<NewsCategoryInfo> categories;
    @SerializedName("country")
    @Nullable
    private String country;
    @SerializedName("expiration_time")
    private long expirationTime;
    /**
     * Starts empty. Gson keeps that value when the JSON has no language key, because the class has
     * a no-argument constructor.
     */
    @SerializedName("language")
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
