/*
 * Glide cache key whose identity is its text alone: the disk-cache digest, equals and hashCode all
 * use text, so label, tag and enabled never split or merge cache entries.
 */
package app.cache2;

import com.bumptech.glide.load.Key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Objects;

public final class StringKey implements Key {

	public final String text;

	public final String label;

	public final String tag;

	public final boolean enabled;

	public StringKey(String text, String label, String tag, boolean enabled) {
		this.text = text;
		this.label = label;
		this.tag = tag;
		this.enabled = enabled;
	}

	@Override

	public void updateDiskCacheKey(@NonNull MessageDigest p1) {
		// A null text adds nothing to the digest, and two keys with null text compare equal.
		if (text != null) {
			p1.update(text.getBytes(CHARSET));
		}
	}

	@Override

	public boolean equals(Object p1) {
		if (this == p1) return true;
		if (p1 == null || StringKey.class != p1.getClass()) return false;
		StringKey strableKey = (StringKey) p1;
		return Objects.equals(text, strableKey.text);
	}

	@Override

	public int hashCode() {
		return Objects.hash(text);
	}
}
