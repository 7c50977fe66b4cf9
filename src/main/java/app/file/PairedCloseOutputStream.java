package app.file;

import java.io.IOException;

import net.schmizz.sshj.sftp.RemoteFile;
import net.schmizz.sshj.sftp.RemoteResource;
import net.schmizz.sshj.sftp.SFTPClient;

/**
 * Output stream of a remote file which also closes the file and its client when it is closed.
 *
 */
public final class PairedCloseOutputStream extends RemoteFile.RemoteFileOutputStream {
	public final RemoteFile firstResource;
	public final SFTPClient secondResource;

	public PairedCloseOutputStream(RemoteFile baseStream, RemoteFile fileStream, SFTPClient connection) {
		baseStream.super();
		firstResource = fileStream;
		secondResource = connection;
	}

	@Override
	public final void close() throws IOException {
		final SFTPClient connection = secondResource;
		final RemoteResource baseStream = firstResource;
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
