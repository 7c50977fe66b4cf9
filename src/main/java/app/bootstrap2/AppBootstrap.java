/*
 * Performs one-time application start-up. It stores the delegate, adds a package-change listener,
 * gives the permission manager an app-info provider and ensures a singleton app holder exists. It
 * then starts service setup, enqueues four unique one-time KAWorker jobs, and registers a receiver
 * for package install, removal and replace broadcasts. The permission provider and app holder are
 * created lazily with double-checked locking before use. A separate static method builds a binary
 * parity-check matrix from a field GF(2^m) and a polynomial over it.
 */
package app.bootstrap2;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.TrafficStats;
import android.os.Build;
import android.os.SystemClock;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.belrovio.KAWorker;
import com.sollevik.MainApplication;

import extra.ExtraAppDelegate;
import app.di2.AppHolder;
import app.lifecycle2.ErrorReporter;
import app.lifecycle2.Logger2;
import app.scan.PackageChangeListener;
import collections.CollectionUtils;
import app.pkg.PackageListenerRegistry;
import app.pkg.PackageEventReceiver;
import permission.PermissionManager;
import permission.PermissionManagerProvider;
import permission.PermissionUtil;
import permissionlib.PermissionCallback;
import permission.PermissionGate;
import service.ServiceHelper;
import tasks.ContextRunnable;

import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix;
import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField;
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialGF2mSmallM;
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialRingGF2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 应用启动点
 */
public final class AppBootstrap {

    /**
     * Set by initialize. AvailabilityChecker.AppInfoProvider.getAppIcon calls getClass on it, so
     * that method throws NullPointerException until initialize has run.
     */
    public static ExtraAppDelegate config;

    /**
     * If the permission manager already has a config, the call reports an IllegalStateException
     * through ErrorReporter and keeps the old provider, but every later step still runs again.
     */
    public static void initialize(MainApplication application, ExtraAppDelegate delegate) {
        config = delegate;

        PackageListenerRegistry.getInstance().listeners.add(new PackageChangeListener());

        // Permission check
        if (PermissionManagerProvider.instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (PermissionManagerProvider.class) {
                if (PermissionManagerProvider.instance == null) {
                    PermissionManagerProvider.instance = new PermissionManagerProvider();
                }
            }
        }
        PermissionManagerProvider provider = PermissionManagerProvider.instance;
        AvailabilityChecker.AppInfoProvider infoProvider = new AvailabilityChecker.AppInfoProvider(application);
        int[] permissionTypes = AvailabilityChecker.EMPTY_INT_ARRAY;
        PermissionManager manager = provider.manager;
        // A non-null config marks the manager as already initialized.
        if (manager.config != null) {
            ErrorReporter.getInstance().report(new IllegalStateException("Avoid call init multiple times!"));
        } else {
            manager.config = infoProvider;
        }
        // Requested types are filtered against the set PermissionUtil reports as supported, and a
        // type missing from that set is dropped without notice.
        ArrayList<Integer> requestedTypes = new ArrayList<>();
        for (int index = 0; index < permissionTypes.length; index++) {
            requestedTypes.add(Integer.valueOf(permissionTypes[index]));
        }
        PermissionUtil util = PermissionManager.getPermissionUtil();
        ArrayList<Integer> supportedTypes = new ArrayList<>();
        HashSet available = util.getSupportedTypes();
        if (requestedTypes.size() > 0) {
            for (Integer type : requestedTypes) {
                // getClass throws NullPointerException on a null element, so a null type fails
                // here rather than inside contains.
                type.getClass();
                if (available.contains(type)) {
                    supportedTypes.add(type);
                }
            }
        }
        ArrayList<PermissionGate> items = new ArrayList<>();
        for (int type : supportedTypes) {
            PermissionGate item = new PermissionGate(util, type);
            // Each gate gets a PermissionCallback bound to the same util and to the gate itself,
            // the same pattern AvailabilityChecker uses.
            item.pending = new PermissionCallback(util, item);
            items.add(item);
        }

        if (AppHolder.instance == null) {
            synchronized (AppHolder.class) {
                if (AppHolder.instance == null) {
                    AppHolder.instance = new AppHolder(application);
                }
            }
        }
        // Throws NullPointerException if the holder was built without a delegate.
        AppHolder.instance.delegate.getClass();
        TrafficStats.getTotalRxBytes();
        TrafficStats.getTotalTxBytes();
        SystemClock.elapsedRealtime();
        // On API 26 and above, service setup runs on a new background thread through
        // ContextRunnable. Below that, ServiceHelper.info is created synchronously on the calling
        // thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logger2 serviceLogger = ServiceHelper.logger;
            ContextRunnable loader = new ContextRunnable(application, 2);
            new Thread(loader).start();
        } else {
            ServiceHelper.info = ServiceHelper.createInfo();
        }

