/*
 * Presenter-based contract for showing an account name alone, or an account together with a name.
 */
package views.contract;

import androidx.annotation.NonNull;

import app.mvp2.Presenter;

public interface AccountView extends Presenter {
    void showAccountName(@NonNull String account);
    void showAccountInfo(@NonNull String account, @NonNull String name);
}
