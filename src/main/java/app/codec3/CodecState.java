package app.codec3;

/**
 * The one-time-signature state of app.codec.BitStream's third kind: the parameters it was made
 * with.
 */
public final class CodecState {
    public final CodecAdapter adapter;

    public CodecState(CodecAdapter adapter) {
        this.adapter = adapter;
    }
}
