package errors;

/** Kotlin's own check of a coroutine step's result: a failure is thrown. */
public final class ResultChecks {
    public static void check(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
