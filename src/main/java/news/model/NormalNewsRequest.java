package news.model;

/**
 * A request for one page of a category's news: the country, the category, the cursor of the page
 * (null or "0" for the first page) and the source that asked for it.
 */
public final class NormalNewsRequest {
    public String country;
    public String category;
    public String nextCursor;
    public String source;
}
