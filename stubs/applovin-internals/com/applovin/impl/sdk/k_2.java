// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form. Only what the program's holder
// app.dispatch.RunnableDispatcher calls: the static step that hands a bid token to its collection
// listener, which does nothing (no token is made). Nothing of the SDK's internals is ever created.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinBidTokenCollectionListener;

public class k_2 {
    public static void a(k_2 owner, AppLovinBidTokenCollectionListener listener) {
    }
}
