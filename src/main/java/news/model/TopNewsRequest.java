package news.model;

/**
 * A request for one page of top news of a country: the cursor of the page (null or "0" for the
 * first page) and the category the list belongs to.
 */
public final class TopNewsRequest {
    public final String country;
    public String nextCursor;
    public String categoryId;

    public TopNewsRequest(String country) {
        this.country = country;
    }
}
