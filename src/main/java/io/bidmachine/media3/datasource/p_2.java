/*
 * Declares one static method, c, whose body is empty, so calling it has no effect.
 */
package io.bidmachine.media3.datasource;

public final class p_2 {

	public static void c() {}
}
