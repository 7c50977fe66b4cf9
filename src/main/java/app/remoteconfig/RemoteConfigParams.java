/*
 * Immutable bundle given to RemoteConfigInitializer: the manager to notify, the settings used to
 * build its helpers, and the callbacks whose host supplies lifecycle listeners. A null callback is
 * skipped.
 */
package app.remoteconfig;

import app.passcode.listeners.PasscodeLockCallbacks;

public final class RemoteConfigParams implements ConfigParams {
	public final RemoteConfigSettings config;
	public final PasscodeLockCallbacks callback;
	public final RemoteConfigManager2 remoteConfigManager;

	public RemoteConfigParams(
			RemoteConfigManager2 manager,
			RemoteConfigSettings settings,
			PasscodeLockCallbacks callbacks) {
		remoteConfigManager = manager;
		config = settings;
		callback = callbacks;
	}
}
