/*
 * Runs one of three deferred calls chosen by kind. Each kind casts target and argument to the
 * types it expects, so a mismatched pair fails with ClassCastException when run, not when
 * constructed.
 */
package app.billing.purchase;

import app.billing.license.LicenseRecord;

import com.inmobi.media.S0;
import com.inmobi.media.ec_2;

import p7.y_2;

public final class CallbackDispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackDispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            // VerifyPurchaseTask posts kind 0 to deliver a verified LicenseRecord to the
            // listener's onSuccess.
            case 0: {
                final ItemListener.Callback self = (ItemListener.Callback) target;
                final LicenseRecord licenseRecord = (LicenseRecord) argument;
                self.onSuccess(licenseRecord);
                break;
            }
            case 1: {
                final S0 self = (S0) target;
                final ec_2 payload = (ec_2) argument;
                S0.c(self, payload);
                break;
            }
            // Every kind other than 0 and 1 ends up here, so an unknown kind is handled as this
            // case. The argument is cancelled with interruption when the nested field holds that
            // instance type.
            default: {
                final y_2 self = (y_2) target;
                final q7.c_2 future = (q7.c_2) argument;
                if ((self.a.a instanceof q7.a_2.b_2)) {
                    future.cancel(true);
                } else {
                    future.j(self.d.getForegroundInfoAsync());
                }
                break;
            }
        }
    }
}
