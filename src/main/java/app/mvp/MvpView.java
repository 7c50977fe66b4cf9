package app.mvp;

import android.content.Context;

/**
 * The view side of a presenter: an activity, fragment or dialog that a presenter is attached to.
 */
public interface MvpView {
    Context getContext();
}
