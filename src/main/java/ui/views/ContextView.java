/*
 * MVP view that supplies a Context, shows a duration and hides progress.
 */
package ui.views;

import android.content.Context;
import app.mvp.MvpView;

public interface ContextView extends MvpView {

    Context getContext();

    void showDuration(final long duration);

    void hideProgress();
}
