/*
 * Wraps a widget controller as the cover view's listener, so cover touches can reach the
 * controller's host player.
 */
package com.welvelix.thvideoplayer.floating;

public final class CoverListenerAdapter implements FloatingCoverView.CoverActionListener {
    public final FloatingVideoWidgetController controls;

    public CoverListenerAdapter(FloatingVideoWidgetController controls) {
        this.controls = controls;
    }
}
