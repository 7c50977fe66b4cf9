/*
 * Keeps the base class behavior unchanged, forwarding every read to its source.
 */
package zip.stream;

public final class PassThroughInputStream extends BaseFilterInputStream {

    public PassThroughInputStream(DecryptInputStream source) {
        super(source);

    }
}
