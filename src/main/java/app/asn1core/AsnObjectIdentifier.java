package app.asn1core;

/**
 * An ASN.1 object identifier in its dotted form, e.g. "1.3.14.3.2.26" for SHA-1.
 */
public final class AsnObjectIdentifier {
    public final String identifier;

    public AsnObjectIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public String toString() {
        return identifier;
    }
}
