package sftp.protocol;

import java.util.Arrays;

/**
 * Sets the base-class fields b and h to fixed default values.
 */
public final class DefaultModuleRegistry extends Wn.d_2 {
    @Override
    public final void a(boolean dummy) {
        b = new lo.d_2(new lo.b_2.a_2());
    }

    @Override
    public final void b() {
        // Arrays.asList gives a fixed-size list, and the two entries keep this order.
        h = Arrays.asList(new Xn.g_2.a_2[]{new eo.e_2.a_2(), new eo.c_2.a_2()});
    }
}
