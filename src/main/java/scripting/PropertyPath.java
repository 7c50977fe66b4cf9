/*
 * A property path in textual form, such as "L0.name".
 */
package scripting;

public final class PropertyPath { public String path; }
