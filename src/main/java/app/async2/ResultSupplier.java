package app.async2;

/**
 * Produces the result that {@link CallableTask} computes; a thrown exception yields a null result.
 */
public interface ResultSupplier {
    Object call() throws Exception;
}
