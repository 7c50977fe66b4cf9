/*
 * Registers the "diffie-hellman-group-exchange-sha256" algorithm name. Its Factory creates one
 * exchange per use, built on AbstractDhGroupExchange with a new SHA-256 digest.
 */
package ssh.kex;

import ssh.common.ObjectFactory;
import ssh.digest.AbstractDigest;
import ssh.digest.Sha256Digest;

public final class DhGroupExchangeSha256 extends AbstractDhGroupExchange {

    public static final class Factory implements ObjectFactory.Named {
        @Override // ssh.common.ObjectFactory.Named
        public final Object create() {
            return new DhGroupExchangeSha256(new Sha256Digest());
        }

        @Override // ssh.common.ObjectFactory.Named
        public final String getName() {
            return "diffie-hellman-group-exchange-sha256";
        }
    }

    public DhGroupExchangeSha256(AbstractDigest digest) {
        super(digest);
    }
}
