/*
 * Decodes a byte array into a structure and wraps it, so that parse failures surface as I/O errors
 * and equality follows the decoded content.
 */
package app.blob;

import java.io.IOException;

import encoding.EncodingUtils;

import structure.DataStructure;

public final class ParsedBlob {

    public final DataStructure parsed;

    public ParsedBlob(byte[] encoded) throws IOException {
        DataStructure p;

        // Only ClassCastException and IllegalArgumentException are rewrapped; any other runtime
        // exception from parsing passes through unchanged.
        try {
            p = DataStructure.getInstance(EncodingUtils.parse(encoded));
        } catch (ClassCastException e) {
            throw new MalformedDataException(e, "malformed data: " + e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new MalformedDataException(e, "malformed data: " + e.getMessage());
        }

        this.parsed = p;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this)
            return true;
        else if (!(obj instanceof ParsedBlob))
            return false;
        else {
            ParsedBlob v = (ParsedBlob) obj;
            // Two blobs are equal when their decoded structures are equal, which matches the
            // hashCode below.
            return this.parsed.equals(v.parsed);
        }
    }

    @Override
    public final int hashCode() {
        int hash = this.parsed.hashCode();
        return hash;
    }
}
