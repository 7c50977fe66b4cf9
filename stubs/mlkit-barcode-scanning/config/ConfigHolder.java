// Stand-in for ML Kit barcode-scanning's BarcodeSource (the value behind a Barcode), which no
// reachable registry serves, under the name wrapper.SessionWrapper gives it: the two calls its
// constructor makes, for the bounding box and the corner points, and the format, value type and
// raw value that app.dialog.listener.AppUtils reads.
package config;

public interface ConfigHolder {
    void initialize();

    void validate();

    int getFormat();

    int getValueType();

    String getRawValue();
}
