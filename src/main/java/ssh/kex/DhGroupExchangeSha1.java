/*
 * Registers the "diffie-hellman-group-exchange-sha1" algorithm name. Its Factory creates one
 * exchange per use, built on AbstractDhGroupExchange with a new SHA-1 digest.
 */
package ssh.kex;

import ssh.common.ObjectFactory;
import ssh.digest.AbstractDigest;
import ssh.digest.Sha1Digest;

public final class DhGroupExchangeSha1 extends AbstractDhGroupExchange {

    public static final class Factory implements ObjectFactory.Named {
        @Override // ssh.common.ObjectFactory.Named
        public final Object create() {
            return new DhGroupExchangeSha1(new Sha1Digest());
        }

        @Override // ssh.common.ObjectFactory.Named
        public final String getName() {
            return "diffie-hellman-group-exchange-sha1";
        }
    }

    public DhGroupExchangeSha1(AbstractDigest digest) {
        super(digest);
    }
}
