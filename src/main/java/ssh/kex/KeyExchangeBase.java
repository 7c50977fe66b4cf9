/*
 * Holds the KeyExchange used by a concrete key-exchange method and exposes its shared secret to
 * AbstractKex.
 */
package ssh.kex;

import ssh.digest.Digest;

import java.math.BigInteger;

public abstract class KeyExchangeBase extends AbstractKex {
    public final KeyExchange exchange;

    public KeyExchangeBase(KeyExchange keyExchange, Digest digest) {
        super(digest);
        this.exchange = keyExchange;
    }

    @Override // ssh.kex.AbstractKex
    public final BigInteger getSharedSecret() {
        return this.exchange.sharedSecret;
    }
}
