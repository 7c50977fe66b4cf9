// Stand-in for the ironSource (Unity LevelPlay) SDK's logger (com.ironsource.mediationsdk.logger
// .IronLog), which no reachable registry serves: only the verbose step that the program's holder
// app.dispatch4.ValueDispatcher calls. The SDK is never started, so nothing is logged.
package com.ironsource.mediationsdk.logger;

public class IronLog {
    public void verbose(String message) {
    }
}
