/*
 * A payload that carries no data.
 */
package cloud.drabelor;

import payload.Payload;

public final class EmptyPayload implements Payload {

}
