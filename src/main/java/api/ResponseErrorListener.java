package api;

import androidx.annotation.NonNull;

import lock.exception.ValidationException;

/** Told when a response can't be used (no body, or a body that doesn't parse). */
public interface ResponseErrorListener {
    void onResponseError(@NonNull ValidationException e);
}
