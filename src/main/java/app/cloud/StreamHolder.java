package app.cloud;

import java.io.InputStream;

/**
 * The stream of a cloud file that is played through the local streaming server, with its size.
 * BackgroundTaskRunner kind 0 sets both before the player is started.
 */
public final class StreamHolder {

	public InputStream stream;
	public long size;
}
