/*
 * Abstract base for SizedQueue implementations that also carry an AtomicInteger counter. offer
 * always throws UnsupportedOperationException, so items must enter by other means.
 */
package app.queue;

import app.collections.SizedQueue;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class UnofferableQueue<T> extends AtomicInteger implements SizedQueue<T> {

  /**
   * Serial UID
   */
  private static final long serialVersionUID = -1001730202384742097L;

  @Override
  public final boolean offer(Object t) {
    throw new UnsupportedOperationException("Should not be called");
  }
}
