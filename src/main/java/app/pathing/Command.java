package app.pathing;

/**
 * One instruction of a ScriptContext program: execute runs it on the operands of its instruction.
 * Commands name themselves either by name() or by getName(); each answers through the other.
 */
public interface Command {
    void execute(ScriptContext context, Object[] operands) throws Exception;

    default String getName() {
        return name();
    }

    default String name() {
        return getName();
    }
}
