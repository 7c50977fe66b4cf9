package news.model;

/**
 * A request for one page of top news of a country: the cursor of the page (null or "0" for the
 * first page).
 */
public final class TopNewsRequest {
    public final String country;
    public String nextCursor;

    public TopNewsRequest(String country) {
        this.country = country;
    }
}
