/*
 * Declares the player's contract: a Controller typed to the nested PlayerView2 view, and a
 * callback that reports when progress tuning starts, moves and stops, each with a long position.
 */
package com.welvelix.thvideoplayer.activity;

import android.graphics.Bitmap;

import app.player.Controller;

public interface PlayerContract extends Controller<PlayerContract.PlayerView2> {

    interface ControllerListener {
    }

    interface StateCallback {
        void onProgressTuning(long position);

        void onProgressTuningStart(long position);

        void onProgressTuningStop(long position);
    }

    interface PlayerView2 extends Controller.FloatingPlayerCallback {
        float getProgress();

        void hideControls();

        /**
         * Takes a float, like getProgress returns, unlike the long positions passed to the
         * StateCallback methods.
         */
        void seekTo(float v);

        void onComplete();

        void showThumbnail(Bitmap bitmap);

        void play();
    }
}
