package app.file;

import java.io.IOException;

/**
 * Output stream of a remote file which also closes the file and its client when it is closed.
 *
 */
public final class PairedCloseOutputStream extends co.h_2.b_2 {
	public final co.h_2 firstResource;
	public final co.m_2 secondResource;

	public PairedCloseOutputStream(co.h_2 baseStream, co.h_2 fileStream, co.m_2 connection) {
		baseStream.super();
		firstResource = fileStream;
		secondResource = connection;
	}

	@Override
	public final void close() throws IOException {
		final co.m_2 connection = secondResource;
		final co.i_2 baseStream = firstResource;
		try {
			// Only flush() is called on this stream. The finally then closes the file stream and
			// the connection, in that order, even if flush throws.
			flush();
		} finally {
			baseStream.close();
			connection.close();
		}

	}
}
