/*
 * Base for methods that authenticate with a KeyProvider; it fixes the method name sent in requests
 * to "publickey".
 */
package app.ssh.auth;

import net.schmizz.sshj.userauth.keyprovider.KeyProvider;

public abstract class KeyPairAuthMethod extends AbstractAuthMethod {
    public final KeyProvider keyProvider;

    public KeyPairAuthMethod(KeyProvider keySource) {
        super("publickey");
        this.keyProvider = keySource;
    }
}
