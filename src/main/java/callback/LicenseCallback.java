package callback;

/**
 * The upgrade screen as the purchase and license checks report to it: the progress ends, and a
 * failure shows its error type with an optional contact text.
 */
public interface LicenseCallback {
    void hideProgress();

    void showError(int errorType, String contact);
}
