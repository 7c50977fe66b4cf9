package app.file;

import java.io.IOException;

import net.schmizz.sshj.sftp.RemoteFile;
import net.schmizz.sshj.sftp.RemoteResource;
import net.schmizz.sshj.sftp.SFTPClient;

/**
 * Input stream of a remote file which also closes the file and its client when it is closed.
 *
 */
public final class PairedCloseInputStream extends RemoteFile.RemoteFileInputStream {
	public final RemoteFile firstResource;
	public final SFTPClient secondResource;

	public PairedCloseInputStream(RemoteFile base, RemoteFile fileStream, SFTPClient connection) {
		// The superclass is an inner class of RemoteFile, so its constructor needs an enclosing
		// instance.
		base.super();
		firstResource = fileStream;
		secondResource = connection;
	}

	@Override
	public final void close() throws IOException {
		final SFTPClient connection = secondResource;
		final RemoteResource baseStream = firstResource;
		// super.close() runs first. The finally then closes the file stream and the connection, in
		// that order, even if either before it throws.
		try {
			super.close();
		} finally {
			try {
				baseStream.close();
			} finally {
				connection.close();
			}
		}
	}
}
