/*
 * Maps each supported parameter combination to a numeric id and a name. The static block fills the
 * map once at class load, and a caller builds the same key with create to look an entry up,
 * getting null for any combination not listed.
 */
package app.codec3;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The known hash-tree parameter sets, by the key that create builds from a codec's label, output
 * size, Winternitz parameter, chain count and tree height.
 */
public final class CodecTable {
    public static final Map<String, CodecTable> TABLES;

    static {
        Map<String, CodecTable> tables = new HashMap<>();
        // The chain counts follow CodecAdapter's rule for Winternitz 16: 67 for 32-byte outputs
        // and 131 for 64-byte ones. Each label has heights 10, 16 and 20.
        tables.put(create("SHA-256", 32, 16, 67, 10), new CodecTable(0x01, "XMSS_SHA2_10_256"));
        tables.put(create("SHA-256", 32, 16, 67, 16), new CodecTable(0x02, "XMSS_SHA2_16_256"));
        tables.put(create("SHA-256", 32, 16, 67, 20), new CodecTable(0x03, "XMSS_SHA2_20_256"));
        tables.put(create("SHA-512", 64, 16, 131, 10), new CodecTable(0x04, "XMSS_SHA2_10_512"));
        tables.put(create("SHA-512", 64, 16, 131, 16), new CodecTable(0x05, "XMSS_SHA2_16_512"));
        tables.put(create("SHA-512", 64, 16, 131, 20), new CodecTable(0x06, "XMSS_SHA2_20_512"));
        tables.put(create("SHAKE128", 32, 16, 67, 10), new CodecTable(0x07, "XMSS_SHAKE_10_256"));
        tables.put(create("SHAKE128", 32, 16, 67, 16), new CodecTable(0x08, "XMSS_SHAKE_16_256"));
        tables.put(create("SHAKE128", 32, 16, 67, 20), new CodecTable(0x09, "XMSS_SHAKE_20_256"));
        tables.put(create("SHAKE256", 64, 16, 131, 10), new CodecTable(0x0a, "XMSS_SHAKE_10_512"));
        tables.put(create("SHAKE256", 64, 16, 131, 16), new CodecTable(0x0b, "XMSS_SHAKE_16_512"));
        tables.put(create("SHAKE256", 64, 16, 131, 20), new CodecTable(0x0c, "XMSS_SHAKE_20_512"));
        // The wrapper makes put or remove on TABLES throw UnsupportedOperationException.
        TABLES = Collections.unmodifiableMap(tables);
    }

    public final int id;
    public final String name;

    private CodecTable(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Joins the parts with hyphens, so create("SHA-256", 32, 16, 67, 10) gives
     * SHA-256-32-16-67-10.
     */
    public static String create(String label, int size, int winternitz, int chains, int height) {
        return label + "-" + size + "-" + winternitz + "-" + chains + "-" + height;
    }
}
