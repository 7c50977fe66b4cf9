package client;

import network.RequestError;

/** Told that a request failed; app.dispatch4.ActionRunnable7 (action 4) delivers the error with true. */
public interface RequestCallback {
    void onFailure(RequestError error, boolean flag);
}
