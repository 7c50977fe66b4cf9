/*
 * Drives the rating screen's dialog fragment by its stars and button and checks the started
 * intents and the preference values left behind. The rules are checked directly:
 * CommonRateRule.isSatisfied for the "common" scene, and a RateStarManager built with a trigger
 * and a condition. dialog() idles the main looper for a second so the fragment is shown before it
 * is looked up by tag; tap() asserts that a star is visible, laid out and has a picture before
 * clicking it. Each test changes shared preferences that the rules read later.
 */
package com.sollevik.feature.ratestar.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.sollevik.DeviceStartRunner;
import com.welvelix.feedback.model.FeedbackParam;
import com.welvelix.feedback.ui.activity.FeedbackActivity;

import app.prefs.BrowserPrefs;
import app.ratedialog.RateStarsDialogFragment;
import app.ratestar.RateStarManager;
import app.rule.CommonRateRule;
import app.rule.ExitAppRule;
import one.browser.video.downloader.web.navigation.R;

/**
 * The rating screen: five stars lead to the store page, fewer to the feedback screen, and either
 * way the app stops asking; closing the dialog counts a refusal. Leaving the app asks once per
 * install, after three days.
 */
@RunWith(DeviceStartRunner.class)
public class RateStartsActivityTest {

    @Test
    public void fiveStarsOpenTheStorePageAndTheAppStopsAsking() {
        Application app = RuntimeEnvironment.getApplication();
        RateStartsActivity activity = Robolectric.buildActivity(RateStartsActivity.class).setup().get();
        RateStarsDialogFragment dialog = dialog(activity);
        tap(dialog, R.id.img_rate_five);
        // Five stars change the button's label to the store wording.
        assertEquals(app.getString(R.string.rate_on_play_store), dialog.feedbackButton.getText().toString());

        dialog.feedbackButton.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store is opened by a market URI built from the app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        // The never-show flag is saved as true, which is why the common rule fails after this.
        assertTrue(BrowserPrefs.prefs.getBoolean(app, "rate_never_show", false));
        assertFalse(new CommonRateRule().isSatisfied(app, "common"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void twoStarsOpenFeedbackAsACrashReport() {
        RateStartsActivity activity = Robolectric.buildActivity(RateStartsActivity.class).setup().get();
        RateStarsDialogFragment dialog = dialog(activity);
        // Two stars switch the button to the feedback action.
        tap(dialog, R.id.img_rate_two);
        assertEquals(activity.getString(R.string.feedback), dialog.feedbackButton.getText().toString());

        dialog.feedbackButton.performClick();
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback screen receives its types as a parcelable param holding only "Crash".
        FeedbackParam param = feedback.getParcelableExtra("param");
        assertArrayEquals(new String[] {"Crash"}, param.feedbackTypes);
        // The feedback screen opens with the crash type chosen.
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, feedback).setup().get();
        assertEquals("Crash", form.feedbackTypeOptionsListView.getSelectedFeedbackTypeInfo().type);
    }

    @Test
    public void closingWithoutRatingCountsARefusalAndWaitsBeforeAskingAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // Records a showing just now, so the refusal below happens against a recent time.
        BrowserPrefs.prefs.putLong(app, "last_show_rate_star_dialog_time", System.currentTimeMillis());
        RateStartsActivity activity = Robolectric.buildActivity(RateStartsActivity.class).setup().get();
        // Cancels the dialog, as a back press or outside tap would.
        dialog(activity).getDialog().cancel();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The refusal counter, read with a default of 0, is now 1.
        assertEquals(1, BrowserPrefs.prefs.getInt(app, 0, "refuse_to_rate_times"));
        assertFalse(new CommonRateRule().isSatisfied(app, "common"));
        // Five minutes after the first refusal it may ask again.
        BrowserPrefs.prefs.putLong(app, "last_show_rate_star_dialog_time", System.currentTimeMillis() - 6 * 60 * 1000L);
        assertTrue(new CommonRateRule().isSatisfied(app, "common"));
    }

    @Test
    public void theSceneItWasOpenedFromReachesTheDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RateStartsActivity.class).putExtra("scenes", "exit");
        RateStartsActivity activity = Robolectric.buildActivity(RateStartsActivity.class, intent).setup().get();
        assertEquals("exit", dialog(activity).getArguments().getString("scenes"));
    }

    @Test
    public void exitingAnAppInstalledOverThreeDaysAgoAsksForStarsOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // Four days, 345600000 ms, before now puts the first open past three days.
        BrowserPrefs.prefs.putLong(app, "first_open_time", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L);
        // As the main screen's exit handler sets it up.
        RateStarManager manager = new RateStarManager(app);
        manager.addTrigger(new CommonRateRule());
        manager.addCondition(new ExitAppRule());
        // tryShow reports true and starts the rating screen from the application context.
        assertTrue(manager.tryShow());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(RateStartsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The exit scene has had its turn.
        assertFalse(manager.tryShow());
    }

    /** Taps a star of the sheet, which shows its picture at a size a finger can hit. */
    private static void tap(RateStarsDialogFragment dialog, int star) {
        // Stars are looked up in the dialog's window rather than in the activity's views.
        ImageView view = dialog.getDialog().findViewById(star);
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getDrawable() != null);
        view.performClick();
    }

    private static RateStarsDialogFragment dialog(RateStartsActivity activity) {
        // Lets the dialog fragment be committed and shown before the lookup by tag.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (RateStarsDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("RateStarsBottomSheetDialogFragment");
    }
}
