/*
 * Presenter-based view that shows a confirmation message, either alone or together with a command
 * string.
 */
package app.view2;

import androidx.annotation.NonNull;

import app.mvp2.Presenter;

public interface ConfirmView extends Presenter {
    void showConfirm(@NonNull String message);

    void showConfirmDetails(@NonNull String message, @NonNull String cmd);
}
