/*
 * Holds an immutable major, minor and patch version with value equality. Two triples are equal
 * exactly when all three numbers match, and hashCode combines them in the same order.
 */
package app.callback2;

import androidx.annotation.Nullable;

import app.mediautil.PlatformUtil;

public final class VersionTriple implements Persistable {
    public final int major;
    public final int minor;
    public final int patch;

    static {
        int sdkInt = PlatformUtil.SDK_INT;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
        Integer.toString(2, 36);
    }

    public VersionTriple(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersionTriple)) {
            return false;
        }
        VersionTriple versionTriple = (VersionTriple) obj;
        // Fields are compared major, then minor, then patch, and the first mismatch returns false.
        if (this.major != versionTriple.major) {
            return false;
        }
        if (this.minor != versionTriple.minor) {
            return false;
        }
        if (this.patch != versionTriple.patch) {
            return false;
        }

        // z is never changed, so this returns true only after all three fields match.
        return z;
    }

    @Override
    public int hashCode() {
        // For version 1.2.3: (527 + 1) * 31 = 16368, plus 2 gives 16370, times 31 gives 507470,
        // plus 3 gives 507473.
        return ((((527 + this.major) * 31) + this.minor) * 31) + this.patch;
    }
}
