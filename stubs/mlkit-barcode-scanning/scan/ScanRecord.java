// Stand-in for an ML Kit barcode-scanning internal (under the name scan.ScanRecord), which no
// reachable registry serves: a logging record and its builder, which keeps the details it is given.
package scan;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;

public final class ScanRecord {
    public final zzfe details;

    ScanRecord(zzfe details) {
        this.details = details;
    }

    public static final class Builder {
        private zzfe details;

        public Builder setDetails(zzfe details) {
            this.details = details;
            return this;
        }

        public ScanRecord build() {
            return new ScanRecord(details);
        }
    }
}
