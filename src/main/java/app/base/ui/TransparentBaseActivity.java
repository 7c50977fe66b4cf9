/*
 * Sets a full-screen frame with a ClickDispatcher2 click listener as the content view, then leaves
 * the rest to initContent.
 */
package app.base.ui;

import app.dispatch2.ClickDispatcher2;
import app.mvp2.Presenter;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Base for transparent activities: a full-screen frame is the content view
 * and the open and close transitions are turned off.
 */
public abstract class TransparentBaseActivity<P extends Presenter> extends BaseThinkActivity<P> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the entry animation is off from the start; finish does
        // the same after super.finish for the exit.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout rootView = new FrameLayout(this);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setOnClickListener(new ClickDispatcher2(this, 12));
        setContentView(rootView);

        // Runs after setContentView, so subclasses can add their views to the frame.
        initContent();
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    public abstract void initContent();
}
