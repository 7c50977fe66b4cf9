package app.contract;

import app.dialog.DialogParams;

/**
 * A task view also supplies dialog parameters through DialogParams.
 */
public interface TaskView extends DialogParams {
    
    void showEmpty();

    public void updatePosition(long position);
}
