/*
 * Presenter that receives a submitted URL string through onUrlSubmit.
 */
package app.incognito.url;

import app.mvp2.Presenter;

public interface UrlSubmitListener extends Presenter {
    void onUrlSubmit(String submittedUrl);
}
