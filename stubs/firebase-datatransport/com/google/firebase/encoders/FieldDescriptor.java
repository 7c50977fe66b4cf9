// Stand-in for Firebase encoders (com.google.firebase.encoders.FieldDescriptor), which no reachable
// registry serves: a field's descriptor with its builder, which only keeps the properties it is
// given; the program's holder app.dispatch4.DispatchAdapter builds one. Nothing is ever encoded.
package com.google.firebase.encoders;

import java.util.ArrayList;
import java.util.List;

public final class FieldDescriptor {
    public final List<Object> properties;

    FieldDescriptor(List<Object> properties) {
        this.properties = properties;
    }

    public static final class Builder {
        private final List<Object> properties = new ArrayList<>();

        public Builder withProperty(Object property) {
            properties.add(property);
            return this;
        }

        public FieldDescriptor build() {
            return new FieldDescriptor(new ArrayList<>(properties));
        }
    }
}
