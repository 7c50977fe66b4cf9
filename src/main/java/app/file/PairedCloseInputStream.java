package app.file;

import java.io.IOException;

/**
 * Input stream of a remote file which also closes the file and its client when it is closed.
 *
 */
public final class PairedCloseInputStream extends co.h_2.a_2 {
	public final co.h_2 firstResource;
	public final co.m_2 secondResource;

	public PairedCloseInputStream(co.h_2 base, co.h_2 fileStream, co.m_2 connection) {
		// The superclass is an inner class of co.h_2, so its constructor needs an enclosing
		// instance.
		base.super();
		firstResource = fileStream;
		secondResource = connection;
	}

	@Override
	public final void close() throws IOException {
		final co.m_2 connection = secondResource;
		final co.i_2 baseStream = firstResource;
		// super.close() runs first. The finally then closes the file stream and the connection, in
		// that order, even if it throws.
		try {
			super.close();
		} finally {
			baseStream.close();
			connection.close();
		}
	}
}
