/*
 * A final BaseSheet subclass that declares nothing, so all its behavior is BaseSheet's.
 */
package app.callbacks2;

import sheets.BaseSheet;

public final class SettingsSheet extends BaseSheet {}
