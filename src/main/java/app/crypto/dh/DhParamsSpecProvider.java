/*
 * Feeds a stored Diffie-Hellman prime and generator into a key exchange, initialising it with a
 * DHParameterSpec and the session's random source.
 */
package app.crypto.dh;

import ssh.config.BaseConfig;

import transport.SessionContext;

import java.math.BigInteger;
import java.security.GeneralSecurityException;

import javax.crypto.spec.DHParameterSpec;

import ssh.kex.KeyExchange;

import io.SshSession;

import kex.AbstractKeyExchange;

import random.RandomFactory;

public final class DhParamsSpecProvider extends AbstractKeyExchange {

    public BigInteger prime;
    public BigInteger generator;

    @Override
    public final void configure(final KeyExchange baseKeyExchange) throws GeneralSecurityException {
        // Prime and generator are read at call time, so they must already be set, as
        // DhParamsFactory.create does.
        final DHParameterSpec spec = new DHParameterSpec(prime, generator);
        // The inherited session must be a SessionContext whose config is a BaseConfig; otherwise a
        // ClassCastException is thrown.
        baseKeyExchange.init(spec, (RandomFactory) ((BaseConfig) ((SessionContext) session).config).randomFactory);
    }

    public DhParamsSpecProvider(final KeyExchange baseKeyExchange, final SshSession session) {
        super(baseKeyExchange, session);
    }
}
