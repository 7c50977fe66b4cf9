/*
 * Checked exception for XmlParser failures, built from a message or wrapping a cause.
 */
package app.xml;

public final class XmlParseException extends Exception {
    public XmlParseException(String str) {
        super(str);
    }

    public XmlParseException(Throwable th) {
        super(th);
    }
}
