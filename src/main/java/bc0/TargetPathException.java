package bc0;

/**
 * Thrown when a copy target's relative path can't be set; the copy service prints it and goes on.
 */
public class TargetPathException extends RuntimeException {
}
