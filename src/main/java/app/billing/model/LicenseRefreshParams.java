package app.billing.model;

/**
 * What a licence refresh asks the licence server about (LicenseRefresher.refreshLicense and
 * PurchaseCheckTask): the sku group, who asks (app, user, device, login and its token, channel),
 * and whether the daily throttle (forceRefresh) or the expired-purchase check (forceCheck) is
 * forced.
 */
public final class LicenseRefreshParams {
    public String skuGroup;
    public String appId;
    public String userId;
    public String deviceId;
    public LoginType loginType;
    public String userToken;
    public String channel;
    public boolean forceRefresh;
    public boolean forceCheck;
    /** Whether purchases are checked also for a group that holds no licence (free to pro). */
    public boolean handleFreeToPro;

    @Override
    public String toString() {
        return "LicenseRefreshParams{skuGroup='" + skuGroup + "', appId='" + appId + "', userId='" + userId
                + "', deviceId='" + deviceId + "', loginType=" + loginType + ", channel='" + channel
                + "', forceRefresh=" + forceRefresh + ", forceCheck=" + forceCheck + '}';
    }
}