        // Here comes workers
        Logger2 workerLogger = KAWorker.LOGGER;
        NetworkType notRequired = NetworkType.NOT_REQUIRED;
        WorkManager scheduler = WorkManager.getInstance(application);
        TimeUnit unit = TimeUnit.MINUTES;
        OneTimeWorkRequest.Builder commonBuilder = new OneTimeWorkRequest.Builder(KAWorker.class);
        // The first job has no constraints and only a three-minute initial delay.
        commonBuilder.setInitialDelay(3L, unit);
        // Each job carries its own unique work name under the key "name", so the four requests
        // differ only in this value and their constraints.
        HashMap commonValues = new HashMap<>(java.util.Collections.singletonMap("name", "CommonWork"));
        Data commonData = new Data(commonValues);
        Data.toByteArrayInternal(commonData);
        // With ExistingWorkPolicy.KEEP, a request is ignored while work with the same unique name
        // is still pending or running, so repeated start-ups do not stack duplicate jobs.
        scheduler.enqueueUniqueWork("CommonWork", ExistingWorkPolicy.KEEP, commonBuilder.setInputData(commonData).build());

        OneTimeWorkRequest.Builder chargingBuilder = new OneTimeWorkRequest.Builder(KAWorker.class);
        Set chargingTriggers = CollectionUtils.toSet(new LinkedHashSet<>());
        // Positional Constraints arguments are: network type, requires charging, requires device
        // idle, battery not low, storage not low, two trigger delays (-1 for none) and the
        // content-URI triggers. Here only charging is required.
        Constraints chargingConstraints = new Constraints(notRequired, true, false, false, false, -1L, -1L, chargingTriggers);
        chargingBuilder.setConstraints(chargingConstraints);
        HashMap chargingValues = new HashMap<>(java.util.Collections.singletonMap("name", "ChargingWork"));
        Data chargingData = new Data(chargingValues);
        Data.toByteArrayInternal(chargingData);
        scheduler.enqueueUniqueWork("ChargingWork", ExistingWorkPolicy.KEEP, chargingBuilder.setInputData(chargingData).build());

        OneTimeWorkRequest.Builder networkBuilder = new OneTimeWorkRequest.Builder(KAWorker.class);
        LinkedHashSet networkTriggerSource = new LinkedHashSet<>();
        NetworkType connected = NetworkType.CONNECTED;
        Set networkTriggers = CollectionUtils.toSet(networkTriggerSource);
        // Only a connected network is required, with no charging or idle condition.
        Constraints networkConstraints = new Constraints(connected, false, false, false, false, -1L, -1L, networkTriggers);
        networkBuilder.setConstraints(networkConstraints);
        HashMap networkValues = new HashMap<>(java.util.Collections.singletonMap("name", "NetworkConnectedWork"));
        Data networkData = new Data(networkValues);
        Data.toByteArrayInternal(networkData);
        scheduler.enqueueUniqueWork("NetworkConnectedWork", ExistingWorkPolicy.KEEP, networkBuilder.setInputData(networkData).build());

