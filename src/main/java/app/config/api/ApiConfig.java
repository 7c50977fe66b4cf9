/*
 * Builds the store API base URL from a remote-config host name, falling back to a default host,
 * and declares two small public holders with mutable fields for passing values.
 */
package app.config.api;

import app.lifecycle2.Logger2;

import app.remoteconfig.RemoteConfigController;

import app.util.crypto.CryptoUtil;

import util.CommonUtils;

public final class ApiConfig {

    /** A result that a request fills in while it runs. */
    public static final class ValueHolder {
        public Object value;
    }

    public static final Logger2 logger = new Logger2(Logger2.createTag(""));

    static {
        CryptoUtil.decryptDes(CryptoUtil.cipherKey, "");
    }

    /**
     * 获取Store服务器的API地址
     *
     * @return 主机名取自云端控制参数，未配置时使用默认主机名
     */
    public static String getApiBaseUrl() {
        RemoteConfigController configManager = RemoteConfigController.getInstance();
        // The key goes through buildKey before the lookup, and when nothing is configured the host
        // falls back to store.example, which concat3 places between the scheme and the /api/v2
        // path.
        String storeHostName = configManager.getString(
                configManager.buildKey("com_StoreApiServerHostName"),
                "store.example");
        return CommonUtils.concat3("https://", storeHostName, "/api/v2");
    }

    public static final class BooleanHolder {
        public Boolean value;
    }
}
