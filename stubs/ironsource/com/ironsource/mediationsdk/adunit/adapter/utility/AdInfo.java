// Stand-in for the ironSource (Unity LevelPlay) SDK's ad info type
// (com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo), which no reachable registry serves.
// Only the type that the program's holders cast to; no ad is ever loaded, so none is made.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
