// Stand-in for Facebook Login's login client (com.facebook.login.LoginClient), which no reachable
// registry serves. Only its request type, which the program's holder app.dispatch.MultiActionTask
// hands on; Facebook Login is never started, so no request is made.
package com.facebook.login;

public class LoginClient {
    public static class Request {
    }
}
