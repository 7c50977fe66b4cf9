/*
 * Accumulator step that compares one element of an emitting context with the collector's stored
 * context and counts matches. For the task key it walks the emitter's task up through scoped tasks
 * and throws when that walk does not reach the collector's task. Any other element counts only
 * when it is the same instance as the collector's, and a mismatch yields Integer.MIN_VALUE instead
 * of a count.
 */
package app.flow.collect;

import context.ScopeContext;
import kotlin.jvm.functions.Function2;
import jobs.ParentLink;
import jobs.Task;
import jobs.TaskSupport;
import scope.ScopedTask;

public final class FlowEmissionCheck implements Function2 {
    public final CheckedFlowCollector collector;

    public FlowEmissionCheck(CheckedFlowCollector collector) {
        this.collector = collector;
    }

    @Override
    public final Object invoke(Object count, Object elementArg) {
        int intValue = (Integer) count;
        ScopeContext.Element element = (ScopeContext.Element) elementArg;
        ScopeContext.Key key = element.getKey();
        ScopeContext.Element collectElement = this.collector.collectContext.get(key);
        // The task element may be a different instance; an emission is allowed when its task
        // descends from the collecting task through scoped tasks only.
        if (key == Task.TaskKey.INSTANCE) {
            Task collectTask = (Task) collectElement;
            Task emissionParent = (Task) element;
            // Walk up through scoped tasks until the collecting task or a non-scoped parent is reached.
            while (true) {
                if (emissionParent == null) {
                    emissionParent = null;
                    break;
                } else if (emissionParent == collectTask || !(emissionParent instanceof ScopedTask)) {
                    break;
                } else {
                    ScopedTask scopedTask = (ScopedTask) emissionParent;
                    ParentLink parentLink = (ParentLink) TaskSupport.PARENT_HANDLE.get(scopedTask);
                    if (parentLink != null) {
                        emissionParent = parentLink.getParent();
                    } else {
                        emissionParent = null;
                    }
                }
            }
            if (emissionParent != collectTask) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParent + ", expected child of " + collectTask + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            } else if (collectTask != null) {
                intValue++;
            }
        } else if (element != collectElement) {
            return Integer.MIN_VALUE;
        } else {
            intValue++;
        }
        return Integer.valueOf(intValue);
    }
}
