package ssh.kex;

import ecmath.Curve;
import ecmath.Point;
import ecnamed.NamedCurves;
import ecparams.CurveParameters;
import ecspec.CurveSpec;
import ssh.common.ObjectFactory;
import ssh.config.BaseConfig;
import ssh.digest.Digest;
import ssh.digest.Sha256Digest;
import ssh.random.RandomSource;
import ssh.transport.TransportImpl;

import java.security.GeneralSecurityException;

public final class Curve25519Sha256Kex extends AbstractDhKex {

    public static final class Factory implements ObjectFactory.Named {
        @Override // ssh.common.ObjectFactory.Named
        public final Object create() {
            // The "ECDSA" and "ECDH" names are only used by the KeyExchange constructor to look up
            // JCA objects, so creation throws CryptoException if the provider lacks them.
            return new Curve25519Sha256Kex(new Curve25519Exchange("ECDSA", "ECDH"), new Sha256Digest());
        }

        @Override // ssh.common.ObjectFactory.Named
        public final String getName() {
            return "curve25519-sha256@libssh.org";
        }
    }

    @Override // ssh.kex.AbstractDhKex
    public final void initExchange(KeyExchange keyExchange) throws GeneralSecurityException {
        CurveParameters params = NamedCurves.getByName("curve25519");
        Curve curve = params.curve;
        Point basePoint = params.getBasePoint();
        CurveSpec spec = new CurveSpec();
        spec.curve = curve;
        spec.basePoint = basePoint.normalize();
        // The chain of casts requires the transport to be a TransportImpl whose config is a
        // BaseConfig; anything else throws ClassCastException.
        keyExchange.init(spec, (RandomSource) ((BaseConfig) ((TransportImpl) this.transport).config).random);
    }

    public Curve25519Sha256Kex(KeyExchange keyExchange, Digest digest) {
        super(keyExchange, digest);
    }
}
