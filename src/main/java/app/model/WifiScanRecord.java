package app.model;

/**
 * One Wi-Fi network as the Wi-Fi security scan stores it (table wifi_security_scan): its SSID,
 * when it was scanned, whether the user put it on the white list, and whether the scan found a
 * risk, with the risk's description.
 */
public final class WifiScanRecord {
    public boolean inWhiteList;
    public final String ssid;
    public long timestamp;
    public boolean isRisk;
    public String riskInfo;

    public WifiScanRecord(boolean inWhiteList, String ssid, long timestamp, boolean isRisk, String riskInfo) {
        this.inWhiteList = inWhiteList;
        this.ssid = ssid;
        this.timestamp = timestamp;
        this.isRisk = isRisk;
        this.riskInfo = riskInfo;
    }
}
