package app.ssh.keys;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Reads the task's keyPair on every call, so both keys come from the pair the task was built with.
 */
public final class KeyPairWrapper implements oo.b_2 {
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
}
