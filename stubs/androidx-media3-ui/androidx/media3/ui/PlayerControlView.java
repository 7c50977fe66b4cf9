// Stand-in for AndroidX Media3 UI's PlayerControlView (androidx.media3:media3-ui), which no reachable
// registry serves here. Only the internals under shortened names that the program's merged click
// holder app.download.ui.ViewClickListener names (the settings row holder f_2, the speed and audio
// track adapters d_2 and a_2, the settings button x, the settings window i and the step e that shows
// an adapter in it), and the speed list's rows and click step that app.download.ui.PreviewOrDismissClickListener
// reads, and the static click step a that the holder app.qrscan.MultiClickListener calls (it does
// nothing), and the internal i_2 whose view app.dialog.click.ClickDispatcher reads. Nothing creates this view, so no settings row is ever clicked.
package androidx.media3.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

public class PlayerControlView extends FrameLayout {
    /** For video.gl.DeferredViewAction: the speeds q0, the progress update action G, the time bar C,
     * whether the view is shown (h) and attached (c0), the position text B, whether the user is
     * scrubbing (g0), and the text builder D and formatter E. */
    public static float[] q0;
    public Runnable G;
    public c_2 C;
    public boolean c0;
    public android.widget.TextView B;
    public boolean g0;
    public StringBuilder D;
    public java.util.Formatter E;

    public boolean h() {
        return false;
    }

    public View x;
    public d_2 f;
    public a_2 h;
    public PopupWindow i;

    public PlayerControlView(Context context) {
        super(context);
    }

    /** A click step of the view's controls; no player is attached, so it does nothing. */
    public static void a(PlayerControlView view) {
    }

    /** Shows the adapter's list in the settings window, anchored at the view. */
    public final void e(Object adapter, View anchor) {
    }

    /** Sets the player's playback speed (the speed list's click step). */
    public static void b(PlayerControlView view, float speed) {
    }

    /** The playback speed list (this$0: its view; j: the speeds, by row). */
    public abstract static class d_2 extends RecyclerView.Adapter {
        public PlayerControlView this$0;
        public float[] j;
    }

    /** The audio track list (this$0$: its view, which app.dialog.click.ViewClickDispatcher reads). */
    public static final class a_2 {
        public PlayerControlView this$0$;
    }

    /** Another settings-list internal (this$0$: its view, which app.dialog.click.ClickDispatcher reads). */
    public static final class i_2 {
        public PlayerControlView this$0$;
    }

        /** A row of the settings list. */
    public static final class f_2 extends RecyclerView.ViewHolder {
        public PlayerControlView this$0;

        public f_2(PlayerControlView view, View itemView) {
            super(itemView);
            this.this$0 = view;
        }
    }
}
