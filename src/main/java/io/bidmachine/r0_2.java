/*
 * Destroys the handler passed to execute and keeps no state of its own.
 */
package io.bidmachine;

public final class r0_2 implements Executable {

    @Override
    public final void execute(Object o) {
        ((AdCridThreadHandler) o).destroy();
    }
}
