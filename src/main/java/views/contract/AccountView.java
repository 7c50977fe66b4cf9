package views.contract;

import androidx.annotation.NonNull;

import app.dialog.DialogParams;

/**
 * Both account strings are marked NonNull.
 */
public interface AccountView extends DialogParams {
    void showAccountName(@NonNull String account);
    void showAccountInfo(@NonNull String account, @NonNull String name);
}
