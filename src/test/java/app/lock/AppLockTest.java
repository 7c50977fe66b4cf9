package app.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.WindowManager;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.belnorex.activities.VTSettingsActivity;
import com.belnorex.security.PasscodeLockActivity;
import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.browser.ui.activity.SettingActivity;

import app.network2.NetworkChangeReceiverTest;
import app.vault.files.VaultPreferences;
import one.browser.video.downloader.web.navigation.R;

/**
 * The app lock that the program's start registers: with the passcode lock on (which also turns
 * screenshots off), a screen of the browser that comes to the front asks for the passcode unless
 * the app is unlocked, and the app going to the background or the screen going off locks it again.
 */
@RunWith(DeviceStartRunner.class)
public class AppLockTest {

    @Test
    public void aLockedAppAsksForThePasscodeAfterGoingToTheBackgroundAndAfterTheScreenGoesOff() {
        Application app = RuntimeEnvironment.getApplication();
        // The vault settings' lock switch turned on, with a passcode set: the lock is on, this
        // session unlocked, and a secure screen of the browser keeps out of screenshots.
        VaultPreferences.prefs.putString(app, "LockPin", "digest");
        ActivityController<VTSettingsActivity> vault = Robolectric.buildActivity(VTSettingsActivity.class).setup();
        vault.get().findViewById(R.id.sw_function_switch_item_button).performClick();
        assertTrue(VaultPreferences.prefs.getBoolean(app, "enable_lock", false));
        vault.pause();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        vault.stop();
        assertNull(shadowOf(settings.get()).getNextStartedActivity());
        assertTrue((settings.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        // Another app comes to the front: once the process is no longer in the foreground, the app
        // has gone to the background and is locked; coming back asks for the passcode.
        settings.pause().stop();
        setImportance(app, ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(VaultPreferences.prefs.getBoolean(app, "is_unlocked", false));
        setImportance(app, ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        settings.restart().resume();
        Intent lock = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(PasscodeLockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(PasscodeLockActivity.LockType.Verify, PasscodeLockActivity.readLockType(lock));
        // The resumed screen and the app's return each ask for it.
        shadowOf(settings.get()).clearNextStartedActivities();

        // Unlocked, as the passcode screen records a right passcode: coming back asks nothing.
        VaultPreferences.prefs.putBoolean(app, "is_unlocked", true);
        settings.pause().resume();
        assertNull(shadowOf(settings.get()).getNextStartedActivity());

        NetworkChangeReceiverTest.broadcast(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(VaultPreferences.prefs.getBoolean(app, "is_unlocked", false));
        settings.pause().resume();
        assertEquals(PasscodeLockActivity.class.getName(),
                shadowOf(settings.get()).getNextStartedActivity().getComponent().getClassName());
    }

    private static void setImportance(Application app, int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.processName = app.getPackageName();
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }
}
