package request;

/**
 * A network request, as its callers use it: a listener is told of each request's response, and a
 * response is finished once the listener is done with it.
 */
public interface Request {

    /** Told of a request's response. */
    interface Listener {
        void onResponse(Response response, Request request);
    }

    /** A request's response; finish() releases it. */
    interface Response {
        void finish();
    }
}
