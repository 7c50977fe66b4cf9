// Stand-in: Google Mobile Ads mediation test suite's selectable list item, under the shortened name
// ma.p_2 that the program's holder app.debug3.DialogTask gives it: only its selected flag a. The
// suite is not served here; no item is ever made.
package ma;

public class p_2 {
    public boolean a;
}
