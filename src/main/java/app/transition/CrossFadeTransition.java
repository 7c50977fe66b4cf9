/*
 * Fades a newly loaded drawable in over whatever the ImageView showed before, taking durationMs
 * milliseconds.
 */
package app.transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition.ViewAdapter;

public final class CrossFadeTransition implements Transition<Drawable> {

    public final int durationMs;

    public CrossFadeTransition(int durationMs) {
        this.durationMs = durationMs;
    }

    @Override
    public boolean transition(Object object, ViewAdapter viewAdapter) {
        Drawable currentDrawable = (Drawable) object;
        View view = viewAdapter.getView();
        // The adapter's view must be an ImageView, or this cast throws ClassCastException.
        Drawable previous = ((ImageView) view).getDrawable();
        if (previous == null) {
            // When there is no previous drawable, a transparent layer stands in, so the two-layer
            // TransitionDrawable still has a starting image.
            previous = new ColorDrawable(android.graphics.Color.TRANSPARENT);
        }

        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{previous, currentDrawable});
        // With cross-fade disabled, the old layer stays fully drawn while the new one fades in
        // over it; a durationMs of 300 gives a 300 ms fade.
        transitionDrawable.setCrossFadeEnabled(false);
        transitionDrawable.startTransition(durationMs);
        ((ImageView) view).setImageDrawable(transitionDrawable);
        // Returns true because the drawable has already been set on the view here.
        return true;
    }

}
