package pipeline;

/**
 * One step of a FilterStage: accepts tells whether it applies to a value, apply returns the value
 * to go on with, or null to reject it.
 */
public interface Filter {
    boolean accepts(Item value);

    Item apply(Item value);
}
