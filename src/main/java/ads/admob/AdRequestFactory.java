/*
 * Builds ad requests from one builder recipe: each request carries the request agent from the
 * agent field and a one-entry network extras bundle. A non-empty ad string is added on top. The
 * agent field must be set before any call.
 */
package ads.admob;

import app.weather.Dispatcher;
import params.ConsumeParams;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public final class AdRequestFactory {

  public final AdRequest buildRequest(final String adString) {
    AdRequest request;
    final AdRequest.Builder builder;
    // Both branches start from newBuilder, and only a non-empty string is set on the builder; a
    // null adString throws at isEmpty.
    if(adString.isEmpty()) {
      builder = this.newBuilder();
      request = builder.build();
    }
    else {
      builder = this.newBuilder();
      request = builder.setAdString(adString).build();
    }

    return request;
  }

  public final AdRequest.Builder newBuilder() {
      return new AdRequest.Builder().setRequestAgent(this.agent.requestAgent).addNetworkExtrasBundle(AdMobAdapter.class, Dispatcher.singleEntryBundle("query_info_type", "requester_type_5"));
  }

  public ConsumeParams agent;
}
