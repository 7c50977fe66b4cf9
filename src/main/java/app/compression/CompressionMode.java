package app.compression;

/**
 * How a packet's payload is compressed; NONE when it is stored as is.
 */
public enum CompressionMode {
    NONE
}
