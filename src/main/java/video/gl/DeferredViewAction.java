/*
 * Runs one of three deferred UI tasks on a stored target, chosen by an action code. Code 0
 * releases a spherical GL view's surface objects. Code 1 resets a player control view's position
 * display. Any other code focuses a folder-name field and asks for the soft keyboard. The target
 * must have the type its code expects, or the cast in run throws ClassCastException. Being a
 * Runnable, an instance can be posted to a view or handler to run later.
 */
package video.gl;

import android.content.Context;
import android.view.Surface;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerControlView;

import app.vault.ui.CreateFolderDialog;

import com.google.android.exoplayer2.util.Util;

public final class DeferredViewAction implements Runnable {
    public final int action;
    public final Object target;

    public DeferredViewAction(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                SphericalGLSurfaceView view = (SphericalGLSurfaceView) this.target;
                Surface surface = view.h;
                if (surface != null) {
                    // Listeners are notified only when a surface existed, and before anything is
                    // released.
                    for (SphericalGLSurfaceView.b_2 listener : view.a) {
                        listener.a();
                    }
                }
                if (view.g != null) {
                    view.g.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields leaves the view holding no surface objects, so a repeated
                // run finds null and skips both releases.
                view.g = null;
                view.h = null;
            }
            break;
            case 1: {
                PlayerControlView view = (PlayerControlView) this.target;
                float[] values = PlayerControlView.q0;
                Runnable action = view.G;
                androidx.media3.ui.c_2 progress = view.C;
                // The position display is reset only when both checks on the view pass.
                if (view.h() && view.c0) {
                    TextView textView = view.B;
                    if (textView != null && !view.g0) {
                        // Formats time 0 into the text view, skipping it while g0 is set.
                        textView.setText(Util.getStringForTime(view.D, view.E, 0));
                    }
                    if (progress != null) {
                        progress.setPosition(0);
                        progress.setBufferedPosition(0);
                    }
                    // Cancels any pending post of the runnable held in G, so it cannot run after
                    // this reset.
                    view.removeCallbacks(action);
                }
            }
            break;
            // Handles every action code other than 0 and 1.
            default: {
                CreateFolderDialog dialog = (CreateFolderDialog) this.target;
                // Focus must come first because the input method shows only for a focused view.
                dialog.nameInput.requestFocus();
                InputMethodManager manager =
                    (InputMethodManager) dialog.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService may return null, in which case the keyboard request is skipped.
                if (manager != null) {
                    manager.showSoftInput(dialog.nameInput, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
    }
}
