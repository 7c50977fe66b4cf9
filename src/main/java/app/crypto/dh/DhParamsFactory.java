/*
 * Builds key-exchange objects for one fixed Diffie-Hellman group. Each create call gets a fresh
 * session from innerFactory and wraps a new DhExchange in a DhParamsSpecProvider bound to that
 * session. It then copies this factory's prime and generator onto the provider for its configure
 * step.
 */
package app.crypto.dh;

import factory.Factories;

import java.math.BigInteger;

import ssh.kex.DhExchange;

import io.SshSession;

public final class DhParamsFactory implements Factories.Factory {

    public final Factories.Factory<SshSession> innerFactory;
    public final String name;
    public final BigInteger prime;
    public final BigInteger generator;

    public DhParamsFactory(final String name, final BigInteger prime, final BigInteger generator, final Factories.Factory<SshSession> innerFactory) {
        this.name = name;
        this.prime = prime;
        this.generator = generator;
        this.innerFactory = innerFactory;
    }

    @Override
    public Object create() {
        final SshSession session = innerFactory.create();
        final DhParamsSpecProvider keyExchange = new DhParamsSpecProvider(new DhExchange(), session);
        // The provider has no constructor parameters for the group, so the values are assigned
        // here, before create returns.
        keyExchange.prime = prime;
        keyExchange.generator = generator;
        return keyExchange;
    }

    @Override
    public String getName() {
        return name;
    }
}
