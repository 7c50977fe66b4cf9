/*
 * Logs when the update manager's completeUpdate task succeeds; failures go to a separate listener
 * attached beside it.
 */
package app.appupdate;

import com.google.android.gms.tasks.OnSuccessListener;

public final class CompleteUpdateSuccessListener implements OnSuccessListener<Void> {
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Void r1) {
        UpdateByGpController.log.info("completeUpdate success");
    }
}
