// Stand-in: Google Mobile Ads mediation test suite's logged event (an event type and its
// parameters), under the shortened name la.a_2 that the merged holder
// app.ads.download.AdDownloadHelper implements; the suite is not served here, nothing logs it.
package la;

import java.util.Map;

public interface a_2 {
    String getEventType();

    Map<String, String> getParameters();
}
