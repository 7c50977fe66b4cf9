/*
 * Lazy value that keeps a key and a flag and passes both to BidMachine.j on each get; nothing is
 * cached here, so every get repeats the call.
 */
package io.bidmachine;

import io.bidmachine.utils.lazy.LazyValue;

public final class LazyFlagValue implements LazyValue {
    public final boolean flag;
    public final String key;

    public LazyFlagValue(boolean flag, String key) {
        this.flag = flag;
        this.key = key;
    }

    @Override
    public final Object get() {
        boolean flag = this.flag;
        return BidMachine.j(key, flag);
    }
}