        OneTimeWorkRequest.Builder idleBuilder = new OneTimeWorkRequest.Builder(KAWorker.class);
        Set idleTriggers = CollectionUtils.toSet(new LinkedHashSet<>());
        // Only device idle is required; the third positional flag is the idle flag.
        Constraints idleConstraints = new Constraints(notRequired, false, true, false, false, -1L, -1L, idleTriggers);
        idleBuilder.setConstraints(idleConstraints);
        HashMap idleValues = new HashMap<>(java.util.Collections.singletonMap("name", "IdleWork"));
        Data idleData = new Data(idleValues);
        Data.toByteArrayInternal(idleData);
        scheduler.enqueueUniqueWork("IdleWork", ExistingWorkPolicy.KEEP, idleBuilder.setInputData(idleData).build());

        // Receive package change event.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: data URI, and a filter without this scheme would
        // match none of them.
        filter.addDataScheme("package");
        // The receiver is registered on the application and is not unregistered in this code, so
        // it stays active for the life of the process.
        application.registerReceiver(new PackageEventReceiver(), filter);
    }

    /**
     * Column i stands for field element i; n = 2^m columns, and each of the L = deg g polynomial
     * rows expands into m binary rows. For example, m = 4 and L = 2 give a 16-column, 8-row
     * matrix.
     */
    public static GF2Matrix buildParityMatrix(GF2mField params, PolynomialGF2mSmallM src) {
        // The field's reduction polynomial serves as the modulus for every modMultiply call below.
        final int size = params.getPolynomial();
        final int shift = params.getDegree();
        int n = 1 << shift;

        int L = src.getDegree();

        int[][] parity = new int[L][n];
        int[][] residues = new int[L][n];

        // Evaluate the polynomial at every field element and invert the result.
        for (int i = 0; i < n; ++i) {
            // Horner evaluation starts from the leading coefficient and for each lower d sets
            // value = value*i + g_d. For g(x) = x^2 + x + 1 this gives 1, then i+1, then (i+1)*i +
            // 1 = g(i).
            int degree = src.getDegree();
            int value = src.getCoefficient(degree);
            for (int d = degree - 1; d >= 0; d--) {
                int product = PolynomialRingGF2.modMultiply(value, i, size);
                value = src.getCoefficient(d) ^ product;
            }
            residues[0][i] = params.inverse(value);
        }

        // Compute residues for powers multiplied by field elements.
        for (int k = 1; k < L; ++k) {
            for (int i = 0; i < n; ++i) {
                // Multiplying the previous row by the element gives residues[k][i] = i^k / g(i).
                int product = PolynomialRingGF2.modMultiply(residues[k - 1][i], i, size);
                residues[k][i] = product;
            }
        }

        // Add to the result.
        for (int k = 0; k < L; ++k) {
            for (int i = 0; i < n; ++i) {
                // Sets parity[k][i] to the XOR of residues[term][i]·g_{term+L-k} for term 0..k.
                // Row 0 uses only g_L, and row L-1 pairs terms 0..L-1 with g_1..g_L.
                for (int term = 0; term <= k; ++term) {
                    int product = PolynomialRingGF2.modMultiply(residues[term][i], src.getCoefficient(term + L - k), size);
                    parity[k][i] ^= product;
                }
            }
        }

        // Compute the actual matrix.
        int M = L * shift;
        // Because + binds tighter than >>>, this is ceil(n/32), the number of 32-bit words per
        // row: n = 16 gives 47 >>> 5 = 1, and n = 64 gives 2.
        int N = n + Integer.SIZE - 1 >>> 5;
        int[][] matrix = new int[M][N];
        for (int i = 0; i < n; ++i) {
            // x picks the word and y the bit within it: i = 37 gives word 1, bit 1 << 5.
            int x = i >>> 5;
            int y = 1 << (i & Integer.SIZE - 1);
            for (int k = 0; k < L; ++k) {
                for (int j = 0, m = parity[k][i]; j < shift; ++j) {
                    if ((m >>> j & 1) != 0) {
                        // Bit j of an element goes to row (k+1)*m - j - 1, so each element's
                        // highest bit lands at the top of its m-row block. With m = 4 and k = 0, j
                        // = 0 goes to row 3 and j = 3 to row 0.
                        matrix[(k + 1) * shift - j - 1][x] ^= y;
                    }
                }
            }
        }

        // GF2Matrix checks the column count and masks the unused bits of the last column.
        return new GF2Matrix(n, matrix);
    }

}
