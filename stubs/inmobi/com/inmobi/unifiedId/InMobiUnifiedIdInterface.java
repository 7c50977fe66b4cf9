// Stand-in for the InMobi SDK (com.inmobi.unifiedId), which no reachable registry serves: the
// listener of a unified-id fetch, which the program's holders name. No fetch is ever made.
package com.inmobi.unifiedId;

import org.json.JSONObject;

public interface InMobiUnifiedIdInterface {
    void onFetchCompleted(JSONObject response, Error error);
}
