/*
 * A payload holding one mutable string key and its string value.
 */
package cloud.drabelor;

import payload.Payload;

public final class KeyValuePayload implements Payload {

	public String key;

	public String value;

}
