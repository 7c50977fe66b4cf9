/*
 * Animation-end hook for a MaterialHeader's circle view. When the animation finishes, it detaches
 * itself from the view's animator, starts the header's h, and forwards the finished animator and
 * the requireReset flag to the header's g, cast as SmartRefreshLayout.j_2.
 */
package app.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.header.material.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HeaderAnimEndListener extends AnimatorListenerAdapter {
    public final MaterialHeader header;
    public final View circleView;
    public final boolean requireReset;

    public HeaderAnimEndListener(MaterialHeader materialHeader, CircleImageView circleView, boolean z) {
        this.header = materialHeader;
        this.circleView = circleView;
        this.requireReset = z;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // A view reuses one property animator, so clearing the listener first stops this callback
        // from firing again after later animations on the same view.
        this.circleView.animate().setListener(null);
        this.header.h.start();
        ((SmartRefreshLayout.j_2) this.header.g).c(animator, this.requireReset);
    }
}
