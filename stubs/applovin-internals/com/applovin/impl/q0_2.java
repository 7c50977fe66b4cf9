// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves: the value that
// app.dispatch4.TaskRunnable10 passes to u0_2's step. Nothing of the SDK is ever created.
package com.applovin.impl;

public class q0_2 {
}
