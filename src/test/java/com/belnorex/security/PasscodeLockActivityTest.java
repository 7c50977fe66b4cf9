package com.belnorex.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowEnvironment;

import com.belnorex.activities.VaultActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;

import app.applock.LockManager;
import app.security.ui.PasscodeFingerprintCallback;
import app.security.ui.PinHasher;
import app.vault.files.VaultPreferences;
import one.browser.video.downloader.web.navigation.R;

/**
 * The vault lock: the vault's set-pin tip opens the passcode screen, which takes a passcode twice
 * and stores its hash; the file manager's vault entry then asks for it, refuses a wrong one and
 * opens the vault on the right one. A confirmation that differs stores nothing; changing the
 * passcode asks for the saved one first. A security question set in the vault settings answers
 * the passcode screen's forgot link, which then sets a new passcode (a saved email opens the email
 * check instead); with fingerprint unlock on,
 * the screen starts the fingerprint check.
 */
@RunWith(DeviceStartRunner.class)
public class PasscodeLockActivityTest {
    // PinHasher's second digest is named by a hidden string, blank in the tree, which no provider
    // serves; the test stands a digest in under that blank name so that passcodes hash at all.
    private final Provider blankDigest = new Provider("BlankDigest", "1", "test stand-in") {{
        putService(new Service(this, "MessageDigest", "", MessageDigest.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                try {
                    return MessageDigest.getInstance("SHA-256");
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }};

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void addBlankDigest() {
        Security.addProvider(blankDigest);
    }

    @After
    public void removeBlankDigest() {
        Security.removeProvider(blankDigest.getName());
    }

    private PasscodeLockActivity open(ShadowActivity.IntentForResult started, int requestCode) {
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(PasscodeLockActivity.class, started.intent).setup().get();
    }

    @Test
    public void setsAPasscodeThatTheVaultEntryAsksFor() {
        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class).setup().get();
        ViewGroup tip = vault.findViewById(R.id.rl_set_pin);
        assertEquals("Set a passcode to lock your vault", ((TextView) tip.getChildAt(0)).getText().toString());
        tip.performClick();
        ShadowActivity.IntentForResult setup = shadowOf(vault).getNextStartedActivityForResult();
        PasscodeLockActivity set = open(setup, 102);
        set.pinView.setText("2580");
        set.pinView.setText("2580");
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        String hash = PinHasher.encodeHash("2580");
        assertNotNull(hash);
        assertEquals(hash, VaultPreferences.prefs.getString(app, "LockPin", null));
        shadowOf(vault).receiveResult(setup.intent, Activity.RESULT_OK, null);
        assertTrue(VaultPreferences.prefs.getBoolean(app, "enable_lock", false));

        ShadowEnvironment.addExternalDir("emulated"); // the device's primary storage volume
        FileManagerActivity files = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        files.vaultIcon.performClick();
        ShadowActivity.IntentForResult entry = shadowOf(files).getNextStartedActivityForResult();
        PasscodeLockActivity lock = open(entry, 100);
        lock.pinView.setText("1111");
        assertFalse("a wrong passcode is refused", lock.isFinishing());
        assertEquals(app.getString(R.string.msg_passcode_incorrect), lock.messageView.getText().toString());
        assertEquals(1, VaultPreferences.prefs.getInt(app, 0, "KEY_UNLOCK_FAIL_COUNT"));
        lock.pinView.setText("2580");
        assertTrue(lock.isFinishing());
        assertEquals(0, VaultPreferences.prefs.getInt(app, 0, "KEY_UNLOCK_FAIL_COUNT"));
        shadowOf(files).receiveResult(entry.intent, shadowOf(lock).getResultCode(), null);
        Intent opened = shadowOf(files).getNextStartedActivity();
        assertEquals(VaultActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aConfirmationThatDiffersStoresNothing() {
        Intent intent = new Intent(app, PasscodeLockActivity.class).putExtra("type", 0);
        PasscodeLockActivity set = Robolectric.buildActivity(PasscodeLockActivity.class, intent).setup().get();
        set.pinView.setText("2580");
        set.pinView.setText("2581");
        assertFalse(set.isFinishing());
        assertEquals(PasscodeLockActivity.Mode.Set, set.mode);
        assertEquals(app.getString(R.string.msg_passcode_not_match), set.messageView.getText().toString());
        assertNull(VaultPreferences.prefs.getString(app, "LockPin", null));
    }

    @Test
    public void changingThePasscodeAsksForTheSavedOneFirst() {
        new PinHasher(app).savePin("2580");
        // As the vault settings' modify-passcode item starts it.
        Intent intent = new Intent(app, PasscodeLockActivity.class).putExtra("type", 2);
        PasscodeLockActivity change = Robolectric.buildActivity(PasscodeLockActivity.class, intent).setup().get();
        change.pinView.setText("2580");
        assertEquals(PasscodeLockActivity.Mode.Set, change.mode);
        assertEquals(app.getString(R.string.title_set_passcode), change.titleView.getText().toString());
        change.pinView.setText("1357");
        change.pinView.setText("1357");
        assertTrue(change.isFinishing());
        assertEquals(PinHasher.encodeHash("1357"), VaultPreferences.prefs.getString(app, "LockPin", null));
    }

    @Test
    public void theForgotLinkAsksTheSecurityQuestionSetInSettingsAndSetsANewPasscode() throws Exception {
        new PinHasher(app).savePin("2580");
        // As the vault settings' retrieve-passcode row starts it when nothing is set yet; the
        // title bar's finish button saves the question (the first, preselected) with its answer.
        VTSetSecurityActivity setup = Robolectric.buildActivity(VTSetSecurityActivity.class).setup().get();
        // Its other way, an email, offers the account's address by a link that says so.
        setup.changeWayButton.performClick();
        assertEquals(View.VISIBLE, setup.autoFillEmailTextView.getVisibility());
        assertEquals("Use my Google account's email", setup.autoFillEmailTextView.getText().toString());
        setup.changeWayButton.performClick();
        setup.answerEditText.setText("Rex");
        TitleBar bar = setup.titleBar;
        bar.buttonsContainer.getChildAt(0).performClick();
        for (int i = 0; i < 500 && !setup.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());

        Intent verify = new Intent(app, PasscodeLockActivity.class).putExtra("type", 1);
        PasscodeLockActivity lock = Robolectric.buildActivity(PasscodeLockActivity.class, verify).setup().get();
        lock.forgotView.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(lock).getNextStartedActivityForResult();
        VerifySecurityQuestionActivity question = Robolectric.buildActivity(VerifySecurityQuestionActivity.class, asked.intent).setup().get();
        String text = app.getString(R.string.security_question_1);
        for (int i = 0; i < 500 && !text.contentEquals(question.questionView.getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, question.questionView.getText().toString());
        question.answerEdit.setText("Rex");
        question.verifyButton.performClick();
        assertTrue(question.isFinishing());
        shadowOf(lock).receiveResult(asked.intent, shadowOf(question).getResultCode(), null);

        assertEquals(PasscodeLockActivity.Mode.Set, lock.mode);
        lock.pinView.setText("1357");
        lock.pinView.setText("1357");
        assertTrue(lock.isFinishing());
        assertEquals(PinHasher.encodeHash("1357"), VaultPreferences.prefs.getString(app, "LockPin", null));
    }

    @Test
    public void theForgotLinkOpensTheEmailCheckWhenAnEmailIsSaved() throws Exception {
        VaultPreferences.prefs.putString(app, "SafetyEmail", "me@mail.example");
        Intent verify = new Intent(app, PasscodeLockActivity.class).putExtra("type", 1);
        PasscodeLockActivity lock = Robolectric.buildActivity(PasscodeLockActivity.class, verify).setup().get();
        lock.forgotView.performClick();
        Intent asked = shadowOf(lock).getNextStartedActivityForResult().intent;
        VerifyEmailActivity email = Robolectric.buildActivity(VerifyEmailActivity.class, asked).setup().get();
        // The screen sends the code to the store's server, which no one answers here: it says so.
        String failed = app.getString(R.string.toast_send_email_failed);
        for (int i = 0; i < 3000 && !failed.contentEquals(email.titleView.getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(failed, email.titleView.getText().toString());
    }

    @Test
    public void theFingerprintCheckStartsOnTheLockScreenWhenItIsOn() {
        LockManager.instance = null; // made for this test's application
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        VaultPreferences.prefs.putBoolean(app, "FingerPrintUnlock", true);
        Intent verify = new Intent(app, PasscodeLockActivity.class).putExtra("type", 1);
        PasscodeLockActivity lock = Robolectric.buildActivity(PasscodeLockActivity.class, verify).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The keystore and the sensor are the device's; the check has started once the lock
        // manager's fingerprint helper holds the lock screen's callback.
        assertSame(lock, ((PasscodeFingerprintCallback) LockManager.getInstance(app).settings.listener).activity);
    }
}
