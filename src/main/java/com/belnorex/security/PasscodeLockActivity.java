package com.belnorex.security;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import app.dialog.click.ClickDispatcher;
import app.dispatch4.ActionRunnable5;
import app.lifecycle2.Logger2;
import app.lock.BrowserViewBridge;
import app.lifecycle2.PreferencesHelper;
import app.security.ui.ClearPinLongClickListener;
import app.security.ui.PasscodeCancelClickListener;
import app.security.ui.PinHasher;
import app.util.CallbackAdapter;
import app.vault.files.VaultPreferences;

import com.welvelix.common.activity.ThinkActivity;

import one.browser.video.downloader.web.navigation.R;

/**
 * The passcode screen. The "type" extra picks its job: 0 (LockType.Setup) sets a new passcode,
 * 1 (LockType.Verify) asks for the saved one, 2 (LockType.Change) asks for the saved one and then
 * sets a new one. PasscodeTextWatcher acts once four digits are in the field; the activity
 * finishes with RESULT_OK when its job is done.
 */
public class PasscodeLockActivity extends ThinkActivity {
    public static final Logger2 LOG = new Logger2("PasscodeLockActivity");
    /** The same logger under the name ClickHandler2 uses. */
    public static final Logger2 LOGGER = LOG;

    public enum LockType {
        Setup, Verify, Change
    }

    /** What the field takes now: the saved passcode, a new one, or the new one again. */
    public enum Mode {
        Verify, Set, ConfirmSet,
        /** Setting a new passcode, at the point that stage names; updateUi() turns it into Set or ConfirmSet. */
        Setup
    }

    /** Where setting a new passcode stands: the first entry or its confirmation. */
    public enum Stage {
        Set, Confirm
    }

    /**
     * Ticks once a second while input is locked out after wrong passcodes; each tick runs on the
     * UI thread (DispatchRunnable kind 5), shows the seconds left and unlocks input once
     * lockEndDate has passed. Whoever starts the countdown gives run().
     */
    public abstract static class CountdownTask extends TimerTask {
        public final PasscodeLockActivity outer;

        public CountdownTask(PasscodeLockActivity outer) {
            this.outer = outer;
        }
    }

    public enum PasscodeStep {
        Verify, Setup
    }

    public LockType lockType = LockType.Verify;
    public Mode mode = Mode.Verify;
    public PasscodeStep step = PasscodeStep.Verify;

    public EditText pinView;
    public TextView titleView;
    public TextView messageView;
    public TextView nextView;
    /** The forgot-passcode link: offered while the saved passcode is asked for. */
    public TextView forgotView;

    /** The new passcode entered in Set mode, until it is confirmed. */
    public String newPin;
    public boolean hasStartedEnteringPin = false;
    public boolean isPaused = false;
    public boolean isVerifyingFingerprint = false;
    /** Holds the fingerprint authenticator; null while none is set, and then no fingerprint check starts. */
    public BrowserViewBridge lockBridge;
    /** Whether the last fingerprint authentication started. */
    public boolean fingerprintTask;

