// Stand-in for Jetpack Compose runtime's MutableVector under the name that perf.MediaUtils gives
// it (Compose is not on the build's class path): its backing array and the number of items used.
package vector;

public final class ElementVector {
    public Object[] items = new Object[16];
    public int size;
}
