// Stand-in for an outside SDK's type whose product the lost names do not tell (package ep, under a
// shortened name): only its entry a_2 with the int field a that the program's merged comparator
// app.ui.helpers.MultiKeyComparator (case 1) sorts by. Nothing creates an entry, so the case never
// runs.
package ep;

public final class h0_2 {

    public static final class a_2 {
        public int a;
    }
}
