package scripting;

/**
 * One command of a ScriptContext program, known by its name: execute runs it on the arguments of
 * its instruction.
 */
public interface Command {
    String getName();

    void execute(ScriptContext context, Object[] arguments) throws Exception;
}
