// Stand-in for an outside SDK's response (under the lost name that the program's holder
// app.dispatch4.TaskRunnable8 hands to app.handler.RequestHandler; the names do not tell its
// product): memberless.
package app.response;

public class Response {
}
