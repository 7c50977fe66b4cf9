/*
 * Dialog button handler that opens the store for its target through the host activity's
 * launchStore, then closes the dialog.
 */
package app.billing;

import android.content.DialogInterface;

public final class GoToStoreClickListener implements DialogInterface.OnClickListener {
    public final BasePurchaseActivity host;
    public final String target;

    public GoToStoreClickListener(BasePurchaseActivity host, String target) {
        this.host = host;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        host.launchStore(target);
        dialog.dismiss();
    }
}
