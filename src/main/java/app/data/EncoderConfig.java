/*
 * Encoder settings record with fixed defaults, tagged with type 11.
 */
package app.data;

public final class EncoderConfig extends BaseRecord {
    public int width = 7;
    public int height = 2;
    public int quality = 3;
    public String codecName = "AE";
    public int frameRate = 2;

    {
        this.type = 11;
    }

    public EncoderConfig() {
    }
}
