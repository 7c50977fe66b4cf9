/*
 * Supplies a value on each get call by returning the result of DataSourceBitmapLoader.a().
 */
package io.bidmachine.media3.datasource;

public final class f_2 implements com.google.common.base.Supplier {
    @Override
	public final Object get() {
		return DataSourceBitmapLoader.a();
	}
}
