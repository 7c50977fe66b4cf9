/*
 * Callbacks for saving, sharing, retrying, dismissing or cancelling a result's action.
 */
package app.qrcode.ui;

public interface ResultActionListener {
    void onSaveClicked();

    void onShareClicked();

    void onRetry();

    void onDismissed();

    void onCancelled();
}
