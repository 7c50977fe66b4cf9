// Stand-in for an outside SDK's protobuf message transport, under the name that the program's
// holder app.dispatch4.RunnableDispatcher (its default case) gives it; the lost names do not tell
// which SDK it is. The program never makes one, so nothing is sent.
package transport;

import proto.Payload;
import proto.ProtoMessage;

public class Transport {
    public void send(ProtoMessage.Builder message, Payload payload) {
    }
}
