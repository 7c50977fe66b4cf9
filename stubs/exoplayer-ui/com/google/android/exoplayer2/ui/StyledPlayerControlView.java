// Stand-in for ExoPlayer 2's UI module (com.google.android.exoplayer2.ui), whose
// StyledPlayerControlView keeps these steps private under shortened names: only the static click
// step a (app.ui.helpers.ActionClickListener) and the step o (app.ui.helpers.DeferredTask) that the
// program's merged holders name. Nothing creates this view, so neither ever runs.
package com.google.android.exoplayer2.ui;

public class StyledPlayerControlView {

    public static void a(StyledPlayerControlView view) {
    }

    public void o() {
    }
}
