// Stand-in for an outside SDK's protobuf message payload (see transport.Transport), under the name
// that the program's holder app.dispatch4.RunnableDispatcher gives it. Nothing is ever sent.
package proto;

public class Payload {
}
