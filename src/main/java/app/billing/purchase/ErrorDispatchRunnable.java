/*
 * Makes one error-side call, chosen by kind, on whatever thread runs it: a ServerException goes to
 * an ItemListener.Callback's onError, or a payload goes to S0.b.
 */
package app.billing.purchase;

import api.error.ServerException;

import com.inmobi.media.S0;
import com.inmobi.media.ec_2;

public final class ErrorDispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public ErrorDispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            // VerifyPurchaseTask posts kind 0 when verifyPurchase throws a ServerException.
            case 0: {
                final ItemListener.Callback self = (ItemListener.Callback) target;
                final ServerException exception = (ServerException) argument;
                self.onError(exception);
                break;
            }
            // Every kind other than 0 is handled as the S0 case.
            default: {
                final S0 self = (S0) target;
                final ec_2 payload = (ec_2) argument;
                S0.b(self, payload);
                break;
            }
        }
    }
}
