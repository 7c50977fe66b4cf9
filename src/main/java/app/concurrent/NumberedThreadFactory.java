/*
 * Thread factory naming threads "ConcurrencyUtil#1", "#2" and so on; the atomic counter gives
 * concurrent calls distinct numbers.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NumberedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "ConcurrencyUtil#" + this.threadCount.getAndIncrement());
    }
}
