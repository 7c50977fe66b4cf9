/*
 * Raw Vector of child XmlNode objects; XmlNode casts each element when it reads.
 */
package app.xml;

import java.util.Vector;

public final class NodeList extends Vector {
}
