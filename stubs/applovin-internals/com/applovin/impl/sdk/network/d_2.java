// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the type
// that the program's holders (app.dispatch4) cast to; nothing of the SDK's internals is ever created.
package com.applovin.impl.sdk.network;

public class d_2 {
}
