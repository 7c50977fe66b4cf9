package http;

/** The answer to an {@link HttpRequest}: its status code and body. */
public final class HttpResponse {
    /** 0 when no answer came. */
    public int statusCode;

    /** The body as bytes; an empty array when there is none. */
    public Object content = new byte[0];

    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }
}
