/*
 * Holds the bottom bar listener so play speed popup callbacks can reach its controller; only a
 * field and constructor are declared.
 */
package com.welvelix.thvideoplayer.activity;

public final class PlaySpeedListenerAdapter implements PlaySpeedPopupView.PlaySpeedCallback {
    public final FullScreenVideoWidgetController.VideoPlayerBottomBarListener controller;

    public PlaySpeedListenerAdapter(FullScreenVideoWidgetController.VideoPlayerBottomBarListener controller) {
        this.controller = controller;
    }

}
