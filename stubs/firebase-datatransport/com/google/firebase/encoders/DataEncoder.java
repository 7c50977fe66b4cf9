// Stand-in for firebase-encoders' DataEncoder: only the step that encodes a value as a string.
package com.google.firebase.encoders;

public interface DataEncoder {
    String encode(Object value);
}
