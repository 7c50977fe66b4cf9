/*
 * Forwards each value of an int animator to the layout's x0 as b(value, false).
 */
package app.refresh.internal;

import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final SmartRefreshLayout refreshLayout;

   public RefreshAnimatorUpdateListener(SmartRefreshLayout refreshLayout) {
      this.refreshLayout = refreshLayout;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
      // The cast needs Integer values, such as those from ValueAnimator.ofInt; any other type
      // throws ClassCastException.
      this.refreshLayout.x0.b((Integer) animation.getAnimatedValue(), false);
   }
}
