package camera;

/**
 * The option set that a ConfigProvider hands out (in CameraX terms, a use case's Config). The
 * tree's callers read no member of it; they only pass it on.
 */
public interface ComponentModule {
}
