// Stand-in for an ironSource / LevelPlay SDK internal type (com.ironsource, under a shortened name),
// which no reachable registry serves. Only what the program's merged holders name; nothing of the
// SDK is ever created.
package com.ironsource;

public class A {
}
