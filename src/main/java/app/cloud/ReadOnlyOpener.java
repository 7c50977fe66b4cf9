package app.cloud;

import app.file.FileItem;

import sftp.m_2;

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
	public Object write(m_2 fs) throws IOException {
		// The remote file is opened for reading only.
		co.h_2 handle = fs.c(RemotePaths.toRemotePath(source.getPath()),
				EnumSet.of(co.c_2.READ));
		// closing the returned stream also closes the remote file and the client
		return new PairedCloseable(handle, handle, fs);
	}
}
