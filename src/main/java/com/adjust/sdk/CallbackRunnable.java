/*
 * Packs a target and a kind code into a Runnable, and run casts the target by kind and passes it
 * to a static method: kind 0 goes to ActivityHandler, and any other value goes to
 * NetworkRegistry.c_2.
 */
package com.adjust.sdk;

import io.bidmachine.NetworkRegistry;

public final class CallbackRunnable implements Runnable {
  public final int kind;
  public final Object target;

  public CallbackRunnable(final Object target, final int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        var target = (ActivityHandler) this.target;
        ActivityHandler.P(target);
        return;
      }
      default: {
        var target = (NetworkRegistry.c_2) this.target;
        NetworkRegistry.b(target);
        return;
      }
    }
  }
}
