// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. The program only
// creates one and hands it to its delayed-action timer, which never calls it; it has no members.
package com.applovin.impl;

public class kf_2 {
}
