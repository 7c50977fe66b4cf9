/*
 * Tests objects by the mode fixed at construction: mode 0 casts the input to String for
 * DefaultHttpDataSource.b_2.a, and every other mode passes it unchanged to n_2.b.
 */
package io.bidmachine.media3.datasource;

public final class i_2 implements com.google.common.base.Predicate {
    public final int a;

    public i_2(int type) {
        this.a = type;
    }

    @Override
	public final boolean apply(Object obj) {
		int type = this.a;
		switch (type) {
            case 0:
                return DefaultHttpDataSource.b_2.a((String)obj);
            default:
                return io.bidmachine.media3.ui.n_2.b(obj);
		}
	}
}
