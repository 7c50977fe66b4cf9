/*
 * Runs a layout callback each time the view tree reports a global layout, picking one of two
 * handlers by kind. The untyped payload and extra fields are cast to the argument types that
 * handler expects. Kind 0 passes a byte array and WatermarkData to Ba_2.a; any other kind passes a
 * View and a FrameLayout to z0_2.a.
 */
package app.dispatch4;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.applovin.impl.z0_2;
import com.inmobi.ads.WatermarkData;
import com.inmobi.media.Ba_2;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object payload;
    public final Object target;
    public final Object extra;
    public final int kind;

    public GlobalLayoutDispatcher(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onGlobalLayout() {
        // This runs on every layout pass while the listener stays registered, so the chosen
        // handler can be called many times.
        if (this.kind != 0) {
            View view = (View) this.payload;
            FrameLayout frameLayout = (FrameLayout) this.extra;
            z0_2.a((z0_2) this.target, view, frameLayout);
            return;
        }
        Ba_2.a((Ba_2) this.target, (byte[]) this.payload, (WatermarkData) this.extra);
    }
}
