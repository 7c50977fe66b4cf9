/*
 * Reload trigger handed to the backend by startLoading: onClosed calls the provider's loadAd,
 * which does nothing while a fresh ad is loaded.
 */
package app.ads;

public final class ShowAdCloseCallback implements AdProviderCallback.AdCloseCallback {
    public final BaseRetryBenchAdProvider provider;

    public ShowAdCloseCallback(BaseRetryBenchAdProvider baseRetryBenchAdProvider) {
        this.provider = baseRetryBenchAdProvider;
    }

    @Override
    public final void onClosed() {
        this.provider.loadAd();
    }
}
