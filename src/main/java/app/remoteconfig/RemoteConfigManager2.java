/*
 * Holds the single process-wide controller and the listeners that are told when config becomes
 * ready or is refreshed. applyEventFilters turns a whitelist, or failing that a blacklist, from
 * config into the Analytics event sets.
 */
package app.remoteconfig;

import java.util.ArrayList;
import java.util.HashSet;

import analytics.Analytics;

import app.ui.UpdateControllerAdapter;

public final class RemoteConfigManager2 extends RemoteConfigController {
	/**
	 * volatile so the double-checked locking in getInstance publishes a fully built instance to
	 * other threads.
	 */
	public static volatile RemoteConfigManager2 instance;
	public final ArrayList<RemoteConfigListener> listeners = new ArrayList<>();

	public interface RemoteConfigListener {
		void onConfigReady();
		void onConfigRefreshed();
	}

	/**
	 * Both callbacks cast this to UpdateControllerAdapter, so a subclass of any other type fails
	 * with ClassCastException.
	 */
	public static abstract class ListenerAdapter
			implements RemoteConfigListener {
		@Override
		public final void onConfigReady() {
			((UpdateControllerAdapter) this).controller.loadLatestVersionInfo();
		}

		@Override
		public final void onConfigRefreshed() {
			((UpdateControllerAdapter) this).controller.loadLatestVersionInfo();
		}
	}

	/**
	 * Duplicate registrations are ignored. The lock is the same one the initializer holds while it
	 * iterates the list.
	 */
	public final void addListener(RemoteConfigListener listener) {
		synchronized (listeners) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public static void applyEventFilters(RemoteConfigManager2 manager) {
		RemoteConfigManager2 provider = getInstance();
		ConfigArray jsonArray;

		// A whitelist that resolves wins, and the blacklist is then not read at all. If neither
		// array resolves, the Analytics sets are left as they were.
		jsonArray = provider.getJsonArray(
				provider.createRequest("com_EventWhitelist"));
		if (jsonArray != null) {
			HashSet<String> set = new HashSet<>();
			int length = jsonArray.array.length();
			for (int index = 0; index < length; ++index) {
				String value = jsonArray.getString(index);
				set.add(value);
			}
			Analytics.getInstance().eventWhitelist = set;
			return;
		}

		provider = getInstance();
		jsonArray = provider.getJsonArray(
				provider.createRequest("com_EventBlacklist"));
		if (jsonArray != null) {
			HashSet<String> set = new HashSet<>();
			int length = jsonArray.array.length();
			for (int index = 0; index < length; ++index) {
				String value = jsonArray.getString(index);
				set.add(value);
			}
			Analytics.getInstance().eventBlacklist = set;
		}
	}

	public static RemoteConfigManager2 getInstance() {
		if (instance == null) {
			synchronized (RemoteConfigManager2.class) {
				if (instance == null) {
					instance = new RemoteConfigManager2();
				}
			}
		}
		return instance;
	}
}
