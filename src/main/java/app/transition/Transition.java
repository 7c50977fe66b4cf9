/*
 * Applies a loaded object to the adapter's view and reports whether it did so.
 */
package app.transition;

import com.bumptech.glide.request.transition.Transition.ViewAdapter;

public interface Transition<R> {

    boolean transition(Object object, ViewAdapter adapter);

}
