// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// Struct message of its bundled protocol buffers (com.explorestack.protobuf). A plain holder of
// named values; a merge copies the other struct's entries over this one's, as protobuf does for a
// Struct's map.
package com.explorestack.protobuf;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Struct {
    private final Map<String, Object> fields;

    private Struct(Map<String, Object> fields) {
        this.fields = fields;
    }

    public Map<String, Object> getFieldsMap() {
        return fields;
    }

    public static Builder newBuilder(Struct prototype) {
        Builder builder = new Builder();
        if (prototype != null) {
            builder.fields.putAll(prototype.fields);
        }
        return builder;
    }

    public static final class Builder {
        private final Map<String, Object> fields = new LinkedHashMap<>();

        public Builder mergeFrom(Struct other) {
            if (other != null) {
                fields.putAll(other.fields);
            }
            return this;
        }

        public Struct buildPartial() {
            return new Struct(new LinkedHashMap<>(fields));
        }
    }
}
