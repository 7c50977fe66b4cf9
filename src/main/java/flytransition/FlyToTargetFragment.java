package flytransition;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A screen that flies floatingView onto targetView while overlayView fades out; the holder
 * app.dispatch4.DispatchRunnable11 (case 15) runs the animation.
 */
public class FlyToTargetFragment extends Fragment {
    public static int instanceCount;
    public View targetView;
    public View floatingView;
    public View overlayView;
}
