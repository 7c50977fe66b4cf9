/*
 * Plain mutable holder for two independent boolean flags, with no behavior of its own.
 */
package dravovex;

public final class AdSwitchState {
  public boolean flagFirst;
  public boolean flagSecond;
}
