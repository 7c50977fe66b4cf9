/*
 * Base for a command with a code and flags, both fixed at construction, which a subclass applies
 * to a CommandTarget in apply.
 */
package app.model;

import androidx.annotation.NonNull;

import command.CommandTarget;

public abstract class CommandTask {
    public final int code;
    public final int flags;

    public CommandTask(int code, int flags) {
        this.code = code;
        this.flags = flags;
    }

    public abstract void apply(@NonNull CommandTarget player);
}
