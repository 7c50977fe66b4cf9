/*
 * Holds the lock rules for the vault screens. A lazily created singleton fills two shared static
 * sets of activity class names: one set needs the passcode and the other is exempt from it. Two
 * static helpers write lock state into VaultPreferences: resetUnlocked clears "is_unlocked", and
 * grantTempUnlock stores a time 30 seconds ahead under "pass_lock_expire_time".
 */
package com.belnorex.security;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.gms.ads.AdActivity;
import com.belnorex.activities.VTImportFilesActivity;
import com.belnorex.activities.VaultActivity;
import com.belnorex.activities.VaultVideoPlayerActivity;

import java.util.HashSet;

import app.lifecycle2.Logger2;
import app.lifecycle2.PreferencesHelper;

import app.vault.files.VaultPreferences;

public final class LockController {

    @SuppressLint("StaticFieldLeak")
    public static volatile LockController instance;

    public static final Logger2 logger = new Logger2("LockController");

    /**
     * The constructor fills these sets, and because they are static every instance shares them;
     * HashSet keeps a repeat construction from adding duplicates.
     */
    public final static HashSet<String> lockedActivities = new HashSet<>();

    public final static HashSet<String> exemptActivities = new HashSet<>();

    public LockController() {
        lockedActivities.add(VaultActivity.class.getName());
        lockedActivities.add(VTImportFilesActivity.class.getName());
        lockedActivities.add(VaultVideoPlayerActivity.class.getName());
        exemptActivities.add(PasscodeLockActivity.class.getName());
        try {
            // The ad activity name is also added below as a literal, so the set still holds it if
            // reading the constant throws; when both values match, the HashSet stores it once.
            exemptActivities.add(AdActivity.CLASS_NAME);
        } catch (Exception e) {
            logger.error(null, e);
        }
        exemptActivities.add("com.google.android.gms.ads.AdActivity");
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads from each
     * constructing one.
     */
    public static LockController getInstance() {
        if(instance == null) {
            synchronized (LockController.class) {
                if(instance == null) {
                    instance = new LockController();
                }
            }
        }
        return instance;
    }
    /**
     * set unlocked to false
     */
    public static void resetUnlocked(Context context) {
        PreferencesHelper preferences = VaultPreferences.prefs;
        // The preference is written only when the flag is currently true.
        if (!preferences.getBoolean(context, "is_unlocked", false)) {
            return;
        }

        preferences.putBoolean(context, "is_unlocked", false);
    }

    /**
     * set the pass lock expire time to 30 seconds from now
     */
    public static void grantTempUnlock(Context context) {
        logger.debug("passLockForNextGoForeground, context:" + context.getClass().getSimpleName());
        // Example: a call at time T ms stores T + 30000 as the expiry.
        long expireTime = System.currentTimeMillis() + 30000;
        VaultPreferences.prefs.putLong(context, "pass_lock_expire_time", expireTime);
    }

}
