// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. It carries nothing.
package com.applovin.impl;

public class f5_2 {
}
