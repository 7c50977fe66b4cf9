/*
 * Gives playlist popup callbacks a reference to the fullscreen controller; only a field and
 * constructor are declared.
 */
package com.welvelix.thvideoplayer.activity;

public final class PlaylistListenerAdapter implements PlaylistPopupView.PlaylistCallback {
    public final FullScreenVideoWidgetController controller;

    public PlaylistListenerAdapter(FullScreenVideoWidgetController controller) {
        this.controller = controller;
    }

}
