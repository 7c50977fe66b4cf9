package app.cast.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import app.mvp.MvpView;

/**
 * Session UI contract; showError requires a non-null message.
 */
public interface CastSessionUi extends MvpView {
    void showError(@NonNull String message);
    void showConnecting();
    /** Shows the page that the lookup of the picture found. */
    void showResult(String url);
    Context getContext();
}
