package app.state;

/** Maps one value to another (a one-method function the merged holders implement). */
public interface ChangeListener {
    Object apply(Object value);
}
