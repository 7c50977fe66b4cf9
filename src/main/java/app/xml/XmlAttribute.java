/*
 * Name and value pair for an XmlNode attribute; the no-argument constructor starts both as empty
 * strings rather than null.
 */
package app.xml;

public final class XmlAttribute {
    public String name;
    public String value;

    public XmlAttribute() {
        this.name = new String();
        this.value = new String();
    }

    public XmlAttribute(String str, String str2) {
        this();
        this.name = str;
        this.value = str2;
    }
}
