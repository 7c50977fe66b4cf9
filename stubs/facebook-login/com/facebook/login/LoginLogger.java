// Stand-in for Facebook Login's login logger (com.facebook.login.LoginLogger), which no reachable
// registry serves. Only the member that the program's holder app.dispatch4.DispatchRunnable8 reads
// (its heartbeat step): the facebook-core events logger it logs through. Facebook Login is never
// started, so no LoginLogger is made and nothing is logged.
package com.facebook.login;

import com.facebook.appevents.InternalAppEventsLogger;

public class LoginLogger {
    public InternalAppEventsLogger logger;
}
