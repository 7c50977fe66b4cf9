package com.applovin.impl;

import app.incognito.url.IncognitoEditView;

import com.sollevik.feature.browser.business.incognito.IncognitoEditUrlPresenter;

/**
 * Holder of the program's own code, built as {@code new zf(presenter, url)} by
 * app.incognito.url.UrlSaveTask once the edited url is saved to the current tab: on the main
 * thread it tells the presenter's view, if one is still attached, that editing is finished.
 */
public final class zf implements Runnable {
    public final IncognitoEditUrlPresenter a;
    public final String b;

    public zf(IncognitoEditUrlPresenter presenter, String url) {
        this.a = presenter;
        this.b = url;
    }

    @Override
    public final void run() {
        IncognitoEditView view = a.view;
        if (view != null) {
            view.finishEditing();
        }
    }
}
