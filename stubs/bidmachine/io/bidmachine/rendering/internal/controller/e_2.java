// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// rendering-engine value (under a shortened name) that controller.b_2's steps take; memberless.
package io.bidmachine.rendering.internal.controller;

public class e_2 {
}
