package views.contract;

import app.mvp2.Presenter;
import app.security.model.SecurityQuestion;

/**
 * Extends Presenter; the locked item is a SecurityQuestion.
 */
public interface LockView2 extends Presenter {
    void showLockedItem(SecurityQuestion question);
    void showUnlocked();
}
