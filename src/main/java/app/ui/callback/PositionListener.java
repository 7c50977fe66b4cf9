/*
 * Presenter contract adding one callback that receives an int and a long.
 */
package app.ui.callback;

import app.mvp2.Presenter;

public interface PositionListener extends Presenter {
    void onPositionChanged(final int i, final long j);
}
