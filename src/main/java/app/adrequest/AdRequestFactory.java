/*
 * Builds AdMob ad requests. createBuilder sets the request agent from agentHolder and attaches an
 * AdMobAdapter extras bundle. buildRequest starts from that builder and adds an ad string only
 * when a non-empty one is given.
 */
package app.adrequest;

import app.async.BundleFactory;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import useragent.UserAgentHolder;

public final class AdRequestFactory {

    /**
     * Must be assigned before any build call, because createBuilder dereferences it and a null
     * holder throws NullPointerException.
     */
    public UserAgentHolder agentHolder;

    public final AdRequest buildRequest(String addString) {
        // An empty string yields a plain request. A null argument throws here.
        if (addString.isEmpty()) {
            AdRequest.Builder builder = createBuilder();
            AdRequest adr = builder.build();
            return adr;
        } else {
            return createBuilder().setAdString(addString).build();
        }
    }


    public final AdRequest.Builder createBuilder() {
        AdRequest.Builder builder = new AdRequest.Builder()
                .setRequestAgent((String) agentHolder.userAgent)
                .addNetworkExtrasBundle(AdMobAdapter.class,
                        BundleFactory.createBundle("query_info_type", "requester_type_5"));
        return builder;
    }


}
