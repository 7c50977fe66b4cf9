/*
 * Base for wrappers whose text form is that of the object returned by delegate().
 */
package collect;

public abstract class ForwardingObject {
    public abstract Object delegate();

    @Override
    public String toString() {
        return delegate().toString();
    }
}
