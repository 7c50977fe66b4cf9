// Stand-in for AndroidX Media3 UI (androidx.media3:media3-ui), which no reachable registry serves
// here: only the entry b_3 under its shortened name, with the fields that the program's merged
// comparators app.ui.support.AscendingComparator (case 3) and DescendingComparator (case 7) read.
// Nothing creates an entry, so neither case ever runs.
package androidx.media3.ui;

public final class b_2 {

    public static final class b_3 {
        public int a;
        public int b;
        public String c;
        public String d;
    }
}
