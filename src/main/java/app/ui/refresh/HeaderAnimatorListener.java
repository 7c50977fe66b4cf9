/*
 * When the circle view's animation ends, it removes itself as listener, starts the header's h, and
 * passes the animator and the expandIn flag to the header's refresh controller.
 */
package app.ui.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.header.material.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refresh.RefreshController;

public final class HeaderAnimatorListener extends AnimatorListenerAdapter {
    public final MaterialHeader header;
    public final View view;
    public final boolean expandIn;

    public HeaderAnimatorListener(MaterialHeader header, CircleImageView view, boolean expandIn) {
        this.header = header;
        this.view = view;
        this.expandIn = expandIn;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Clearing the listener stops this end handler from running again for later animations on
        // the same view.
        view.animate().setListener(null);
        MaterialHeader materialHeader = header;
        materialHeader.h.start();
        // The controller must be a SmartRefreshLayout.h_2, or the cast below throws
        // ClassCastException.
        RefreshController mListenerState = materialHeader.g;
        boolean animationOnly = expandIn;
        ((SmartRefreshLayout.h_2) mListenerState).c(animator, animationOnly);
    }
}
