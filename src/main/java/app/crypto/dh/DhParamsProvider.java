/*
 * Named factory for DH key exchanges over a fixed group, holding the name, prime, generator and a
 * hash factory given at construction.
 */
package app.crypto.dh;

import java.math.BigInteger;

import app.common.Factories;
import app.crypto.digest.HashAlgorithm;
import app.crypto.kex.DefaultDhEngine;

/**
 * Named factory that creates {@link DhKeyParams} with the given DH prime and generator.
 */
public final class DhParamsProvider implements Factories.NamedFactory
{
    public final String name;
    public final BigInteger prime;
    public final BigInteger generator;
    /**
     * Supplies the hash algorithm; it is called again on every create, not once per provider.
     */
    public final Factories.NamedFactory<HashAlgorithm> factory;

    public DhParamsProvider(String name, BigInteger prime, BigInteger generator, Factories.NamedFactory<HashAlgorithm> factory) {
        this.name = name;
        this.prime = prime;
        this.generator = generator;
        this.factory = factory;
    }

    @Override
    public Object create() {
        HashAlgorithm firebaseOptions = factory.create();
        DefaultDhEngine keyStore = new DefaultDhEngine();
        DhKeyParams keyParams = new DhKeyParams(keyStore, firebaseOptions);
        keyParams.prime = prime;
        keyParams.generator = generator;
        return keyParams;
    }

    @Override
    public String getName() {
        return name;
    }
}
