/*
 * SSHJ client configuration that overrides two of DefaultConfig's init hooks: a single random
 * source from a singleton factory around JCE random, and host key algorithms narrowed to RSA and
 * DSA.
 */
package sftp.protocol;

import com.hierynomus.sshj.key.KeyAlgorithm;
import com.hierynomus.sshj.key.KeyAlgorithms;

import net.schmizz.sshj.DefaultConfig;
import net.schmizz.sshj.common.Factory;
import net.schmizz.sshj.transport.random.JCERandom;
import net.schmizz.sshj.transport.random.SingletonRandomFactory;

import java.util.Arrays;

/**
 * Sets the random factory and the key algorithms to fixed default values.
 */
public final class DefaultModuleRegistry extends DefaultConfig {
    @Override
    public final void initRandomFactory() {
        setRandomFactory(new SingletonRandomFactory(new JCERandom.Factory()));
    }

    @Override
    public final void initKeyAlgorithms() {
        // The list order is the preference order offered during key exchange, RSA before DSA.
        setKeyAlgorithms(Arrays.<Factory.Named<KeyAlgorithm>>asList(KeyAlgorithms.SSHRSA(), KeyAlgorithms.SSHDSA()));
    }
}
