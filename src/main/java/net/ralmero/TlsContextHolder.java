/*
 * Builds a TLS SSLContext and its socket factory from a key manager factory and a trust manager
 * factory. Before the context is initialized, each key manager is wrapped according to its type.
 * The constructor does all the work and stores the trust factory, the context and the socket
 * factory in final fields for callers to read.
 */
package net.ralmero;

import java.security.GeneralSecurityException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;

public final class TlsContextHolder {
    public final TrustManagerFactory trustManagers;
    public final SSLContext sslContext;
    public final SSLSocketFactory socketFactory;

    public TlsContextHolder(KeyManagerFactory factoryToUse, TrustManagerFactory trustManagerFactory) throws GeneralSecurityException {
        this.trustManagers = trustManagerFactory;

        // The array returned here is changed in place, entry by entry, and then passed to
        // SSLContext.init.
        KeyManager[] keyManagers = factoryToUse.getKeyManagers();

        // Wrap each key manager depending on whether it extends X509ExtendedKeyManager.
        for (int i = 0; i < keyManagers.length; ++i) {
            // The walk starts at the superclass and climbs by class name. It wraps the manager in
            // ExtendedKeyManagerWrapper at the first ancestor named
            // javax.net.ssl.X509ExtendedKeyManager. Implemented interfaces are not on this chain.
            Class<?> keyManagerClass = keyManagers[i].getClass().getSuperclass();

            while (keyManagerClass != null) {
                if (keyManagerClass.getName().equals("javax.net.ssl.X509ExtendedKeyManager")) {
                    keyManagers[i] = new ExtendedKeyManagerWrapper(
                            keyManagers[i]);
                    break;
                } else {
                    keyManagerClass = keyManagerClass.getSuperclass();
                }
            }

            // A null class here means no such ancestor was found. Plain X509KeyManager instances
            // then get KeyManagerWrapper, and any other manager stays unwrapped.
            if (keyManagerClass == null) {
                if (keyManagers[i] instanceof X509KeyManager) {
                    keyManagers[i] = new KeyManagerWrapper(
                            keyManagers[i]);
                }
            }
        }

        // The null third argument makes init use the default SecureRandom.
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(
                keyManagers,
                this.trustManagers.getTrustManagers(),
                null
        );

        // This must follow init, because getSocketFactory throws IllegalStateException on an
        // uninitialized context.
        socketFactory = sslContext.getSocketFactory();
    }
}
