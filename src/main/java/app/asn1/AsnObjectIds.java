/*
 * Holds ASN.1 object identifiers that are constructed when the interface's fields are initialized:
 * sha1Oid keeps the SHA-1 identifier, and initialized records that the further identifiers were
 * built.
 */
package app.asn1;

import app.asn1core.AsnObjectIdentifier;

public interface AsnObjectIds {

    /**
     * Interface fields are implicitly static final, so initSha1Oid runs once, during interface
     * initialization.
     */
    AsnObjectIdentifier sha1Oid = initSha1Oid();

    /**
     * Creates the OIW algorithm identifiers under 1.3.14.3.2 and returns
     * 1.3.14.3.2.26 (SHA-1); the others are created and discarded.
     */
    static AsnObjectIdentifier initSha1Oid() {
        new AsnObjectIdentifier("1.3.14.3.2.2");
        new AsnObjectIdentifier("1.3.14.3.2.3");
        new AsnObjectIdentifier("1.3.14.3.2.4");
        new AsnObjectIdentifier("1.3.14.3.2.6");
        new AsnObjectIdentifier("1.3.14.3.2.7");
        new AsnObjectIdentifier("1.3.14.3.2.8");
        new AsnObjectIdentifier("1.3.14.3.2.9");
        new AsnObjectIdentifier("1.3.14.3.2.17");

        return new AsnObjectIdentifier("1.3.14.3.2.26");
    }

    /**
     * Always true; the field exists so that initSigOids runs during interface initialization.
     */
    boolean initialized = initSigOids();

    /**
     * Constructs three more identifiers and discards them; any effect comes only from the
     * AsnObjectIdentifier constructor.
     */
    static boolean initSigOids() {
        new AsnObjectIdentifier("1.3.14.3.2.27");
        new AsnObjectIdentifier("1.3.14.3.2.29");
        new AsnObjectIdentifier("1.3.14.7.2.1.1");
        return true;
    }


}
