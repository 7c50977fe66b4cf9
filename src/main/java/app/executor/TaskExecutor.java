/*
 * Executor subtype that declares no members of its own.
 */
package app.executor;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
