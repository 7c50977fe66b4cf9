/*
 * When run, queues one follow-up task on each of two child views of a JunkCleaningView, the stars
 * view first and the circles view second.
 */
package app.mireria.listeners;

import android.view.View;

import app.anim.AnimationStarter;
import com.belrovio.mireria.ui.view.JunkCleaningView;
import com.ironsource.F_2;

/**
 * Posts follow-up runnables to the two child views of a JunkCleaningView.
 */
public final class ViewPostRunnable implements Runnable {
    private final JunkCleaningView view;

    public ViewPostRunnable(JunkCleaningView view) {
        this.view = view;
    }

    @Override
    public void run() {
        View starsView = view.starsView;
        // View.post defers each task to the UI thread queue, so neither task runs inside this
        // method.
        starsView.post(new F_2(starsView, 13));
        View circlesView = view.circlesView;
        circlesView.post(new AnimationStarter(circlesView, 2));
    }
}
