package app.filter;

import java.io.File;

/**
 * Filters files by the age of their last modification.
 *
 */
public final class FileAgeFilter {
	public long maxAgeMillis;

	/**
	 * Returns whether the file was last modified longer ago than the maximum age.
	 *
	 */
	public final boolean isOlderThan(File file) {
		// The comparison is strict. A missing file has lastModified 0, so it counts as older.
		return (System.currentTimeMillis() - file.lastModified()) > maxAgeMillis;
	}
}
