/*
 * An empty final class whose only trait is implementing Serializable.
 */
package touch;

import java.io.Serializable;

@SuppressWarnings("serial")
public final class SerializableMarker implements Serializable {
}
