/*
 * Base for ad providers identified by a signature string: equality and hashing use only the
 * signature plus the exact runtime class, and isAllowed filters names against an optional
 * allow-list.
 */
package app.ads;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Objects;

public abstract class AdNetworkSignature implements AdProvider {

    public final String signature;

    public String[] allowedNames;

    public AdNetworkSignature(@NonNull String str) {
        signature = str;
    }

    /**
     * An empty name passes, and so does any name when allowedNames is null or empty; otherwise the
     * name must equal one entry exactly, e.g. allowedNames {"a","b"} rejects "c".
     */
    @Override
    public final boolean isAllowed(@NonNull String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        String[] strArr = allowedNames;
        if (strArr != null && strArr.length != 0) {
            for (String str2 : strArr) {
                if (TextUtils.equals(str, str2)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && getClass() == obj.getClass()) {
            return Objects.equals(signature, ((AdNetworkSignature) obj).signature);
        }
        return false;
    }

    @Override
    public final String getSignature() {
        return signature;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(signature);
    }
}
