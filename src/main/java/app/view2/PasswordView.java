/*
 * Presenter-based view that shows a password with a raw options list and is notified once the
 * password is set.
 */
package app.view2;

import app.mvp2.Presenter;

import java.util.List;

public interface PasswordView extends Presenter {
    void showPasswordOptions(String password, List options);

    void onPasswordSet();
}
