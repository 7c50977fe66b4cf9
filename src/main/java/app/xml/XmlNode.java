/*
 * A mutable XML element node with a name, a text value, an ordered attribute list and an ordered
 * child list. Lookups scan linearly for an exact, case-sensitive name and return the first match.
 * write serializes recursively, indenting three spaces per depth level. A node with children
 * prints its attributes and children but not its own value, and a leaf prints its escaped text.
 * toString runs write into a byte buffer and decodes it as UTF-8.
 */
package app.xml;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import app.combinatorics.CombinatoricsUtil;

public final class XmlNode {
    public XmlNode parent;
    public String name;
    public String value;
    public final AttributeList attributes;
    public final NodeList children;
    public CombinatoricsUtil doctype;

    public XmlNode() {
        this.parent = null;
        this.name = new String();
        this.value = new String();
        this.attributes = new AttributeList();
        this.children = new NodeList();
        this.doctype = null;
        this.parent = null;
    }

    public final XmlAttribute findAttribute(String attributeName) {
        AttributeList attributeList = this.attributes;
        // A null name returns null without scanning.
        if (attributeName == null) {
            return null;
        }
        int size = attributeList.size();
        for (int i = 0; i < size; i++) {
            XmlAttribute xmlAttribute = (XmlAttribute) attributeList.get(i);
            // Only the first match is returned, so any duplicate name added straight to attributes
            // stays hidden.
            if (attributeName.compareTo(xmlAttribute.name) == 0) {
                return xmlAttribute;
            }
        }
        return null;
    }

    public final XmlNode getChild(int i) {
        // An index outside 0..size-1 makes Vector.get throw ArrayIndexOutOfBoundsException.
        return (XmlNode) this.children.get(i);
    }

    public final XmlNode findChild(String childName) {
        NodeList nodeList = this.children;
        // Locking the Vector makes its own synchronized add and remove wait, so size and the gets
        // see one consistent list during the scan.
        synchronized (nodeList) {
            int size = nodeList.size();
            for (int i = 0; i < size; i++) {
                XmlNode xmlNode = (XmlNode) nodeList.get(i);
                // Unlike findAttribute, a null childName throws NullPointerException here.
                if (childName.compareTo(xmlNode.name) == 0) {
                    return xmlNode;
                }
            }
            return null;
        }
    }

    public final String getChildText(String childName) {
        XmlNode child = findChild(childName);
        // A missing child yields "", so callers cannot tell an absent child from an empty one.
        return child != null ? child.value : "";
    }

    public final boolean hasChildren() {
        return this.children.size() > 0;
    }

    public final void write(PrintWriter printWriter, int i) {
        // Depth i gives 3*i spaces; for example, depth 2 indents six spaces.
        StringBuffer stringBuffer = new StringBuffer(i * 3);
        for (int i2 = 0; i2 < i; i2++) {
            stringBuffer.append("   ");
        }
        String indent = stringBuffer.toString();
        String tagName = this.name;
        String text = this.value;
        // In this branch the node's own value is never written.
        if (hasChildren()) {
            printWriter.print(indent + "<" + tagName);
            writeAttributes(printWriter);
            printWriter.println(">");
            int size = this.children.size();
            for (int i3 = 0; i3 < size; i3++) {
                getChild(i3).write(printWriter, i + 1);
            }
            printWriter.println(indent + "</" + tagName + ">");
            return;
        }
        printWriter.print(indent + "<" + tagName);
        writeAttributes(printWriter);
        // An empty leaf prints as an open and close tag pair, not a self-closing tag.
        if (text == null || text.length() == 0) {
            printWriter.println("></" + tagName + ">");
            return;
        }
        // Only the text is escaped; the tag name is written as stored.
        printWriter.println(">" + XmlUtils.escape(text) + "</" + tagName + ">");
    }

    public final void writeAttributes(PrintWriter printWriter) {
        AttributeList attributeList = this.attributes;
        int size = attributeList.size();
        for (int i = 0; i < size; i++) {
            XmlAttribute xmlAttribute = (XmlAttribute) attributeList.get(i);
            // A null value prints as the word null, because escape returns null and concatenation
            // turns it into that text.
            printWriter.print(" " + xmlAttribute.name + "=\"" + XmlUtils.escape(xmlAttribute.value) + "\"");
        }
    }

    public final void setAttribute(String attributeName, String attributeValue) {
        XmlAttribute attribute = findAttribute(attributeName);
        // Updating in place keeps the attribute at its original position in the output.
        if (attribute != null) {
            attribute.value = attributeValue;
        } else {
            this.attributes.add(new XmlAttribute(attributeName, attributeValue));
        }
    }

    @Override
    public final String toString() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        PrintWriter printWriter = new PrintWriter(byteArrayOutputStream);
        write(printWriter, 0);
        // PrintWriter buffers its output, so it is flushed before the bytes are read.
        printWriter.flush();
        try {
            return byteArrayOutputStream.toString("utf-8");
        } catch (UnsupportedEncodingException e) {
            // If the UTF-8 decode throws, the platform default charset is used instead.
            return byteArrayOutputStream.toString();
        }
    }

    /**
     * Same empty start as the no-argument constructor, with the tag name set.
     */
    public XmlNode(String nodeName) {
        this();
        this.name = nodeName;
    }
}
