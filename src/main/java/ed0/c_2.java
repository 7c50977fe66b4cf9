/*
 * Disposable handle that, when disposed, removes its stored Runnable from the callbacks held by
 * the b field of the f_2 it was built with.
 */
package ed0;

import dd0.c1_2;

public final class c_2 implements c1_2 {
    public final Runnable b;
    public final f_2 a;

    public c_2(f_2 a, Runnable b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void dispose() {
        f_2 host = this.a;
        host.b.removeCallbacks(this.b);
    }
}
