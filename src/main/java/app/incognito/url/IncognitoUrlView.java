package app.incognito.url;

import app.mvp2.Presenter;

/**
 * Extends Presenter, so implementers must satisfy both contracts.
 */
public interface IncognitoUrlView extends Presenter {
    void showUrl(String url);
}
