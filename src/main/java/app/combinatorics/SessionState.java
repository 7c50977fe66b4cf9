/*
 * CombinatoricsUtil subclass holding an XmlNode, a name, and a SessionLock. The lock is created
 * per instance and can't be replaced.
 */
package app.combinatorics;

import app.session.lock.SessionLock;
import app.xml.XmlNode;

import logging.UniqueVector;

public final class SessionState extends CombinatoricsUtil {
    {
        new UniqueVector();
    }

    public XmlNode session = null;
    public final SessionLock lock = new SessionLock();
    public String name = "";
}
