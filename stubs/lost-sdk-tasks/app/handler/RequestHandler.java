// Stand-in for an outside SDK's request handler (under the lost names that the program's holder
// app.dispatch4.TaskRunnable8 gives it; the names do not tell its product): the handling step, which
// handles nothing, and the callback that carries its owner. Nothing creates one.
package app.handler;

import app.callback2.Request;
import app.response.Response;

public class RequestHandler {
    public void handle(Request request, Response response) {
    }

    public static class Callback {
        public final RequestHandler owner;

        public Callback(RequestHandler owner) {
            this.owner = owner;
        }
    }
}
