/*
 * Immutable holder grouping four collaborators: an e_2 transport, a ConfigResolver, and ApiSpec
 * instances typed for SettingsConfig and AnalyticsEvent.
 */
package app.service.bundle;

import androidx.annotation.NonNull;

import app.api.ApiSpec;

import app.config.ConfigResolver;

import app.analytics.AnalyticsEvent;

import wc.e_2;

import app.settings.SettingsConfig;

public final class ServiceBundle {

    public final e_2 transport;

    public final ConfigResolver storage;

    public final ApiSpec<SettingsConfig> primaryCache;

    public final ApiSpec<AnalyticsEvent> fallbackCache;

    public ServiceBundle(@NonNull e_2 transport, @NonNull ConfigResolver storage, @NonNull ApiSpec<SettingsConfig> primaryCache, @NonNull ApiSpec<AnalyticsEvent> fallbackCache) {
        this.transport = transport;
        this.storage = storage;
        this.primaryCache = primaryCache;
        this.fallbackCache = fallbackCache;
    }
}
