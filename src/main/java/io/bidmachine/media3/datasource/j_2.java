/*
 * Picks one of three tests by the mode fixed at construction: mode 0 checks a String with
 * HttpDataSource.a, mode 1 checks a preload Status, and other modes pass the raw object to n_2.a.
 * An input of the wrong type for the mode fails with a ClassCastException.
 */
package io.bidmachine.media3.datasource;

import io.bidmachine.media3.exoplayer.source.preload.DefaultPreloadManager;

public final class j_2 implements com.google.common.base.Predicate {
    public final int a;

    public j_2(int type) {
        this.a = type;
    }

    @Override
	public final boolean apply(Object obj) {
		int type = this.a;
		switch (type) {
            case 0:
                return HttpDataSource.a((String)obj);
			case 1:
				return DefaultPreloadManager.c_2.b((DefaultPreloadManager.Status)obj);
            default:
                return io.bidmachine.media3.ui.n_2.a(obj);
		}
	}
}
