/*
 * Keeps routeProviders in step with the installed services that answer the
 * MediaRouteProviderService action. The receiver and updateRunnable both call refreshProviders,
 * which does nothing unless running is true. Each scan claims records in query order into a prefix
 * of routeProviders, creating, starting and reporting new ones to callback. When the global router
 * uses MediaRoute2 providers, it skips services that also answer the MediaRoute2 action. Records
 * left past the prefix are detached from callback's provider infos and stopped.
 */
package app.async;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class ProviderServiceScanner {
    public final Context context;
    public final BaseFragment callback;
    public final Handler handler;
    public final PackageManager packageManager;
    /**
     * refreshProviders returns at once while this is false.
     */
    public boolean running;
    /**
     * After a scan, the order matches the latest query result; the entries before targetIndex are
     * the ones seen in that scan.
     */
    public final ArrayList<MediaRouteProviderRecord> routeProviders = new ArrayList<>();

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override public final void onReceive(Context context, Intent intent) {
            refreshProviders();
        }
    };

    public final Runnable updateRunnable = new Runnable() {
        @Override public final void run() {
            refreshProviders();
        }
    };

    public ProviderServiceScanner(Context context, BaseFragment baseFragment) {
        this.context = context;
        this.callback = baseFragment;
        // A no-argument Handler binds to the calling thread's Looper, so the constructor must run
        // on a thread that has one.
        handler = new Handler();
        packageManager = context.getPackageManager();
    }

    public final void refreshProviders() {
        if (!running) {
            return;
        }

        ArrayList<ServiceInfo> route2Services;
        // The MediaRoute2 provider action exists from API 30. Older devices get an empty list, so
        // no service is skipped.
        if (Build.VERSION.SDK_INT >= 30) {
            Intent intent = new Intent("android.media.MediaRoute2ProviderService");
            route2Services = new ArrayList<>();
            Iterator<ResolveInfo> iterator = packageManager.queryIntentServices(intent, 0).iterator();
            while (iterator.hasNext()) {
                route2Services.add(iterator.next().serviceInfo);
            }
        } else {
            route2Services = new ArrayList<>();
        }

        Intent providerIntent = new Intent("android.media.MediaRouteProviderService");
        ArrayList<MediaRouteProviderRecord> providers = this.routeProviders;
        int targetIndex = 0;
        
        for (ResolveInfo resolveInfo : packageManager.queryIntentServices(providerIntent, 0)) {
            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            if (serviceInfo == null) continue;

            // Skip services that are already exposed as MediaRoute2 providers.
            if ((MediaRouter.globalRouter == null ? false : MediaRouter.getGlobalRouter().usesMediaRoute2Providers())
                    && !route2Services.isEmpty()) {
                // A service counts as already exposed only when both package and class name match
                // a MediaRoute2 service.
                boolean matched = false;
                for (ServiceInfo svc : route2Services) {
                    if (serviceInfo.packageName.equals(svc.packageName) && serviceInfo.name.equals(svc.name)) {
                        matched = true;
                        break;
                    }
                }
                if (matched) continue;
            }

            String pkgName = serviceInfo.packageName;
            String className = serviceInfo.name;
            // Linear search of existing records by package and class name; -1 means this is the
            // first time the service is seen.
            int foundIndex = -1;
            int idx = 0;
            for (int size = providers.size(); idx < size; ++idx) {
                ComponentName existing = providers.get(idx).componentName;
                if (!existing.getPackageName().equals(pkgName) || !existing.getClassName().equals(className)) continue;
                foundIndex = idx;
                break;
            }

            // A new service gets a record that is started, inserted at the next claimed slot, and
            // reported to callback.
            if (foundIndex < 0) {
                ComponentName component = new ComponentName(serviceInfo.packageName, serviceInfo.name);
                Context ctx = context;
                MediaRouteProviderRecord record = new MediaRouteProviderRecord(ctx, component);
                // The adapter keeps only the scanner as its target.
                CallbackAdapter callbackAdapter = new CallbackAdapter(this, record);
                record.scannerCallback = callbackAdapter;
                if (!record.started) {
                    record.started = true;
                    record.updateBinding();
                }
                providers.add(targetIndex++, record);
                BaseFragment baseFragment = callback;
                baseFragment.addProvider(record, false);
            } else if (foundIndex >= targetIndex) {
                MediaRouteProviderRecord existing = providers.get(foundIndex);
                if (!existing.started) {
                    existing.started = true;
                    existing.updateBinding();
                }
                // The rebind below applies only to a record that has no descriptor yet.
                if (existing.descriptor == null) {
                    // Rebind a started provider that still has pending work.
                    if (existing.started && (existing.discoveryRequest != null || !existing.controllers.isEmpty())) {
                        existing.unbind();
                        existing.bind();
                    }
                }
                // Moves the record into the claimed prefix. Example: [A,B,C] with a scan finding C
                // then A gives [C,B,A], then [C,A,B] with targetIndex 2, so B falls past the
                // prefix.
                Collections.swap(providers, foundIndex, targetIndex++);
            }
        }

        // Everything from targetIndex onward was not found in this scan and is removed.
        if (targetIndex < providers.size()) {
            int index = providers.size() - 1;
            // Walks backward so each removal leaves the indices still to be visited unchanged.
            while (index >= targetIndex) {
                MediaRouteProviderRecord record = providers.get(index);
                BaseFragment cb = callback;
                // Only a record the callback knows about needs its route info cleared, posted as
                // message 514 and dropped from providerInfos.
                MediaRouter.ProviderInfo route = cb.findProviderInfo(record);
                if (route != null) {
                    MediaRouter.checkCallingThread();
                    record.callback = null;
                    record.setDiscoveryRequest(null);
                    cb.updateProviderContents(route, null);
                    cb.callbackHandler.post(514, route);
                    cb.providerInfos.remove(route);
                }
                providers.remove(record);
                record.scannerCallback = null;
                // Stops the binding of a removed record that was still started.
                if (record.started) {
                    record.started = false;
                    record.updateBinding();
                }
                --index;
            }
        }
    }
}
