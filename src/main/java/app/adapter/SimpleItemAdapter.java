/*
 * Specializes ItemAdapter so the model type and the item type are the same.
 */
package app.adapter;

import core.AdapterItem;

public final class SimpleItemAdapter<Item extends AdapterItem> extends ItemAdapter<Item, Item> {
}
