/*
 * Diffie-Hellman key exchange whose group comes from an explicit prime and generator, set on
 * public fields after construction; initDh builds a DHParameterSpec from them and seeds the engine
 * with the session settings' random source.
 */
package app.crypto.dh;

import java.math.BigInteger;
import java.security.GeneralSecurityException;

import javax.crypto.spec.DHParameterSpec;

import app.crypto.digest.HashAlgorithm;
import app.crypto.kex.DhEngine;
import app.crypto.kex.DhKeyExchange;
import app.transport.SessionTransport;

public final class DhKeyParams extends DhKeyExchange {
    public BigInteger prime;
    public BigInteger generator;

    public DhKeyParams(DhEngine name, HashAlgorithm ecdh) {
        super(name, ecdh);
    }

    @Override
    public final void initDh(DhEngine keyGenerator) throws GeneralSecurityException {
        DHParameterSpec spec = new DHParameterSpec(prime, generator);
        // The cast requires transport to be a SessionTransport; prime and generator are read here,
        // so they are assigned first, as DhParamsProvider.create does.
        keyGenerator.init(spec, ((SessionTransport) transport).settings.random);
    }
}
