/*
 * View contract adding the dialog's Context and a dismiss call to MvpView.
 */
package app.incognito.url;

import android.content.Context;

import app.mvp.MvpView;

public interface IncognitoDialogView extends MvpView {
    Context getContext();
    void dismiss();
}
