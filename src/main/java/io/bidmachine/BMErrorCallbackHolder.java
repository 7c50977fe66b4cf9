/*
 * Carries one error for deferred use: execute hands it and the object, cast to an ad process
 * callback, to a helper, and get derives a value from it.
 */
package io.bidmachine;

import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

public final class BMErrorCallbackHolder implements LazyValue, Executable {

    public final BMError error;

    public BMErrorCallbackHolder(BMError error) {
        this.error = error;
    }

    @Override
    public void execute(Object object) {
        d_2.d_3.i(error, (AdProcessCallback) object);
    }

    @Override
    public Object get() {
        return AdRequest.b(error);
    }
}
