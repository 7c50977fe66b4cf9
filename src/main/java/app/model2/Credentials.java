/*
 * Mutable key and value strings implementing Vo.a_2; both start null.
 */
package app.model2;

public final class Credentials implements Vo.a_2 {
	public String key;
	public String value;
	
	public Credentials() {}
}
