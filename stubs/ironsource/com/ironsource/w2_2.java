// Stand-in for an ironSource SDK internal type (com.ironsource, under a shortened name), which no
// reachable registry serves: the SDK object that the program's holders app.task.DispatchTask and
// app.task.DelayedTask hand, with a time value, to the steps of w6_2$a. No members; the SDK is never
// started, so none is ever made.
package com.ironsource;

public class w2_2 {
}
