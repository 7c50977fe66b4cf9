/*
 * Host key verifier that captures the key a server offers instead of checking it. verify wraps the
 * key in a TaskResult, stores it in the shared reference and accepts it, so the handshake goes on
 * and the waiting task can read the key.
 */
package app.ssh.keys;

import java.security.PublicKey;
import java.util.Collections;
import java.util.List;

import net.schmizz.sshj.transport.verification.HostKeyVerifier;

import app.cloudsync.TaskResult;

public final class HostKeyLatch implements HostKeyVerifier {
    public final java.util.concurrent.atomic.AtomicReference keyReference;
    public final java.util.concurrent.CountDownLatch latch;

    public HostKeyLatch(java.util.concurrent.atomic.AtomicReference ref, java.util.concurrent.CountDownLatch l) {
        this.keyReference = ref;
        this.latch = l;
    }

    // Captures the offered host key and accepts it
    @Override
    public final boolean verify(String hostname, int port, PublicKey publicKey) {
        TaskResult result = new TaskResult(publicKey);
        this.keyReference.set(result);
        // Counted down after the set, so a thread released from the latch reads the filled
        // reference.
        this.latch.countDown();
        return true;
    }

    // No host key is known beforehand: the key is only captured
    @Override
    public final List<String> findExistingAlgorithms(String hostname, int port) {
        return Collections.emptyList();
    }
}
