/*
 * Raw Vector of XmlAttribute objects; XmlNode casts each element when it reads.
 */
package app.xml;

import java.util.Vector;

public final class AttributeList extends Vector {
}
