package app.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.belnorex.security.PasscodeLockActivity;
import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.browser.ui.activity.SettingActivity;

import app.network2.NetworkChangeReceiverTest;
import app.vault.files.VaultPreferences;

/**
 * The app lock that the program's start registers: with the passcode lock on, a screen of the
 * browser that comes to the front asks for the passcode unless the app is unlocked, and the screen
 * going off locks it again.
 */
@RunWith(DeviceStartRunner.class)
public class AppLockTest {

    @Test
    public void aLockedAppAsksForThePasscodeUntilUnlockedAndAgainAfterTheScreenGoesOff() {
        Application app = RuntimeEnvironment.getApplication();
        // On, as the vault settings' passcode lock switch records it.
        VaultPreferences.prefs.putBoolean(app, "enable_lock", true);
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        Intent lock = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(PasscodeLockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(PasscodeLockActivity.LockType.Verify, PasscodeLockActivity.readLockType(lock));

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
}
