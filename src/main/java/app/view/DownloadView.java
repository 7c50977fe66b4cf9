/*
 * View contract to show or hide a header, hide content, and supply a Context.
 */
package app.view;

import android.content.Context;

import app.mvp.MvpView;

public interface DownloadView extends MvpView {

    void showHeader();

    void hideHeader();

    Context getContext();

    void hideContent();
}
