/*
 * Adds start and stop loading controls to a signature-identified ad provider.
 */
package app.ads;

public abstract class BaseAdProvider extends AdNetworkSignature {

    public BaseAdProvider(String str) {
        super(str);
    }

    public abstract void startLoading();

    public abstract void stopLoading();

}
