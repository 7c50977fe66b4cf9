/*
 * Follows the app's start under Robolectric: the launch screen's consent and notification prompts
 * hand on to MainActivity, back on the home page leads to exit and the queued housekeeping job,
 * and back during the wait opens nothing. Further tests cover the exit sheet's choices, a chosen
 * locale with night mode, and the crash handler with a remote rule. State is set through Remote
 * Config defaults, BrowserPrefs and granted permissions. Started activities and services are taken
 * from shadows and built by hand. The @Before step clears JobIntentService's static map so each
 * test enqueues against its own job scheduler.
 */
package com.sollevik.feature.browser.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import androidx.core.app.JobIntentService;
import androidx.fragment.app.DialogFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.browser.util.CrashHandler;
import app.download2.StringLookup;
import app.prefs.BrowserPrefs;
import app.remoteconfig.RemoteConfigHelper;
import app.util.LocaleUtils;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.sollevik.DeviceStartRunner;
import com.sollevik.common.service.WebBrowserHouseKeepService;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;

import one.browser.video.downloader.web.navigation.R;

/**
 * The start: MainApplication, then the launch screen, which asks about notifications and hands on to
 * the main screen; back on its home page exits, and the exit's housekeeping runs.
 */
@RunWith(DeviceStartRunner.class)
public class LandingActivityTest {

    /** JobIntentService keeps the job scheduler of the first test that enqueued work: each test gets its own. */
    @Before
    public void freshJobScheduler() throws ReflectiveOperationException {
        // The field is private and static, so it is reached by reflection; clearing it makes the
        // next enqueue create a fresh enqueuer.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
    }

