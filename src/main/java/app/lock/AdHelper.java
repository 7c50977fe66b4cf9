package app.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belnorex.security.LockCoverActivity;
import com.belnorex.security.PasscodeLockActivity;

import java.util.HashSet;

import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.vault.files.VaultPreferences;

/**
 * The app lock: while "enable_lock" is on and the app is not unlocked, an activity that comes to
 * the front (or back to the foreground) is covered by the passcode screen. Leaving the app for
 * another app on purpose (store, file viewer, picker) passes the lock for the next return within
 * 30 seconds. Its state is kept where the passcode screen and the lock switch record it
 * (VaultPreferences, as com.belnorex.security.LockController keeps it).
 */
public final class AdHelper {
    public static final Logger2 LOG = new Logger2("AppLockController");
    /** Activities never covered by the lock: the passcode screen itself and the ad screen. */
    public static final HashSet<String> ignoreActivitySet = new HashSet<>();
    /** How long a planned trip out of the app passes the lock. */
    public static final long PASS_LOCK_MILLIS = 30000;

    @SuppressLint("StaticFieldLeak")
    private static volatile AdHelper instance;

    public enum ShowReason {
        ForeGround,
        Resume
    }

    public final Context context;
    public boolean foreground;
    public long backgroundTime;

    private AdHelper(Context context) {
        this.context = context;
        ignoreActivitySet.add(PasscodeLockActivity.class.getName());
        ignoreActivitySet.add("com.google.android.gms.ads.AdActivity");
    }

    public static AdHelper getInstance() {
        if (instance == null) {
            synchronized (AdHelper.class) {
                if (instance == null) {
                    instance = new AdHelper(MainThreadRunner.application);
                }
            }
        }
        return instance;
    }

    /** Locks again, unless a planned trip out of the app passed the lock and has not expired. */
    public static void resetUnlockState(Context context) {
        long expireTime = VaultPreferences.prefs.getLong(context, "pass_lock_expire_time", 0L);
        if (System.currentTimeMillis() < expireTime) {
            LOG.info("Pass lock until " + expireTime + ", keep unlocked");
            return;
        }
        if (VaultPreferences.prefs.getBoolean(context, "is_unlocked", false)) {
            VaultPreferences.prefs.putBoolean(context, "is_unlocked", false);
        }
    }

    /** The next return to the app within PASS_LOCK_MILLIS is not locked. */
    public static void passLockForNextGoForeground(Context context) {
        LOG.debug("passLockForNextGoForeground, context: " + context.getClass().getSimpleName());
        VaultPreferences.prefs.putLong(context, "pass_lock_expire_time", System.currentTimeMillis() + PASS_LOCK_MILLIS);
    }

    public static void onLeaveApp(Activity activity) {
        passLockForNextGoForeground(activity);
    }

    public static void prepareForExternalActivity(Activity activity) {
        passLockForNextGoForeground(activity);
    }

    public static void onFileOpened(Context context) {
        passLockForNextGoForeground(context);
    }

    public static void onExternalAppOpened(Context context) {
        passLockForNextGoForeground(context);
    }

    public static void showAd(Context context) {
        passLockForNextGoForeground(context);
    }

    public void ignoreNextResume(Activity activity) {
        passLockForNextGoForeground(activity);
    }

    /** While the lock is on, covers the activity until the screen is on again (after a screen off). */
    public static void showLockCover(Activity activity) {
        if (activity != null && VaultPreferences.prefs.getBoolean(activity, "enable_lock", false)) {
            activity.startActivity(new Intent(activity, LockCoverActivity.class));
        }
    }

    /** Covers the activity with the passcode screen when the lock is on and not unlocked. */
    public void showLocking(Activity activity, ShowReason reason) {
        if (reason == ShowReason.ForeGround) {
            foreground = true;
        }
        if (activity == null) {
            return;
        }
        if (!VaultPreferences.prefs.getBoolean(activity, "enable_lock", false)) {
            return;
        }
        if (VaultPreferences.prefs.getBoolean(activity, "is_unlocked", false)) {
            return;
        }
        if (ignoreActivitySet.contains(activity.getClass().getName())) {
            return;
        }
        LOG.info("showLocking, reason: " + reason + ", activity: " + activity.getClass().getSimpleName());
        Intent intent = new Intent(activity, PasscodeLockActivity.class);
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }
}
