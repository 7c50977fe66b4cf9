package app.dispatch;

import app.billing.model.BillingError;
import app.tasks4.BillingManager;

/**
 * Posted to the main thread to report a failed billing query; kind picks what is reported (one
 * case for each caller).
 */
public final class FailureDispatchTask implements Runnable {
    public final Object target;
    public final int kind;

    public FailureDispatchTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                // The purchase query answered with a response code other than OK.
                ((BillingManager.QueryPurchasesCallback) this.target).onFailure(BillingError.MISC);
                return;
            default:
                return;
        }
    }
}
