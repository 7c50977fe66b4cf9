/*
 * Holds one width and height pair and, when invoked, reports it width first to the given
 * Callbacks.Listener's onSurfaceSizeChanged.
 */
package app.callback2;

import listeners.ListenerList;

public final class SurfaceSizeEvent implements ListenerList.Event {
    public final int height;
    public final int width;

    public SurfaceSizeEvent(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void invoke(Object o) {
        ((Callbacks.Listener)o).onSurfaceSizeChanged(this.width, this.height);
    }
}
