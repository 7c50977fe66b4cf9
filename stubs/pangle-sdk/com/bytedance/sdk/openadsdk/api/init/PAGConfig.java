// Stand-in for the Pangle SDK's init configuration (com.bytedance.sdk.openadsdk.api.init); it only
// keeps the app id.
package com.bytedance.sdk.openadsdk.api.init;

public final class PAGConfig {
    public final String appId;

    PAGConfig(String appId) {
        this.appId = appId;
    }

    public static final class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(appId);
        }
    }
}
