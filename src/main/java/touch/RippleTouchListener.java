/*
 * Forwards the touch position and pressed state to the nearest view with targetId, starting from
 * the touched view and walking up its parents. This lets that view's ripple follow touches on a
 * descendant. It always returns false, so the touch continues through normal handling.
 */
package touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public final class RippleTouchListener implements View.OnTouchListener
{
    public int targetId;

    /**
     * Finds target, either this or parent, recursively.
     *
     * @param v View for which we want to find inner target with id targetId
     * @return Correct target
     */
    public final View findTargetView(View v)
    {
        if (v.getId() == targetId)
            return v;
        if (v.getParent() instanceof View)
            return findTargetView((View) v.getParent());
        // The walk ends at the first parent that is not a View; with no match, onTouch changes
        // nothing.
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        // Event coordinates are offset by v's left and top, moving them into the space of v's
        // parent.
        float x = event.getX() + v.getLeft();
        float y = event.getY() + v.getTop();
        View target = this.findTargetView(v);
        if (target == null)
            return false;

        target.drawableHotspotChanged(x, y);

        // Other actions, such as moves, only update the hotspot and leave the pressed state as it
        // is.
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                target.setPressed(true);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                target.setPressed(false);
                break;
        }

        return false;
    }
}
