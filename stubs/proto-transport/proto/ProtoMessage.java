// Stand-in for an outside SDK's protobuf message and its builder (see transport.Transport), under
// the names that the program's holder app.dispatch4.RunnableDispatcher gives them; only the header
// setter. Nothing is ever sent.
package proto;

public class ProtoMessage {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Header header;

        public Builder setHeader(Header header) {
            this.header = header;
            return this;
        }
    }
}
