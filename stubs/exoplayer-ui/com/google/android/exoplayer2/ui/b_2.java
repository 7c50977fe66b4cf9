// Stand-in for ExoPlayer 2's UI module (com.google.android.exoplayer2.ui): only the track entry
// b_3 under its shortened name, with the fields that the program's merged comparator
// app.ui.helpers.MultiKeyComparator (case 0) reads. Nothing creates an entry, so the case never runs.
package com.google.android.exoplayer2.ui;

public final class b_2 {

    public static final class b_3 {
        public int a;
        public String c;
        public String d;
    }
}
