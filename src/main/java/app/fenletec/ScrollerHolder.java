package app.fenletec;

import android.widget.OverScroller;

/**
 * Holds the OverScroller that a drag-select list uses as its auto-scroll timer; made on the first
 * auto-scroll, with the list's context.
 */
public final class ScrollerHolder {
    public OverScroller overScroller;
}
