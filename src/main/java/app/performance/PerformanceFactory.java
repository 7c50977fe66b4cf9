/*
 * Supplies a PerfComponent assembled from seven injected providers. The constructor stores each
 * module as a Provider field. Each get call asks every provider for its value and builds a new
 * component from those values.
 */
package app.performance;

import api.ApiSpec;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import config.ConfigModule;

import app.beldevik.DownloadCounter;

import events.AnalyticsEvent;

import firebase.FirebaseApp;

import holders.SessionConfigHolder;

import inject.Provider;

import modules.AppModule;
import modules.ExecutorModule;

import remoteconfig.RemoteConfigModule;

import resolver.ConfigResolver;

import sessionconfig.SessionConfigModule;

import settings.SettingsConfig;

import app.holder.SourceHolder;

public final class PerformanceFactory implements Provider {
  public final Provider<FirebaseApp> firebaseApp;

  public final Provider<ApiSpec<SettingsConfig>> settingsProvider;

  public final Provider<ConfigResolver> traceConfigProvider;

  public final Provider<ApiSpec<AnalyticsEvent>> analyticsProvider;

  public final Provider<RemoteConfigManager> remoteConfigManager;

  public final Provider<SessionConfigHolder> configResolver;

  public final Provider<SessionManager> sessionManager;

  /**
   * Each argument is stored as a Provider of a specific type, so each module passed in must
   * implement the matching Provider.
   */
  public PerformanceFactory(AppModule firebaseApp, SourceHolder settingsProvider,
                            ExecutorModule traceConfigProvider, DownloadCounter analyticsProvider, RemoteConfigModule remoteConfigManager, SessionConfigModule configResolver, ConfigModule sessionManager) {
    this.firebaseApp = firebaseApp;
    this.settingsProvider = settingsProvider;
    this.traceConfigProvider = traceConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigManager = remoteConfigManager;
    this.configResolver = configResolver;
    this.sessionManager = sessionManager;
  }

  @Override
  public final Object get() {
    // Arguments go to PerfComponent in field declaration order. Nothing is cached, so two get
    // calls give two components, and any provider that throws stops construction.
    return new PerfComponent(firebaseApp.get(), settingsProvider.get(), traceConfigProvider.get(), analyticsProvider.get(), remoteConfigManager.get(), configResolver.get(), sessionManager.get());
  }
}
