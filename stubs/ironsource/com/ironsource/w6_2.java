// Stand-in for an ironSource SDK internal type (com.ironsource, under a shortened name), which no
// reachable registry serves: the type that the static step w6_2$a.b takes, which the program's
// holder app.dispatch4.DelayedActionTask calls. The SDK is never started, so none is ever made.
package com.ironsource;

public class w6_2 {
}
