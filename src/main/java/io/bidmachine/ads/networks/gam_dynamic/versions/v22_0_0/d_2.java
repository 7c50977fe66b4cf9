package io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0;

import android.os.Bundle;

import com.sollevik.feature.browser.ui.activity.MainActivity;

/**
 * Holder of the program's own code, built as {@code new d_2(n, target, arg)}: run() switches on n.
 * Case 4: MainActivity's start pages (checkAndShowPage), deferred until the activity is resumed;
 * a finishing activity shows none.
 */
public final class d_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public d_2(int n, Object target, Object arg) {
        this.a = n;
        this.b = target;
        this.c = arg;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 4:
                MainActivity activity = (MainActivity) this.b;
                if (!activity.isFinishing()) {
                    activity.checkAndShowPage((Bundle) this.c);
                }
                return;
            default:
                return;
        }
    }
}
