package news.model;

/**
 * A request for one page of a category's news: the country, the category and the cursor of the
 * page (null or "0" for the first page).
 */
public final class NormalNewsRequest {
    public String country;
    public String category;
    public String nextCursor;
}
