package io.bidmachine.media3.datasource;

/** Factory for {@link PlaceholderDataSource} instances. */
public final class q_2 implements DataSource.Factory {

	@Override
	public final DataSource createDataSource() {
		// Each call delegates to PlaceholderDataSource.b(), and this factory keeps no state.
		return PlaceholderDataSource.b();
	}
}
