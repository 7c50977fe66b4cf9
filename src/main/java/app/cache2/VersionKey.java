/*
 * Mutable Glide cache key identified only by version; path, timestamp, name and description are
 * carried but play no part in the digest, equals or hashCode.
 */
package app.cache2;

import com.bumptech.glide.load.Key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Objects;

public final class VersionKey implements Key {

	public String path;

	public long version;

	public long timestamp;

	public String name;

	public String description;

	public VersionKey() {
	}

	@Override

	public void updateDiskCacheKey(@NonNull MessageDigest p1) {
		// The digest receives the decimal text of version, so 42 feeds the characters "42" in
		// Glide's key charset.
		p1.update(Long.valueOf(version).toString().getBytes(CHARSET));
	}

	@Override

	public boolean equals(Object p1) {
		if (this == p1) return true;
		if (p1 == null || VersionKey.class != p1.getClass()) return false;
		VersionKey versionKey = (VersionKey) p1;
		return version == versionKey.version;
	}

	@Override

	public int hashCode() {
		return Objects.hash(version);
	}
}
