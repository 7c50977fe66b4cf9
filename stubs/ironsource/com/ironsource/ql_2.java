// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only the type that the program's holders (app.dispatch4)
// cast to or hand on; nothing of the SDK is ever created.
package com.ironsource;

public class ql_2 {
}
