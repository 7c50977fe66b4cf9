// Stand-in for Google's data transport (com.google.android.datatransport, transport-api), which no
// reachable registry serves: a payload encoding and its name, for the program's holder
// app.crypto2.TransportEventWriter.
package com.google.android.datatransport;

public final class Encoding {
    private final String name;

    private Encoding(String name) {
        this.name = name;
    }

    public static Encoding of(String name) {
        return new Encoding(name);
    }

    public String getName() {
        return name;
    }
}
