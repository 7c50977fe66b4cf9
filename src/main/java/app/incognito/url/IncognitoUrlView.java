package app.incognito.url;

import app.mvp.presenter.DialogParams;

/**
 * Extends DialogParams, so implementers must satisfy both contracts.
 */
public interface IncognitoUrlView extends DialogParams {
    void showUrl(String url);
}
