/*
 * Pairs a decoded string value with a boolean flag.
 */
package gs1;

public final class TaggedValue {
    public final StringValue value;
    public final boolean flag;

    public TaggedValue(StringValue value, boolean flag) {
        this.flag = flag;
        this.value = value;
    }
}
