package pipeline;

/**
 * A value that goes through the filters of a FilterStage.
 */
public interface Item {
}
