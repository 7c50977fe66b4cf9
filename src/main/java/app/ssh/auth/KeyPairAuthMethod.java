package app.ssh.auth;

import keys.KeySource;

public abstract class KeyPairAuthMethod extends AbstractAuthMethod {
    public final KeySource keyProvider;

    public KeyPairAuthMethod(KeySource keySource) {
        // The method name sent in every request from key-pair subclasses.
        super("publickey");
        this.keyProvider = keySource;
    }
}
