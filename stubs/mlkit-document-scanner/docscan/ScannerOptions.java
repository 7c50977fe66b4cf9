// Stand-in for ML Kit document scanner (play-services-mlkit-document-scanner), which no reachable
// registry serves: its scanner options (GmsDocumentScannerOptions) under the name that
// DocScanResultActivity gives them, with the builder's fields that it sets. Keeps what it is given.
package docscan;

public class ScannerOptions {
    public final boolean galleryImportAllowed;
    public final int[] resultFormats;
    public final boolean enableAllNewFeatures;
    public final boolean filterAllowed;
    public final boolean shadowRemovalAllowed;
    public final boolean stainRemovalAllowed;

    public ScannerOptions(Builder builder) {
        this.galleryImportAllowed = builder.galleryImportAllowed;
        this.resultFormats = builder.resultFormats;
        this.enableAllNewFeatures = builder.enableAllNewFeatures;
        this.filterAllowed = builder.filterAllowed;
        this.shadowRemovalAllowed = builder.shadowRemovalAllowed;
        this.stainRemovalAllowed = builder.stainRemovalAllowed;
    }

    public static class Builder {
        public boolean galleryImportAllowed;
        public int[] resultFormats = {101, 102};
        public boolean enableAllNewFeatures;
        public boolean filterAllowed;
        public boolean shadowRemovalAllowed;
        public boolean stainRemovalAllowed;
        public Object config;

        public Builder setConfig(Object config) {
            this.config = config;
            return this;
        }

        public ScannerOptions build() {
            return new ScannerOptions(this);
        }
    }
}
