/*
 * Function object that ignores its argument, removes the stored e_2 from the callbacks of a.b and
 * returns Unit.INSTANCE.
 */
package ed0;

import kotlin.Unit;

import sc0.l_2;

public final class d_2 implements l_2 {
    public final e_2 b;
    public final f_2 a;

    public d_2(f_2 a, e_2 b) {
        this.a = a;
        this.b = b;
    }

    @Override // sc0.l_2
    public final Object invoke(Object obj) {
        this.a.b.removeCallbacks(this.b);
        return Unit.INSTANCE;
    }
}
