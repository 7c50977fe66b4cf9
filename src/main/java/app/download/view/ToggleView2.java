/*
 * View contract under MvpView that sets a boolean toggle and an int index, and exposes a Context.
 */
package app.download.view;

import android.content.Context;

import app.mvp.MvpView;

public interface ToggleView2 extends MvpView {

    Context getContext();

    void setToggle(boolean toggle);

    void setToggleIndex(int idx);
}
