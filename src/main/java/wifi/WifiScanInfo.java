/*
 * Describes one scanned Wi-Fi network as a list item, diffed by the nested WifiScanInfoDiff.
 * Equality and hashing use the whitelist flag, SSID, risk flag and risk info but leave out
 * lastScanTime, so a rescan that changes only the time counts as unchanged content. Item identity
 * is the SSID alone.
 */
package wifi;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * Scan state of a single Wi-Fi network.
 */
public final class WifiScanInfo implements Cloneable {

    public boolean isInWhiteList;
    public String ssid;
    public long lastScanTime;
    public boolean isRisk;
    public String riskInfo;

    /**
     * Leaves every field at its default, ssid included, with no quote stripping.
     */
    public WifiScanInfo() {}

    @NonNull
    @Override
    public WifiScanInfo clone() {
        try {
            // Object.clone makes a field-by-field shallow copy; because the class implements
            // Cloneable the catch is not expected to run.
            return (WifiScanInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WifiScanInfo that = (WifiScanInfo) o;
        return isInWhiteList == that.isInWhiteList &&
                isRisk == that.isRisk &&
                Objects.equals(ssid, that.ssid) &&
                Objects.equals(riskInfo, that.riskInfo);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects always share a hash code.
        return Objects.hash(isInWhiteList, ssid, isRisk, riskInfo);
    }

    @NonNull
    @Override
    public String toString() {
        return "WifiScanInfo{" +
                "isInWhiteList=" + isInWhiteList +
                ", ssid='" + ssid + '\'' +
                ", lastScanTime=" + lastScanTime +
                ", isRisk=" + isRisk +
                ", riskInfo='" + riskInfo + '\'' +
                '}';
    }

    public WifiScanInfo(boolean isInWhiteList, String ssid, long lastScanTime,
                        boolean isRisk, String riskInfo) {
        this.isInWhiteList = isInWhiteList;
        // Removes every double quote, so "\"HomeNet\"" becomes HomeNet; a null ssid throws
        // NullPointerException.
        this.ssid = ssid.replace("\"", "");
        this.lastScanTime = lastScanTime;
        this.isRisk = isRisk;
        this.riskInfo = riskInfo;
    }

    /**
     * Raw ItemCallback, so each method casts its arguments and throws ClassCastException for any
     * other item type.
     */
    public static final class WifiScanInfoDiff extends DiffUtil.ItemCallback {
        @Override
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return ((WifiScanInfo) oldItem).equals((WifiScanInfo) newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            // Objects.equals also treats two null SSIDs as the same item.
            return Objects.equals(((WifiScanInfo) oldItem).ssid,
                    ((WifiScanInfo) newItem).ssid);
        }
    }
}
