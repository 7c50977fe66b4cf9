package app.crypto.mac;

import javax.crypto.Mac;

/**
 * Holds the HMAC that the encryptors update with each processed chunk.
 */
public final class HmacCalculator {
    public final Mac mac;

    public HmacCalculator(Mac mac) {
        this.mac = mac;
    }
}
