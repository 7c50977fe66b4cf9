/*
 * Gson-mapped article with name, url, image, provider and publication fields, where published_at
 * is kept as the raw JSON string. Several fields, such as description, image_height, mkt,
 * provider_type and is_breaking_news, are deserialized but have no getter.
 */
package news2;

import com.google.gson.annotations.SerializedName;

public class NewsArticle {
    /**
     * Declared as Object, so Gson accepts any JSON shape here, turning objects into maps, arrays
     * into lists and numbers into doubles.
     */
    @SerializedName("category")
    private Object category;
    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private int id;
    @SerializedName("image_height")
    private int imageHeight;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("image_width")
    private int imageWidth;
    /**
     * Must arrive as a JSON number; Gson rejects true or false for an int field.
     */
    @SerializedName("is_breaking_news")
    private int isBreakingNews;
    @SerializedName("mkt")
    private String mkt;
    @SerializedName("name")
    private String name;
    @SerializedName("provider_name")
    private String providerName;
    @SerializedName("provider_type")
    private String providerType;
    @SerializedName("published_at")
    private String publishedAt;
    @SerializedName("url")
    private String url;

    public final int getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final int getImageWidth() {
        return this.imageWidth;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProviderName() {
        return this.providerName;
    }

    public final String getPublishedAt() {
        return this.publishedAt;
    }

    public final String getUrl() {
        return this.url;
    }
}
