/*
 * Passes a generated key pair to a waiting thread through a reference and a latch that the caller
 * supplies and then awaits.
 */
package ssh.sftp;

import java.security.KeyPair;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import keys.KeyGeneration;

public final class KeyPairCallback implements KeyGeneration.ResultCallback {
  public final AtomicReference keyPairRef;
  public final CountDownLatch latch;

  public KeyPairCallback(AtomicReference keyPairRef, CountDownLatch latch) {
    this.keyPairRef = keyPairRef;
    this.latch = latch;
  }

  @Override
  public void onResult(Object result) {
    // A result that is not a KeyPair throws here, before the latch is released.
    KeyPair pair = (KeyPair) result;
    // Set before countDown, so a thread returning from await sees the pair.
    keyPairRef.set(pair);
    latch.countDown();
  }
}