    /**
     * First start: consent, then the notification prompt, then the main screen, then exit and
     * housekeeping.
     */
    @Test
    public void firstStartAsksForThePrivacyPolicyThenOpensTheMainScreen() throws InterruptedException {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // Idles three seconds of looper time so delayed launch-screen steps run before the button
        // is checked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        View continueButton = landing.findViewById(R.id.btn_continue);
        assertEquals(View.VISIBLE, continueButton.getVisibility());

        continueButton.performClick();
        // Once consent is handled, Android 13 and later ask about notifications first: its OK asks
        // the system, where the user allows them.
        DialogFragment notificationDialog = await(() -> (DialogFragment) landing.getSupportFragmentManager()
                .findFragmentByTag("RequestNotificationDialogFragment"));
        // The OK button must read the app's "ok" string and be shown with a height.
        TextView ok = notificationDialog.getDialog().findViewById(R.id.btn_ok);
        assertEquals(landing.getString(R.string.ok), ok.getText().toString());
        assertTrue(ok.isShown() && ok.getHeight() > 0);
        ok.performClick();
        // OK starts the runtime permission request screen.
        Intent ask = await(() -> shadowOf(landing).getNextStartedActivity());
        assertEquals(RuntimePermissionRequestActivity.class.getName(), ask.getComponent().getClassName());
        // The permission is granted before that screen is built, so it finds notifications
        // allowed.
        shadowOf(landing.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildActivity(RuntimePermissionRequestActivity.class, ask).setup();
        // Once the request screen has run, the launch screen starts MainActivity.
        Intent next = await(() -> shadowOf(landing).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(main.isFinishing());

        // Back on the home page asks to exit; the exit queues the housekeeping job, which then runs.
        main.getOnBackPressedDispatcher().onBackPressed();
        // Back on the home page must bring up the exit confirmation sheet.
        DialogFragment exit = await(() -> (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("ExitAppConfirmBottomSheetFragment"));
        exit.getDialog().findViewById(R.id.btn_action).performClick();
        assertTrue(main.isFinishing());
        // Looks up the pending job by the id the exit schedules it under and checks it targets the
        // housekeeping service.
        JobInfo job = ((JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1009);
        assertEquals(WebBrowserHouseKeepService.class.getName(), job.getService().getClassName());
        // Waits until StringLookup's store is set before the service runs.
        assertNotNull(await(() -> StringLookup.getInstance().store));
        // Runs the service's work directly with a clear_mode extra of 16 instead of through the
        // scheduler.
        Robolectric.buildService(WebBrowserHouseKeepService.class).create().get()
                .onHandleWork(new Intent().putExtra("clear_mode", 16));
    }

    /** Notifications already allowed: the notification dialog's OK goes on to the main screen. */
    @Test
    public void okWithNotificationsAlreadyAllowedOpensTheMainScreen() throws InterruptedException {
        // With the permission already granted, OK skips the request screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        landing.findViewById(R.id.btn_continue).performClick();
        DialogFragment notificationDialog = await(() -> (DialogFragment) landing.getSupportFragmentManager()
                .findFragmentByTag("RequestNotificationDialogFragment"));
        notificationDialog.getDialog().findViewById(R.id.btn_ok).performClick();
        Intent next = await(() -> shadowOf(landing).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Back during the launch screen's wait closes it, and the main screen does not come up after all. */
    @Test
    public void backDuringTheWaitOpensNoMainScreen() {
        // Consent is already accepted, so the launch screen only waits before starting the main
        // screen.
        BrowserPrefs.prefs.putBoolean(RuntimeEnvironment.getApplication(), "accept_privacy_policy", true);
        ActivityController<LandingActivity> controller = Robolectric.buildActivity(LandingActivity.class).setup();
        LandingActivity landing = controller.get();
        ShadowLooper.idleMainLooper();
        landing.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(landing.isFinishing());
        // The activity is destroyed before the wait would have ended; idling three seconds
        // afterwards must start nothing.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(landing).getNextStartedActivity());
    }

    /**
     * Exit from the home's menu: the sheet shows its two labelled choices and its exit button; the
     * history choice ticked, the exit queues the housekeeping job that clears the history.
     */
    @Test
    public void menuExitSheetShowsItsChoicesAndExits() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.getCurrentTabFragment()).homeView.findViewById(R.id.iv_more).performClick();
        ArrayList<View> items = new ArrayList<>();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView()
                .findViewsWithText(items, main.getString(R.string.exit), View.FIND_VIEWS_WITH_TEXT);
        View item = items.get(0);
        // The text match may be a label inside the row; the walk climbs to the first clickable
        // ancestor.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        // Waits until the sheet fragment exists and has created its dialog.
        Dialog sheet = await(() -> {
            DialogFragment fragment = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ExitAppConfirmBottomSheetFragment");
            return fragment == null ? null : fragment.getDialog();
        });
        // Idles so the sheet's views are bound and laid out before their text and size are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CheckBox history = sheet.findViewById(R.id.cb_clear_history);
        assertEquals(main.getString(R.string.clear_history_title), history.getText().toString());
        assertEquals(main.getString(R.string.close_all_tabs), ((CheckBox) sheet.findViewById(R.id.cb_clear_all_tabs)).getText().toString());
        Button exit = sheet.findViewById(R.id.btn_exit_app);
        assertTrue(exit.isShown() && exit.getHeight() > 0);
        assertEquals(main.getString(R.string.exit), exit.getText().toString());

        // Clicking the history layout ticks its check box.
        sheet.findViewById(R.id.clear_history_layout).performClick();
        assertTrue(history.isChecked());
        exit.performClick();
        assertTrue(main.isFinishing());
        // The exit must queue the same housekeeping job as the back-press exit.
        JobInfo job = ((JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1009);
        assertEquals(WebBrowserHouseKeepService.class.getName(), job.getService().getClassName());
    }

    /** A chosen language (set as the start sets it) with the system in night mode: the launch screen and the app stay in night mode. */
    @Test
    @Config(qualifiers = "night")
    public void chosenLanguageKeepsTheSystemNightMode() {
        // Sets the app locale as the start does; finally restores it and the default locale so
        // later tests start unchanged.
        LocaleUtils.appLocale = Locale.GERMANY;
        try {
            LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
            // Only the night bits of uiMode are compared, for the activity and for the application
            // resources.
            assertEquals(Configuration.UI_MODE_NIGHT_YES, landing.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
            assertEquals(Configuration.UI_MODE_NIGHT_YES, landing.getApplication().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        } finally {
            LocaleUtils.appLocale = null;
            Locale.setDefault(LocaleUtils.fallbackLocale);
        }
    }

    /** A crash that the remote crash rule names by class alone is marked for the feedback dialog and handed on. */
    @Test
    public void crashNamedByClassAloneIsMarkedAndHandedOn() throws Exception {
        // The rule lists the exception by its simple class name only.
        RemoteConfigHelper.firebaseConfig.defaultConfigsCache.put(ConfigContainer.newBuilder().replaceConfigsWith(
                new JSONObject().put("app_CrashReport", "{\"enabled\": true, \"class\": [\"IllegalStateException\"]}")).build());
        List<Throwable> handedOn = new ArrayList<>();
        // The handed-on handler is swapped for one that records, and restored in finally.
        Thread.UncaughtExceptionHandler saved = CrashHandler.defaultHandler;
        CrashHandler.defaultHandler = (thread, e) -> handedOn.add(e);
        try {
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("broken");
            });
            crashing.start();
            // join waits until the thread has died and its uncaught exception has been handled, so
            // the assertions see the result.
            crashing.join();
        } finally {
            CrashHandler.defaultHandler = saved;
        }
        assertEquals(1, handedOn.size());
        assertEquals("broken", handedOn.get(0).getMessage());
        // The crash must also be marked in prefs for the feedback dialog.
        assertTrue(BrowserPrefs.prefs.getBoolean(RuntimeEnvironment.getApplication(), "has_crash_happened", false));
    }

    /** The consent check runs on a background thread and answers on the main looper. */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        // Up to 100 rounds of a one-second looper idle and a 50 ms sleep; returns the first
        // non-null value, else null.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            T value = result.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
