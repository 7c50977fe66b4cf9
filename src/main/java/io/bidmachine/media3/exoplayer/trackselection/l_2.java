/*
 * Declares a class with no members, so it offers nothing to call.
 */
package io.bidmachine.media3.exoplayer.trackselection;

public final class l_2 {

}
