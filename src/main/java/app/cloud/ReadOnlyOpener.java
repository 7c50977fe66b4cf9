package app.cloud;

import app.file.FileItem;
import app.file.PairedCloseInputStream;

import net.schmizz.sshj.SSHClient;
import net.schmizz.sshj.sftp.OpenMode;
import net.schmizz.sshj.sftp.RemoteFile;

import net.schmizz.sshj.sftp.SFTPClient;

import sftp.protocol.FieldAdapter;
import sftp.protocol.RemotePaths;

import java.io.IOException;
import java.util.EnumSet;

public final class ReadOnlyOpener extends FieldAdapter {
	public final FileItem source;

	public ReadOnlyOpener(FileItem source, String resource) {
		super(resource, false);
		this.source = source;
	}

	@Override
	public Object read(SSHClient client) throws IOException {
		// Over a plain SSH connection, an SFTP session is opened for the read.
		SFTPClient fs = client.newSFTPClient();
		try {
			return write(fs);
		} catch (IOException | RuntimeException e) {
			fs.close();
			throw e;
		}
	}

	@Override
	public Object write(SFTPClient fs) throws IOException {
		// The remote file is opened for reading only.
		RemoteFile handle = fs.open(RemotePaths.toRemotePath(source.getPath()),
				EnumSet.of(OpenMode.READ));
		// closing the returned stream also closes the remote file and the client
		return new PairedCloseInputStream(handle, handle, fs);
	}
}
