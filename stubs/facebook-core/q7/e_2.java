// Stand-in for a Facebook SDK internal (facebook-core's in-app purchase billing-client wrapper),
// whose steps facebook-core 16.3.0 keeps private; under the shortened name that the program's holder
// app.dispatch4.ActionRunnable7 gives it, with only the history set (r) and the product-details query
// (d) that holder uses. There is no billing client: the query reaches nothing, so its runnable never
// runs and no purchase is ever logged.
package q7;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class e_2 {
    public final Set<String> r = new CopyOnWriteArraySet<>();

    public void d(List<String> skuIds, Runnable queryPurchaseHistoryRunnable) {
    }
}