    public Stage stage = Stage.Set;
    /** 1 asks for a new passcode (as PasscodeStep.Setup); read by refreshStage(). */
    public int inputStep;
    /** The passcode field under the names the lockout code uses. */
    public EditText inputView;
    public EditText passcodeView;
    public EditText passcodeInput;
    public EditText codeEditText;
    public EditText passcodeField;
    /** While input is locked out: when it ends, and the timer of its CountdownTask. */
    public Date lockEndDate;
    public Timer countdownTimer;
    public Timer lockoutTimer;
    /**
     * The two ways back in when the passcode is forgotten, started by the forgot-passcode click:
     * the saved email's check or the security question. Either one's RESULT_OK clears the lockout
     * and asks for a new passcode (CallbackAdapter).
     */
    public ActivityResultLauncher<Intent> verifyEmailLauncher;
    public ActivityResultLauncher<Intent> verifySecurityQuestionLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode_lock);
        lockType = readLockType(getIntent());
        LOG.debug("onCreate, lockType: " + lockType);

        titleView = findViewById(R.id.tv_passcode_title);
        pinView = findViewById(R.id.et_passcode);
        messageView = findViewById(R.id.tv_passcode_message);
        nextView = findViewById(R.id.tv_passcode_next);
        inputView = passcodeView = passcodeInput = codeEditText = passcodeField = pinView;
        pinView.addTextChangedListener(new PasscodeTextWatcher(this));
        pinView.setOnLongClickListener(new ClearPinLongClickListener(this));
        nextView.setOnClickListener(v -> onDoneKeyDialed());
        nextView.setAlpha(0.5f);
        findViewById(R.id.tv_passcode_cancel).setOnClickListener(new PasscodeCancelClickListener(this));
        forgotView = findViewById(R.id.tv_passcode_forgot);
        forgotView.setOnClickListener(new ClickDispatcher(this, 28));
        verifyEmailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(this));
        verifySecurityQuestionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(this));

        if (lockType == LockType.Setup) {
            step = PasscodeStep.Setup;
            mode = Mode.Set;
        } else {
            step = PasscodeStep.Verify;
            mode = Mode.Verify;
        }
        updateUi();
    }

    /** The extra is an int (0, 1, 2) or a LockType; anything else verifies. */
    public static LockType readLockType(Intent intent) {
        if (intent == null) {
            return LockType.Verify;
        }
        Serializable extra = intent.getSerializableExtra("type");
        if (extra instanceof LockType) {
            return (LockType) extra;
        }
        int type = intent.getIntExtra("type", 1);
        LockType[] types = LockType.values();
        return type >= 0 && type < types.length ? types[type] : LockType.Verify;
    }

    @Override
    public void onPause() {
        isPaused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // With fingerprint unlock on, the check starts (ActionRunnable5 kind 26, through
        // LockManager's fingerprint helper) once the screen that asks for the saved passcode shows.
        if (mode == Mode.Verify && !isVerifyingFingerprint
                && VaultPreferences.prefs.getBoolean(this, "FingerPrintUnlock", false)) {
            pinView.post(new ActionRunnable5(this, 26));
        }
    }

    /** Asks for a new passcode at the point stage names. */
    public void refreshStage() {
        if (inputStep == 1) {
            step = PasscodeStep.Setup;
        }
        mode = stage == Stage.Confirm ? Mode.ConfirmSet : Mode.Set;
        updateUi();
    }

    /** The delete key: drops the last digit entered. */
    public void deleteLastDigit() {
        CharSequence text = pinView.getText();
        if (text.length() > 0) {
            pinView.setText(text.subSequence(0, text.length() - 1));
        }
    }

    public void onDeletePressed() {
        deleteLastDigit();
    }

    /** The lockout message (seconds left); null hides it. */
    public void updateTip(String message) {
        setErrorMessage(message);
    }

    public void showLockoutMessage(String message) {
        updateTip(message);
    }

    public void setLockoutHint(String message) {
        updateTip(message);
    }

    public void updateUi() {
        if (mode == Mode.Setup) {
            inputStep = 1;
            refreshStage();
            return;
        }
        int title;
        if (mode == Mode.Set) {
            title = R.string.title_set_passcode;
        } else if (mode == Mode.ConfirmSet) {
            title = R.string.title_confirm_passcode;
        } else {
            title = R.string.title_enter_passcode;
        }
        titleView.setText(title);
        forgotView.setVisibility(mode == Mode.Verify ? View.VISIBLE : View.GONE);
        pinView.setText(null);
        setErrorMessage(null);
    }

    /** Shows the message in the error colour; null hides it. */
    public void setErrorMessage(String message) {
        messageView.setTextColor(ContextCompat.getColor(this, R.color.th_text_error));
        messageView.setText(message);
        messageView.setVisibility(message == null ? View.INVISIBLE : View.VISIBLE);
    }

    /** The done key takes what is in the field as if its fourth digit had just been entered. */
    public void onDoneKeyDialed() {
        if (pinView.getText().length() < 4) {
            return;
        }
        if (step == PasscodeStep.Setup) {
            onSetupPasscodeEntered();
        }
    }

    public void onPasscodeMismatch() {
        LOG.debug("onPasscodeMismatch");
        PreferencesHelper prefs = VaultPreferences.prefs;
        prefs.putInt(this, prefs.getInt(this, 0, "KEY_UNLOCK_FAIL_COUNT") + 1, "KEY_UNLOCK_FAIL_COUNT");
        prefs.putLong(this, "KEY_LAST_UNLOCK_FAIL_DATE", System.currentTimeMillis());
        pinView.setText(null);
        setErrorMessage(getString(R.string.msg_passcode_incorrect));
    }

    public void onPasscodeVerified() {
        LOG.debug("onPasscodeVerified, lockType: " + lockType);
        if (lockType == LockType.Change) {
            step = PasscodeStep.Setup;
            mode = Mode.Set;
            updateUi();
            return;
        }
        VaultPreferences.prefs.putBoolean(this, "is_unlocked", true);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Set takes the new passcode; ConfirmSet saves it when both entries match. A field already
     * cleared (the old passcode just verified in Change, within the same text change) is no entry.
     */
    public void onSetupPasscodeEntered() {
        String text = pinView.getText().toString();
        if (text.length() < 4) {
            return;
        }
        if (mode == Mode.Set) {
            newPin = text;
            mode = Mode.ConfirmSet;
            updateUi();
            return;
        }
        if (mode != Mode.ConfirmSet) {
            return;
        }
        if (!text.equals(newPin)) {
            newPin = null;
            mode = Mode.Set;
            updateUi();
            setErrorMessage(getString(R.string.msg_passcode_not_match));
            return;
        }
        new PinHasher(this).savePin(newPin);
        VaultPreferences.prefs.putBoolean(this, "enable_lock", true);
        VaultPreferences.prefs.putBoolean(this, "is_unlocked", true);
        setResult(RESULT_OK);
        finish();
    }

    /** A fingerprint check that ended without unlocking. */
    public void resetFingerprintState() {
        isVerifyingFingerprint = false;
    }

    /** The fingerprint unlocks as the saved passcode does. */
    public void onFingerprintVerified() {
        isVerifyingFingerprint = false;
        VaultPreferences.clearUnlockFailRecord(this);
        onPasscodeVerified();
    }

    public void dismissDialogFragment(String tag) {
        dismissDialogByTag(tag);
    }
}
