package pipeline;

/**
 * A named stage that turns a value into the value to go on with, or null to reject it; target
 * names what it applies to.
 */
public interface FilterStage {
    Item apply(Item value);

    String getTarget();

    String getName();
}
