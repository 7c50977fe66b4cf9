package app.contract;

import app.mvp2.Presenter;

/**
 * A task view also supplies dialog parameters through Presenter.
 */
public interface TaskView extends Presenter {
    
    void showEmpty();

    public void updatePosition(long position);
}
