// Stand-in for the Facebook Login SDK's tooltip popup (shortened name H7.b_2), which the
// facebook-core on the class path does not carry and no reachable registry serves in this form.
// Only the step that the program's merged click holder calls; no tooltip is ever shown, so
// dismissing it does nothing.
package H7;

public class b_2 {
    /** Dismisses the tooltip; none is shown. */
    public void a() {
    }
}
