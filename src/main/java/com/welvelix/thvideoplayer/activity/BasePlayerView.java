package com.welvelix.thvideoplayer.activity;

/**
 * A player's view, as the close step of app.dispatch4.TaskRunnable7 names it: only the callback type
 * through which the view's owner is told of it. Nothing creates one yet.
 */
public class BasePlayerView {

    /** The owner of a player view (VideoPlayerController.ViewCallback). */
    public interface Callback {
    }
}
