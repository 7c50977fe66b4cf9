package app.codec3;

import app.codec2.Codec;

/**
 * The one-time-signature parameters of a hash codec, as app.codec.BitStream reads them: length is
 * the codec's output size in bytes (its getVersion), paramC the Winternitz parameter, 16, and
 * paramD the number of hash chains: one per base-16 digit of the output, plus those of the
 * checksum. A 32-byte codec gives 64 + 3 = 67 chains, a 64-byte one 128 + 3 = 131.
 */
public final class CodecAdapter {
    public final Codec codec;
    public final int length;
    public final int paramC;
    public final int paramD;

    public CodecAdapter(Codec codec) {
        this.codec = codec;
        this.length = codec.getVersion();
        this.paramC = 16;
        int logW = 31 - Integer.numberOfLeadingZeros(paramC);
        int len1 = (8 * length + logW - 1) / logW;
        int len2 = (31 - Integer.numberOfLeadingZeros(len1 * (paramC - 1))) / logW + 1;
        this.paramD = len1 + len2;
    }
}
