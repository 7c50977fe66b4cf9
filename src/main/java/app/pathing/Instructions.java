package app.pathing;

import java.util.Arrays;

/**
 * Reads the instructions of a ScriptContext program. An instruction is the command name followed
 * by its operands, e.g. ["callFunc", "f", L0, 5].
 */
public final class Instructions {
    private Instructions() {
    }

    /**
     * The operands of an instruction without its command name: ["callFunc", "f", L0, 5] gives
     * ["f", L0, 5].
     */
    public static Object[] unpack(Object[] instruction) {
        return Arrays.copyOfRange(instruction, 1, instruction.length);
    }
}
