/*
 * Two static helpers append a string to a caller's StringBuilder and then pass the whole
 * accumulated text on, one to a_2.a along with two ints and a method name, the other to a Logger2.
 * create passes the component container to FirebaseSessionsRegistrar.b and returns its result.
 */
package bidi;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.lifecycle2.Logger2;

public final class SessionsComponentRegistrar implements ComponentFactory {
    public static void appendAndLog(int _place, int _linenumber, String place, String methodName, StringBuilder stringBuilder) {
        // Changes the caller's builder: place stays appended after the call returns.
        stringBuilder.append(place);
        sg.bigo.ads.common.t.a_2.a(_place, _linenumber, methodName, stringBuilder.toString());
    }

    public static void appendAndLogToLogger(StringBuilder stringBuilder, String place, Logger2 logger2){
        stringBuilder.append(place);
        logger2.log(stringBuilder.toString());
    }

    @Override
    public Object create(ComponentContainer container) {
        return FirebaseSessionsRegistrar.b(container);
    }

}
