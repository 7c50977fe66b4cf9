/*
 * CombinatoricsUtil subclass carrying a SessionConfig that stays null until assigned.
 */
package app.combinatorics;

import app.session.config.SessionConfig;

import logging.UniqueVector;

public final class SessionResult extends CombinatoricsUtil {
    public SessionConfig session = null;

    {
        new UniqueVector();
    }
}
