/*
 * A Runnable that only calls n0_2.b_2.b each time it runs.
 */
package io.bidmachine;

public final class p0_2 implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        n0_2.b_2.b();
    }
}
