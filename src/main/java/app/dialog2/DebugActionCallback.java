/*
 * A single holder object serves the four callback interfaces this class declares, and owner is
 * cast to a different type in each method. An instance therefore only works with the callback that
 * matches the owner it was built with.
 */
package app.dialog2;

import com.google.android.gms.common.GoogleApiAvailability;
import com.sollevik.feature.debug.AppConfigDebugActivity;
import com.welvelix.common.ui.thinklist.ThinkListItemView;

import app.ui.DarkModeAdapter;
import app.tasks4.BillingManager;
import billing.BillingTask;
import io.bidmachine.BidMachine;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.lazy.LazyValue;
import com.google.android.gms.common.ConnectionResult;

public final class DebugActionCallback implements DarkModeAdapter.OnOptionClickListener, LazyValue, ListenerSet.Event, ThinkListItemView.ItemClickListener {
    public final Object owner;

    public DebugActionCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position, int id) {
        // The cast runs before the id check, so even ignored items need an AppConfigDebugActivity
        // owner.
        AppConfigDebugActivity activity = (AppConfigDebugActivity) owner;
        // Only item 1 acts, and only when Play services report 0 (success); then a billing
        // task is submitted.
        if (id != 1) {
            return;
        }
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) != ConnectionResult.SUCCESS) {
            return;
        }

        // The billing task is given the manager itself and a null second argument.
        BillingManager manager = BillingManager.getInstance();
        manager.submit(new BillingTask(manager, null));
    }

    @Override
    public Object get() {
        // owner must be a Boolean here, and it is passed unchanged to the library call.
        return BidMachine.d((Boolean) owner);
    }

    @Override
    public void invoke(Object listener) {
        // owner must be a SimpleBasePlayer.State and listener a Player.Listener. Both are handed
        // to the library's static method.
        SimpleBasePlayer.u((SimpleBasePlayer.State) owner, (Player.Listener) listener);
    }
}
