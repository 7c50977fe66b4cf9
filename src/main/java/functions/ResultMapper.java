package functions;

import concurrent.Deferred;

/**
 * Maps an input to a result that arrives later.
 */
public interface ResultMapper {
    Deferred apply(Object input);
}
