package views.contract;

import app.dialog.DialogParams;
import app.models.SecurityQuestion;

/**
 * Extends DialogParams; the locked item is a SecurityQuestion.
 */
public interface LockView2 extends DialogParams {
    void showLockedItem(SecurityQuestion question);
    void showUnlocked();
}
