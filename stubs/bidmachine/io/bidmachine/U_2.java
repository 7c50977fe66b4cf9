// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: an
// internal under its shortened name, with the remote-load listener d_2 and its result b_2 that the
// merged holders app.ads.SwitchCallback and app.callback.DispatchingListener name; nothing of the SDK is made, so nothing is loaded.
package io.bidmachine;

public class U_2 {
    public static class b_2 {
    }

    public interface d_2 {
        void onLoadFromRemoteFailed(b_2 result);

        void onLoadFromStoreSuccess(b_2 result);
    }
}
