/*
 * Reads the format and version words from a square module grid and can apply a data mask to that
 * grid in place. Both readers pack modules into an int one bit at a time through copyBit.
 * readFormatInformation caches its result in parsedFormatInfo, and readVersion caches a decoded
 * version in parsedVersion, so later calls skip the grid. The mirror flag swaps the coordinates of
 * every copyBit read. applyDataMask needs readFormatInformation to have stored a result first, and
 * failures surface as nk.g_2.a() exceptions.
 */
package qrcode;

public final class BitMatrixParser {
    public final tk.b_2 bitMatrix;
    /**
     * When true, copyBit reads (y, x) instead of (x, y); changing it does not clear values already
     * cached.
     */
    public boolean mirror;
    /**
     * Set by readFormatInformation; applyDataMask does nothing while it is null.
     */
    public Mk.g_2 parsedFormatInfo;
    public Mk.j_2 parsedVersion;

    public BitMatrixParser(tk.b_2 bitMatrix) throws nk.g_2 {
        // Used as the grid's side length d throughout. Example: 25 passes because 25 & 3 == 1,
        // while 23 fails that test and 17 fails the minimum.
        int i = bitMatrix.b;
        // The dimension must be at least 21 and equal to 1 modulo 4
        if (i < 21 || (i & 3) != 1) {
            throw nk.g_2.a();
        }
        this.bitMatrix = bitMatrix;
    }

    /**
     * Appends one module to an accumulator: shifts it left and sets the low bit if the module is
     * set. Example: 0b101 with a set module gives 0b1011, with a clear one 0b1010. Callers chain
     * calls, so the first module read ends as the highest bit.
     */
    public final int copyBit(int x, int y, int versionBits) {
        boolean bit = this.mirror ? this.bitMatrix.b(y, x) : this.bitMatrix.b(x, y);
        return bit ? (versionBits << 1) | 1 : versionBits << 1;
    }

    /**
     * Picks the mask at the format info's b index in Mk.c_2.values(). For every row i and column j
     * where that mask's a(i, j) holds, it calls bitMatrix.a(j, i). The grid changes in place, so a
     * second call works on the already changed grid.
     */
    public final void applyDataMask() {
        if (this.parsedFormatInfo == null) {
            return;
        }
        Mk.c_2 dataMask = Mk.c_2.values()[this.parsedFormatInfo.b];
        tk.b_2 bitMatrix = this.bitMatrix;
        int dimension = bitMatrix.b;
        for (int i = 0; i < dimension; i++) {
            for (int j = 0; j < dimension; j++) {
                if (dataMask.a(i, j)) {
                    bitMatrix.a(j, i);
                }
            }
        }
    }

    public final Mk.g_2 readFormatInformation() throws nk.g_2 {
        // Returns the cached result, so the grid is read at most once per successful decode.
        Mk.g_2 formatInformation = this.parsedFormatInfo;
        if (formatInformation != null) {
            return formatInformation;
        }
        int formatInfoBits2 = 0;
        int formatInfoBits1 = 0;
        // First word, 15 bits: (i, 8) for i = 0..5, then (7, 8), (8, 8), (8, 7), then (8, i) for i
        // = 5 down to 0, giving 6 + 3 + 6.
        for (int i = 0; i < 6; i++) {
            formatInfoBits1 = copyBit(i, 8, formatInfoBits1);
        }
        int formatInfoBits = copyBit(8, 7, copyBit(8, 8, copyBit(7, 8, formatInfoBits1)));
        for (int i2 = 5; i2 >= 0; i2--) {
            formatInfoBits = copyBit(8, i2, formatInfoBits);
        }
        // Second word, also 15 bits, from the far edges: (8, d-1) down to (8, d-7), then (d-8, 8)
        // up to (d-1, 8). For d = 21 that is (8, 20)..(8, 14) and then (13, 8)..(20, 8).
        int i3 = this.bitMatrix.b;
        int i4 = i3 - 7;
        for (int i5 = i3 - 1; i5 >= i4; i5--) {
            formatInfoBits2 = copyBit(8, i5, formatInfoBits2);
        }
        for (int i6 = i3 - 8; i6 < i3; i6++) {
            formatInfoBits2 = copyBit(i6, 8, formatInfoBits2);
        }
        Mk.g_2 decodedFormatInfo = Mk.g_2.a(formatInfoBits, formatInfoBits2);
        if (decodedFormatInfo == null) {
            // If the two words do not decode as read, both are retried after XOR with 21522.
            decodedFormatInfo = Mk.g_2.a(formatInfoBits ^ 21522, 21522 ^ formatInfoBits2);
        }
        // Stored even when null, so a failed read is tried again on the next call instead of being
        // cached.
        this.parsedFormatInfo = decodedFormatInfo;
        if (decodedFormatInfo != null) {
            return decodedFormatInfo;
        }
        throw nk.g_2.a();
    }

    public final Mk.j_2 readVersion() throws nk.g_2 {
        Mk.j_2 version = this.parsedVersion;
        if (version != null) {
            return version;
        }
        int i = this.bitMatrix.b;
        // Estimates the version from the size as (d - 17) / 4: d = 21 gives 1 and d = 45 gives 7.
        // Up to 6, Mk.j_2.c supplies the result without reading modules, and that result is not
        // cached.
        int i2 = (i - 17) / 4;
        if (i2 <= 6) {
            return Mk.j_2.c(i2);
        }
        int i3 = i - 11;
        int versionBits = 0;
        int versionBits2 = 0;
        // First block: 18 bits from x = d-9 down to d-11 for each y from 5 down to 0. For d = 45
        // the x range is 36 down to 34.
        for (int i4 = 5; i4 >= 0; i4--) {
            for (int i5 = i - 9; i5 >= i3; i5--) {
                versionBits = copyBit(i5, i4, versionBits);
            }
        }
        Mk.j_2 decodedVersion = Mk.j_2.b(versionBits);
        // Accepted only when its a field times 4 plus 17 equals d, which ties the decoded version
        // to the grid size.
        if (decodedVersion != null && decodedVersion.a * 4 + 17 == i) {
            this.parsedVersion = decodedVersion;
            return decodedVersion;
        }
        // Second block reads the same span with coordinates swapped. It is used only when the
        // first block fails to decode or disagrees with the size.
        for (int i6 = 5; i6 >= 0; i6--) {
            for (int i7 = i - 9; i7 >= i3; i7--) {
                versionBits2 = copyBit(i6, i7, versionBits2);
            }
        }
        Mk.j_2 decodedVersion2 = Mk.j_2.b(versionBits2);
        // If both blocks fail the size check, the grid is rejected.
        if (decodedVersion2 == null || decodedVersion2.a * 4 + 17 != i) {
            throw nk.g_2.a();
        }
        this.parsedVersion = decodedVersion2;
        return decodedVersion2;
    }

}
