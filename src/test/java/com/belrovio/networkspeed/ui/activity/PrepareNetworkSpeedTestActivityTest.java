/*
 * Drives the speed test's entry screen in Robolectric along two paths, both opened by openFromHome
 * with the home-page source extra. With both location permissions granted first, the start button
 * shows the reminder dialog, and pressing its negative button leads, after a second of looper
 * time, to the main speed test screen being started while the entry screen finishes. Without the
 * grant, the screen starts the permission request screen at once, and a local broadcast saying
 * denied makes it finish without starting anything more.
 */
package com.belrovio.networkspeed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.sollevik.DeviceStartRunner;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;

import one.browser.video.downloader.web.navigation.R;

/**
 * The speed test's entry screen, opened as the home screen's shortcut opens it: with location
 * granted, its start button, once the reminder is confirmed, moves the cards out and opens the
 * speed test; without it, the screen asks for it and closes when it is denied.
 */
@RunWith(DeviceStartRunner.class)
public class PrepareNetworkSpeedTestActivityTest {

    @Test
    public void startOpensTheSpeedTestAfterTheReminder() {
        // Granted before the screen is built; the other test shows that without it, setup starts
        // the permission request screen instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        PrepareNetworkSpeedTestActivity activity = openFromHome();
        TextView start = activity.findViewById(R.id.btn_start);
        assertEquals("Start test", start.getText().toString());
        start.performClick();
        ShadowLooper.idleMainLooper();
        // The looper idle above lets the fragment transaction run, so the reminder can be found by
        // its tag.
        DialogFragment reminder = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("WifiReminderDialogFragment");
        ((AlertDialog) reminder.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The next screen is not started on the click itself, so a second of main looper time
        // passes before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // getNextStartedActivity takes the oldest recorded intent off the queue, so the speed test
        // screen must be the first one started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetworkSpeedTestMainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedLocationClosesTheScreen() {
        PrepareNetworkSpeedTestActivity activity = openFromHome();
        // Without the grant, the request screen is the first activity the entry screen starts.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(RuntimePermissionRequestActivity.class.getName(), request.getComponent().getClassName());
        // The request screen's answer: denied.
        Application app = RuntimeEnvironment.getApplication();
        // sendBroadcastSync delivers on this thread before returning, so the screen's receiver has
        // run before the next assert; the action is built from the package name so it matches the
        // app under test.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent(app.getPackageName() + ".RUNTIME_PERMISSION_RESULT")
                .putExtra("permission_request_result", false));
        assertTrue(activity.isFinishing());
        // The request intent was already taken off the queue, so null means nothing was started
        // after it.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static PrepareNetworkSpeedTestActivity openFromHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrepareNetworkSpeedTestActivity.class)
                .putExtra("source", "home_page");
        return Robolectric.buildActivity(PrepareNetworkSpeedTestActivity.class, intent).setup().get();
    }
}
