// Stand-in: AndroidX AppCompat's AppCompatDelegateImpl (androidx.appcompat.app), package-private in
// appcompat 1.6.1, under the shortened name j.e_2 that the merged holder
// app.ads.download.AdDownloadHelper gives it: only the fields its status-guard inset step reads
// (action mode view v, temp rects d0/e0, sub-decor B, status guard D, context k_3, overlay flag I).
// Nothing creates it.
package j;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class e_2 {
    public View v;
    public Rect d0;
    public Rect e0;
    public ViewGroup B;
    public View D;
    public Context k_3;
    public boolean I;
}
