package app.bgload;

/** A page that the media detector loads in its background web view, with the headers (JSON) to send. */
public final class BgLoadRequest {
    public final String url;
    public final String headers;

    public BgLoadRequest(String url, String headers) {
        this.url = url;
        this.headers = headers;
    }
}
