/*
 * Holds one FileExplorerFragment reference in a final field for later use.
 */
package app.movecopy;

public final class FragmentHolder {

  public final FileExplorerFragment fragment;

  public FragmentHolder(FileExplorerFragment fragment) {
    this.fragment = fragment;
  }
}
