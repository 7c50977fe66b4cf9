/*
 * Declares processItems, which turns a list into an ArrayList. Initializing the interface sets
 * defaultValue to 0 and constructs a ResourceHolder, leaving resourceCreated true.
 */
package app.callback;

import androidx.annotation.NonNull;

import app.camera.ResourceHolder;

import java.util.ArrayList;
import java.util.List;

public interface ListTransformer {
    int defaultValue = computeDefaultValue();
    static int computeDefaultValue() {
        return 0;
    }

    boolean resourceCreated = createResourceHolder();

    static boolean createResourceHolder() {
        Object obj = new Object();
        new ResourceHolder(obj);
        return true;
    }

    @NonNull
    ArrayList processItems(@NonNull List items);
}
