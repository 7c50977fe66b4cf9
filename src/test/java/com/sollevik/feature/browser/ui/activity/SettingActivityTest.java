/*
 * Drives the settings screen and the set-as-default screen with Robolectric and checks what each
 * tap leaves behind: stored preferences, the app's night mode, the window's secure flag, or the
 * next activity started. Each test builds a fresh activity and finds a row by its title through
 * row(). It taps that row, then idles the main looper so posted dialog transactions and their
 * click handling run before anything is asserted. The @Before and @After pair resets process-wide
 * night-mode state on both sides of every test, because that state is static and would otherwise
 * carry over between tests.
 */
package com.sollevik.feature.browser.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.debug.DeveloperActivity;

import app.dialog2.ChooseDarkModeDialog;
import app.dialog2.DarkModeDialog;
import app.prefs.BrowserPrefs;
import one.browser.video.downloader.web.navigation.R;

/**
 * The settings screen: a choice made through its rows is stored where the program reads it and
 * takes effect.
 */
@RunWith(DeviceStartRunner.class)
public class SettingActivityTest {

    /** Night mode recreates every open activity: those that earlier tests left open are not this test's. */
    @Before
    public void onlyThisTestsActivities() throws ReflectiveOperationException {
        // Reflection reaches AppCompatDelegate's private static set of live delegates. Clearing it
        // keeps activities built by earlier tests out of the recreation that a night-mode change
        // sets off.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The field is private, so it must be made accessible first; get(null) works because the
        // field is static.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @After
    public void followSystemNightMode() {
        // The default night mode is static and process-wide. The dark mode test sets
        // MODE_NIGHT_YES, so resetting it here keeps later tests on the follow-system default.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void darkModeChosenInTheDialogIsStoredAppliedAndShown() {
        Application app = RuntimeEnvironment.getApplication();
        // setup() runs create, start, resume and visible, so the list's rows exist as children
        // before row() searches them.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        row(settings, app.getString(R.string.dark_mode)).findViewById(R.id.ll_item_text).performClick();
        // One second of looper time lets the dialog fragment's transaction commit, so
        // findFragmentByTag can return it. The cast fails if another class is registered under
        // that tag.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DarkModeDialog dialog = (DarkModeDialog) settings.getSupportFragmentManager()
                .findFragmentByTag("ChooseDarkModeDialogFragment");

        // The second option is "on".
        dialog.recyclerView.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Picking the option at index 1 is expected to store 2 under "dark_mode".
        assertEquals(2, BrowserPrefs.prefs.getInt(app, 3, "dark_mode"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The rebuilt list shows the new choice on the dark mode row.
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A second, fresh activity builds its list from the stored value. The tv_right text
        // therefore shows what was persisted, not state held in the first instance's memory.
        TextView value = row(reopened, app.getString(R.string.dark_mode)).findViewById(R.id.tv_right);
        assertEquals(app.getString(R.string.th_thinklist_item_toggle_on), value.getText().toString());
    }

    @Test
    public void switchesStoreTheirValuesAndScreenshotsOffSecuresTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Masking with FLAG_SECURE isolates that one bit. A result of 0 means screenshots are
        // allowed when nothing is stored yet.
        assertEquals(0, settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);

        row(settings, app.getString(R.string.is_only_wifi)).findViewById(R.id.sw_function_switch_item_button).performClick();
        row(settings, app.getString(R.string.allow_screenshot)).findViewById(R.id.sw_function_switch_item_button).performClick();
        // Both switch clicks are made before a single idle, and their effects are checked together
        // afterwards.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The downloaders read the Wi-Fi-only choice through BrowserPrefs.isOnlyWifi.
        assertTrue(BrowserPrefs.isOnlyWifi(app));
        // The default argument is true, so reading false here can only come from a write made by
        // the switch.
        assertFalse(BrowserPrefs.prefs.getBoolean(app, "allow_screenshot", true));

        // The secure flag is checked on a newly created activity, which shows the stored choice is
        // applied when the screen opens.
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertNotEquals(0, reopened.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }

    /** Scrolled to its end and back, the list's switch rows change no stored value. */
    @Test
    public void scrollingTheListAwayAndBackChangesNoSwitch() {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = settings.settingsList;
        // Scrolling to the last position and back recycles and rebinds the switch rows. The
        // asserts that follow check that the rebinding wrote nothing.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(BrowserPrefs.isOnlyWifi(app));
        // With true as the default, an unset key and a stored true read the same. Only a stored
        // false would fail here.
        assertTrue(BrowserPrefs.prefs.getBoolean(app, "allow_screenshot", true));
        assertTrue(BrowserPrefs.prefs.getBoolean(app, "in_app_download_complete_notification", true));
    }

    /**
     * The rows of the last section: the temperature unit picked in its chooser is stored where the
     * weather screens read it and shown on the row; once the developer door is open, a long press
     * on the version opens the developer screen.
     */
    @Test
    public void temperatureUnitIsStoredForTheWeatherAndTheOpenDoorLeadsToTheDeveloperScreen() {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        row(settings, app.getString(R.string.temperature_unit)).findViewById(R.id.ll_item_text).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The temperature chooser is looked up under its own tag but cast to the dark mode
        // chooser's class, so both choosers share that class.
        ChooseDarkModeDialog dialog = (ChooseDarkModeDialog) settings.getSupportFragmentManager()
                .findFragmentByTag("ChooseTemperatureUnitModeDialogFragment");
        // The third option is Fahrenheit.
        dialog.recyclerView.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The unit goes into the separate "weather_config" preferences file (mode 0, private), not
        // into BrowserPrefs. The option at index 2 stores 2.
        assertEquals(2, app.getSharedPreferences("weather_config", 0).getInt("temperature_unit_mode", 0));
        // The row is read from the same activity instance, so the list must refresh its displayed
        // value in place once the dialog closes.
        TextView unit = row(settings, app.getString(R.string.temperature_unit)).findViewById(R.id.tv_right);
        assertEquals(app.getString(R.string.fahrenheit), unit.getText().toString());

        // The flag is written straight into the preferences rather than unlocked through the
        // screen.
        BrowserPrefs.prefs.putBoolean(app, "developer_door_opened", true);
        row(settings, app.getString(R.string.setting_version)).findViewById(R.id.ll_item_text).performLongClick();
        // The shadow records the started intent instead of launching it, so only the target class
        // name is compared.
        assertEquals(DeveloperActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** The set-as-default screen, as settings opens it: "Set now" shows the tips, their text and OK, which asks the system for the browser role. */
    @Test
    public void setNowTipsOkAsksForTheBrowserRole() {
        Application app = RuntimeEnvironment.getApplication();
        // The "source" extra with value "setting" opens the screen the way settings does.
        Intent open = new Intent(app, SetAsDefaultActivity.class).putExtra("source", "setting");
        SetAsDefaultActivity screen = Robolectric.buildActivity(SetAsDefaultActivity.class, open).setup().get();
        screen.findViewById(R.id.btn_set_now).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog tips = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("SetAsDefaultDialogFragment")).getDialog();
        ArrayList<View> tip = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects every view in the dialog's window whose text contains the
        // description.
        tips.getWindow().getDecorView().findViewsWithText(tip, app.getString(R.string.set_default_browser_desc),
                View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match, shown and with a height above zero, means the tip is actually visible
        // rather than collapsed or duplicated.
        assertTrue(tip.size() == 1 && tip.get(0).isShown() && tip.get(0).getHeight() > 0);
        Button ok = tips.findViewById(R.id.btn_ok);
        assertTrue(ok.isShown() && ok.getHeight() > 0);
        assertEquals(app.getString(R.string.ok), ok.getText().toString());

        ok.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The OK tap must dismiss the tips dialog before the role request is checked.
        assertFalse(tips.isShowing());
        // The request is expected as a started-for-result intent whose action is
        // RoleManager.ACTION_REQUEST_ROLE.
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }

    /** The row of the settings list that shows the given text (the list is scrolled to its end if need be). */
    private static View row(SettingActivity settings, String text) {
        // A RecyclerView only holds views for rows that are laid out. The search therefore covers
        // the first screenful and, failing that, the screenful at the list's end.
        RecyclerView list = settings.settingsList;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                // Rows use two layouts, so the title may sit in either tv_left or tv_item_name; a
                // view without that id gives null and is skipped.
                for (int id : new int[] {R.id.tv_left, R.id.tv_item_name}) {
                    TextView title = child.findViewById(id);
                    // contentEquals compares the row's CharSequence with the given String
                    // character by character, so styled text still matches.
                    if (title != null && text.contentEquals(title.getText())) {
                        return child;
                    }
                }
            }
            // After the first pass fails, the list jumps to its last position and the looper idles
            // so the new rows are laid out. After the second pass this repeats, and then the
            // helper gives up.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // A missing row fails the test with its title in the message, rather than returning null.
        throw new AssertionError("no row " + text);
    }
}
