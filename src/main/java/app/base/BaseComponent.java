package app.base;

import core.ComponentBase;

/**
 * Adds nothing to ComponentBase and only provides a concrete final type.
 */
public final class BaseComponent extends ComponentBase {
}
