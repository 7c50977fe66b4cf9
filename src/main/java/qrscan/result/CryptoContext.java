package qrscan.result;

/**
 * The raw content of one scanned code: engine holds the decoded text (a String) and keyLength the
 * ordinal of its BarcodeFormat, as ScanResultItem.create fills them.
 */
public final class CryptoContext {
    public Object engine;
    public int keyLength;
}
