/*
 * Wraps an e_2 spec in d_2 and gives it value equality: equals compares the c arrays by content,
 * and only against other PublicKeyBytes, while hashCode uses a.
 */
package crypto;

import In.d_2;

import Ln.e_2;

import java.util.Arrays;

public final class PublicKeyBytes extends d_2 {
    public PublicKeyBytes(e_2 spec) {
        super(spec);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PublicKeyBytes) {
            return Arrays.equals(this.c, ((PublicKeyBytes) obj).c);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.a.hashCode();
    }
}
