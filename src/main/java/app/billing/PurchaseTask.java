/*
 * Runs a single purchase-related action chosen by taskType. Type 0 acknowledges a purchase token,
 * and any other type stores the token with extra text as a new entry in a TaskEntryManager's
 * entryStore.
 */
package app.billing;

import app.tasks4.BillingManager;

import app.entries.TaskEntryManager;
import app.entries.data.TaskEntry;

import com.android.billingclient.api.AcknowledgePurchaseParams;

// Runs one of two small tasks, selected by taskType.
public final class PurchaseTask implements Runnable {
    public final String token;
    public final int taskType;
    /**
     * BillingManager for type 0, and TaskEntryManager for any other type.
     */
    public final Object taskTarget;
    /**
     * AcknowledgeListener for type 0, and a String for any other type.
     */
    public final Object extra;

    public PurchaseTask(Object taskTarget, String token, int taskType, Object extra) {
        this.taskType = taskType;
        this.taskTarget = taskTarget;
        this.token = token;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            // Type 0 acknowledges the token through the manager's billingClient. extra must be an
            // AcknowledgeListener, and the outcome goes to the SessionStates listener.
            case 0: {
                BillingManager manager = (BillingManager) this.taskTarget;
                BillingManager.AcknowledgeListener purchaseInfo = (BillingManager.AcknowledgeListener) this.extra;
                String token;
                SessionStates acknowledgeListener = new SessionStates(token = this.token, purchaseInfo);
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                manager.billingClient.acknowledgePurchase(params, acknowledgeListener);
                return;
            }
            default: {
                TaskEntryManager manager = (TaskEntryManager) this.taskTarget;
                String extraText = (String) this.extra;
                // The token and the extra text become the first two TaskEntry fields; the
                // remaining three are null.
                manager.entryStore.add(new TaskEntry(this.token, extraText, null, null, null));
                return;
            }
        }
    }
}
