/*
 * Declares a labelled, versioned codec that hashes and processes byte arrays.
 */
package app.codec2;

public interface Codec {

    String getLabel();

    int getVersion();

    int hash(byte[] data);

    void process(int dataLength, byte[] data);
}
