package mapping;

/** Maps one value to another (the merged holders' apply step). */
public interface Mapper<I, O> {
    O apply(I input);
}
