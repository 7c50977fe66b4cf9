/*
 * Filters map entries by the mode fixed at construction: mode 0 defers to
 * DefaultHttpDataSource.b_2.b, and any other mode accepts only entries with a non-null key.
 */
package io.bidmachine.media3.datasource;

import java.util.Map;

public final class h_2 implements com.google.common.base.Predicate {
	public final int a;

	public h_2(int type) {
		this.a = type;
	}

	@Override
	public final boolean apply(Object obj) {
		int type = this.a;
		Map.Entry entry = (Map.Entry)obj;
		switch (type) {
			case 0:
				return DefaultHttpDataSource.b_2.b(entry);
			default:
				return entry.getKey() != null;
		}
	}
}
