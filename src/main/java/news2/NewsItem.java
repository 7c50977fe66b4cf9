package news2;

/**
 * Only some fields have getters; image height, description, category, market and provider type are
 * held without one.
 */
public class NewsItem {
    @Id.c_2("category")
    private String category;
    @Id.c_2("description")
    private String description;
    @Id.c_2("id")
    private int id;
    @Id.c_2("image_height")
    private int imageHeight;
    @Id.c_2("image_url")
    private String imageUrl;
    @Id.c_2("image_width")
    private int imageWidth;
    @Id.c_2("mkt")
    private String mkt;
    @Id.c_2("name")
    private String name;
    @Id.c_2("provider_name")
    private String providerName;
    @Id.c_2("provider_type")
    private String providerType;
    /**
     * The publication time is kept as an unparsed string.
     */
    @Id.c_2("published_at")
    private String publishedAt;
    @Id.c_2("url")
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
