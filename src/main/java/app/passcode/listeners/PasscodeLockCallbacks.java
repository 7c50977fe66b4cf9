/*
 * One class serving unrelated roles through an untyped host, whose meaning depends on which
 * interface method runs. As a fingerprint listener, the host is a PasscodeLockActivity: error and
 * failure clear its fingerprintActive flag and show a toast, and success stores the
 * FingerPrintUnlock preference and finishes with result -1 (RESULT_OK). As a passcode input, the
 * host is an EditText. As a Provider, the host is itself a Provider of a Clock, from which a
 * SchedulerConfig is built. The int constructor instead fills host with ModulusGF.FIELD, a new
 * list or the default clock.
 */
package app.passcode.listeners;

import android.widget.EditText;
import android.widget.Toast;

import com.belnorex.security.PasscodeLockActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.log2.PrefsHelper;
import app.pdf417.ModulusGF;
import app.scheduler.SchedulerConfig;
import app.scheduler.SchedulerPolicy;
import app.scheduler.SchedulerSettings;
import fingerprint.FingerprintListener;
import app.settings.AppSettings;
import app.transport.Priority;
import app.inject.Provider;
import app.input.PasscodeInput;
import app.time.Clock;
import app.time.Clocks;

public final class PasscodeLockCallbacks implements FingerprintListener, PasscodeInput, Provider {

    /**
     * Each method casts host to a different type, so a host of the wrong type throws
     * ClassCastException only when that method is called.
     */
    public Object host;

    public PasscodeLockCallbacks(Object activity) {
        this.host = activity;
    }

    @Override
    // app.input.PasscodeInput
    public final char[] getPasscodeChars() {
        return ((EditText) this.host).getText().toString().toCharArray();
    }

    @Override
    // fingerprint.FingerprintListener
    public final void onError(int c) {
        PasscodeLockActivity activity = (PasscodeLockActivity) this.host;
        activity.fingerprintActive = false;
        // Error code 1 shows a fixed resource message as a long toast, and any other code shows a
        // short toast.
        if (c == 1) {
            Toast.makeText(activity, 2131957587, 1).show();
        } else {
            Toast.makeText(activity, activity.getString(2131953155), 0).show();
        }
    }

    @Override // app.inject.Provider
    public final Object get() {
        Clock clock = (Clock) ((Provider) this.host).get();
        HashMap<Priority, SchedulerPolicy> policies = new HashMap<>();
        Set<SchedulerSettings.Constraint> set = Collections.emptySet();
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        // DEFAULT gets 30000 and 86400000, HIGHEST gets 1000 and 86400000, and VERY_LOW gets
        // 86400000 twice plus the DEVICE_IDLE constraint.
        SchedulerPolicy policy1 = new SchedulerPolicy(30000L, 86400000L, set);
        policies.put(Priority.DEFAULT, policy1);
        Set<SchedulerSettings.Constraint> set3 = Collections.emptySet();
        if (set3 == null) {
            throw new NullPointerException("Null flags");
        }
        SchedulerPolicy policy2 = new SchedulerPolicy(1000L, 86400000L, set3);
        policies.put(Priority.HIGHEST, policy2);
        Set<SchedulerSettings.Constraint> set5 = Collections.emptySet();
        if (set5 == null) {
            throw new NullPointerException("Null flags");
        }
        SchedulerSettings.Constraint[] constraints = {SchedulerSettings.Constraint.DEVICE_IDLE};

        Set<SchedulerSettings.Constraint> set6 = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(constraints)));
        if (set6 == null) {
            throw new NullPointerException("Null flags");
        }
        SchedulerPolicy policy3 = new SchedulerPolicy(86400000L, 86400000L, set6);
        policies.put(Priority.VERY_LOW, policy3);
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Only three priorities are put into the map, so this check passes only if Priority
        // declares no more than three constants; otherwise every call throws.
        if (policies.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new SchedulerConfig(clock, policies);
    }

    @Override
    // fingerprint.FingerprintListener
    public final void onFailure() {
        PasscodeLockActivity activity = (PasscodeLockActivity) this.host;
        activity.fingerprintActive = false;
        Toast.makeText(activity, activity.getString(2131953155), 0).show();
    }

    @Override
    // fingerprint.FingerprintListener
    public final void onSuccess() {
        PrefsHelper prefs = AppSettings.prefs;
        PasscodeLockActivity activity = (PasscodeLockActivity) this.host;
        // The flag is stored before the dialog is shown and the activity finishes.
        prefs.putBoolean(activity, "FingerPrintUnlock", true);
        activity.fingerprintActive = false;
        Toast.makeText(activity, activity.getString(2131953157), 0).show();
        activity.showDialogFragment("SetFingerprintVerificationDialogFragment");
        activity.setResult(-1);
        activity.finish();
    }

    public PasscodeLockCallbacks(int i) {
        // Cases 1, 2 and 4, and any unlisted value, all fall into the default branch with
        // ModulusGF.FIELD. Case 3 gives a new empty ArrayList, and case 5 gives
        // Clocks.Default.INSTANCE.
        switch (i) {
            case 1:
            case 2:
            case 4:
            default:
                this.host = ModulusGF.FIELD;
                return;
            case 3:
                this.host = new ArrayList();
                return;
            case 5:
                this.host = Clocks.Default.INSTANCE;
                return;
        }
    }
}
