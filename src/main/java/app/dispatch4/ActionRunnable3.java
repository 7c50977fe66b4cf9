/*
 * A Runnable that carries a target object, an int selector and a boolean, and on run does one
 * action chosen by the selector. It can show the soft keyboard for a view, release a MediaCodec,
 * reload a CloudFragment or toast a load failure, or pass the target to M3_2.a. All three fields
 * are final and set at construction, so the runnable can be posted and run later. The target must
 * be of the type its selector casts to, or run throws ClassCastException.
 */
package app.dispatch4;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaCodec;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.appslist.CloudFragment;

import com.inmobi.media.M3_2;

import androidx.core.content.ContextCompat;

import one.browser.video.downloader.web.navigation.R;

public final class ActionRunnable3 implements Runnable {
    /**
     * Selects the action in run: 0, 1 and 2 have their own cases, and any other value treats the
     * target as a View.
     */
    public final int type;
    /**
     * The flag's meaning depends on the selector: try the window insets controller first
     * (default), release the codec (1), or reload instead of toasting (2).
     */
    public final boolean flag;
    public final Object target;

    public ActionRunnable3(final int type, final Object target, final boolean flag) {
        this.type = type;
        this.flag = flag;
        this.target = target;
    }

    /**
     * Selector 3 matches no case, so run takes the default branch and treats the target as a View.
     */
    public ActionRunnable3(final View target) {
        this.type = 3;
        this.target = target;
        this.flag = false;
    }

    public ActionRunnable3(final M3_2 target, final boolean flag) {
        this.type = 0;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        WindowInsetsControllerCompat insetsHelper = null;
        final Object target = this.target;
        final boolean flag = this.flag;
        switch (this.type) {
            default: {
                final View view = (View)target;
                // With the flag set, the insets controller is tried first; if none is found,
                // control falls through to the InputMethodManager call below.
                if (flag) {
                    // Before API 30 the window is found by unwrapping the view's context up to its activity.
                    if (Build.VERSION.SDK_INT < 30) {
                        // Walks the ContextWrapper chain and stops at the first Activity, even
                        // when its window is null; if no Activity is found, insetsHelper stays
                        // null.
                        for (Context context = view.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                            if (context instanceof Activity) {
                                final Window window = ((Activity) context).getWindow();
                                if (window != null) {
                                    insetsHelper = new WindowInsetsControllerCompat(window, view);
                                }
                                break;
                            }
                        }
                    } else {
                        insetsHelper = ViewCompat.getWindowInsetsController(view);
                    }
                    if (insetsHelper != null) {
                        insetsHelper.show(8);
                        // Returning here means the keyboard is requested only through the
                        // controller and not a second time through InputMethodManager.
                        return;
                    }
                }
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            case 0: {
                M3_2.a((M3_2)target, null, flag);
                return;
            }
            case 1: {
                if (flag) {
                    final MediaCodec mediaCodec = (MediaCodec)target;
                    // A null target with the flag set does nothing, and with the flag clear the
                    // codec is left untouched.
                    if (mediaCodec != null) {
                        mediaCodec.release();
                    }
                }
                return;
            }
            case 2: {
                final CloudFragment cloudFragment = (CloudFragment)target;
                if (flag) {
                    cloudFragment.reload();
                }
                else {
                    // The failure message is shown in the fragment's host activity, so the
                    // fragment must still be attached when this runs.
                    Toast.makeText(cloudFragment.getActivity(), cloudFragment.getString(R.string.list_load_failed), 0).show();
                }
                return;
            }
        }
    }
}
