// Stand-in for the ironSource SDK's test-suite screen (com.ironsource.mediationsdk.testSuite), which
// no reachable registry serves. Only the type that the program's holder
// app.dispatch4.DispatchRunnable8 casts to; the test suite is never opened.
package com.ironsource.mediationsdk.testSuite;

public class TestSuiteActivity {

    public static void d(TestSuiteActivity self) {
    }

    public static void c(TestSuiteActivity self) {
    }
}
