/*
 * Task callback that adds no behaviour beyond what the interface itself provides.
 */
package app.lifecycle3;

import task.Task;

public final class DefaultCallback implements Task.Callback {

}
