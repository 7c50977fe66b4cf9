package io.bidmachine.media3.exoplayer;

import suppliers.LoadControlFactory;

/**
 * Each get() call builds a new DefaultLoadControl; instances are never shared.
 */
public final class DefaultLoadControlFactory implements LoadControlFactory {
    @Override
    public final Object get() {
        return new DefaultLoadControl();
    }
}
