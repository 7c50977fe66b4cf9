// Stand-in for ML Kit common (com.google.mlkit:common), which no reachable registry serves: its
// exception with an error code, as the library has it.
package com.google.mlkit.common;

public class MlKitException extends Exception {
    private final int errorCode;

    public MlKitException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
