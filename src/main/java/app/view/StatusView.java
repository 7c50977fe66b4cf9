/*
 * View contract to set a busy flag and an int status, and to supply a Context.
 */
package app.view;

import android.content.Context;

import app.mvp.MvpView;

public interface StatusView extends MvpView {

    void setBusy(final boolean isBusy);

    void setStatus(final int status);

    Context getContext();
}
