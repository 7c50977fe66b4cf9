/*
 * MvpView contract for a media screen: a SecurityQuestion item, a path, an empty state and a
 * Context.
 */
package views.contract;

import android.content.Context;

import app.security.model.SecurityQuestion;

import app.mvp.MvpView;

public interface MediaView2 extends MvpView {
    void showMediaItem(SecurityQuestion question);
    Context getContext();
    void showMediaPath(String path);
    void showMediaEmpty();
}
