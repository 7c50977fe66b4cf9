/*
 * A file browser view that also shows a raw, untyped list of import items.
 */
package views.contract;

import java.util.ArrayList;

public interface ImportView extends FileBrowserView {
    void showImportItems(ArrayList items);
}
