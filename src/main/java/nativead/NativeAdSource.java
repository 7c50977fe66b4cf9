package nativead;

/**
 * A source of native ads, as app.callback2.ActionDispatcher names it; no caller shows a step of it,
 * so it has none.
 */
public interface NativeAdSource {
}
