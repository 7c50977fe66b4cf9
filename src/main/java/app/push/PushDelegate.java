package app.push;

/**
 * Gives the push code the application it runs in.
 */
public interface PushDelegate {
}
