/*
 * Passes every touch event on a view to M6_2.a and returns its result unchanged.
 */
package app.dispatch4;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.M6_2;

public final class TouchListener implements View.OnTouchListener {
   @Override
   public final boolean onTouch(View view, MotionEvent motionEvent) {
      return M6_2.a(view, motionEvent);
   }
}
