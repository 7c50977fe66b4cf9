package app.cloud;

import sftp.i_2;
import sftp.m_2;

import java.io.IOException;

public final class PairedCloseable extends co.h_2.a_2 {
	public final co.h_2 delegate;
	public final m_2 resource;

	public PairedCloseable(co.h_2 owner, co.h_2 delegate, m_2 resource) {
		owner.super();
		this.delegate = delegate;
		this.resource = resource;
	}

	@Override
	public void close() throws IOException {
		i_2 delegate = this.delegate;
		m_2 resource = this.resource;
		// delegate and resource are closed even if super.close() throws, delegate first. If
		// delegate.close() throws, resource is still closed.
		try {
			super.close();
		} finally {
			try {
				delegate.close();
			} finally {
				resource.close();
			}
		}
	}
}
