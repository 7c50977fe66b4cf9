package config;

import java.io.Serializable;

/**
 * How the code scanner behaves and looks: whether it beeps and vibrates on a result, whether the
 * whole preview is scanned, whether QR codes are decoded, and the colours of the frame's corners and lines.
 */
public class ZxingConfig implements Serializable {
    public boolean playBeep;
    public boolean shake;
    public boolean fullScreenScan;
    /** Whether QR formats are decoded besides the product and industrial barcodes; on unless turned off. */
    public boolean qrCodeCanBeScanned = true;
    public int cornerColor;
    public int frameLineColor;
}
