// Stand-in for the ironSource (Unity LevelPlay) SDK's adapter error type
// (com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType), which no reachable
// registry serves. Only the type that the program's holder bookmark.tasks.BackgroundDispatchRunnable
// casts to; no adapter ever fails to load, so none is made.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public enum AdapterErrorType {
}
