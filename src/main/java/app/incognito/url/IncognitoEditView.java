/*
 * View contract that exposes a Context and a call to end editing.
 */
package app.incognito.url;

import android.content.Context;

import app.mvp.MvpView;

public interface IncognitoEditView extends MvpView {
    Context getContext();

    void finishEditing();
}
