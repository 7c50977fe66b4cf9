// Stand-in for ExoPlayer 2's UI module (com.google.android.exoplayer2.ui), whose
// StyledPlayerControlView keeps these steps private under shortened names: only the static click
// step a (app.ui.helpers.ActionClickListener), the step o (app.ui.helpers.DeferredTask) and the
// step p (ui.listeners.ActionRunnable) that the program's merged holders name, and for
// app.dispatch4.ViewClickListener the settings row holder f_2, the settings anchor z, the speed and
// audio-track adapters g and i, the settings window k and the step f that shows an adapter in it;
// for weather.debug.ActionClickListener the audio-track row holder a_2, the player h0, the settings
// adapter f with its row sub-texts j, and the view's resources.
// Nothing creates this view, so none of them ever runs.
package com.google.android.exoplayer2.ui;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

public class StyledPlayerControlView {
    public View z;
    public Object g;
    public Object i;
    public PopupWindow k;
    public com.google.android.exoplayer2.Player h0;
    public SettingsAdapter f;

    /** The settings list's adapter: the sub-text shown under each row. */
    public static final class SettingsAdapter {
        public final String[] j = new String[2];
    }

    /** The view's resources; nothing creates this view, so nothing asks. */
    public android.content.res.Resources getResources() {
        return null;
    }

    /** The audio-track list's "auto" row. */
    public final class a_2 {
        public final StyledPlayerControlView this$0$ = StyledPlayerControlView.this;
    }

    public void f(Object adapter, View anchorView) {
    }

    public final class f_2 extends RecyclerView.ViewHolder {
        public final StyledPlayerControlView this$0 = StyledPlayerControlView.this;

        public f_2(View itemView) {
            super(itemView);
        }
    }

    public static void a(StyledPlayerControlView view) {
    }

    public void o() {
    }

    public void p() {
    }
}
