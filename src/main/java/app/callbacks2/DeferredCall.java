/*
 * Runnable that calls close on its MenuActionHandler when kind is 0; for any other kind, it has
 * the handler's presenter show the handler's item.
 */
package app.callbacks2;

import app.vault.transfer.MenuActionHandler;

public final class DeferredCall implements Runnable {
  public final int kind;
  
  public final MenuActionHandler target;
  
  public DeferredCall(MenuActionHandler target, int kind) {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        this.target.close();
        return;
      default:
        {
          MenuActionHandler menuActionHandler = this.target;
          menuActionHandler.presenter.show(menuActionHandler.item);
          return;
        }
    }
  }
}
