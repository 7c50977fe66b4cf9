/*
 * Key provider for SSHJ public-key login that reads both keys from its HostKeyVerifyTask's keyPair
 * on each call instead of keeping its own copy. getType derives the SSH key type from the public
 * key, so the task's keyPair must be set before login starts.
 */
package app.ssh.keys;

import java.security.PrivateKey;
import java.security.PublicKey;

import net.schmizz.sshj.common.KeyType;
import net.schmizz.sshj.userauth.keyprovider.KeyProvider;

public final class KeyPairWrapper implements KeyProvider {
    public final HostKeyVerifyTask task;

    public KeyPairWrapper(final HostKeyVerifyTask task) {
        this.task = task;
    }

    @Override
    public final PrivateKey getPrivate() {
        return task.keyPair.getPrivate();
    }

    @Override
    public final PublicKey getPublic() {
        return task.keyPair.getPublic();
    }

    @Override
    public final KeyType getType() {
        return KeyType.fromKey(getPublic());
    }
}
