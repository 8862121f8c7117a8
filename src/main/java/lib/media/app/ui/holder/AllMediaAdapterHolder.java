/*
 * Holds one static adapter slot, which stays null until that screen fills it.
 */
package lib.media.app.ui.holder;

import lib.media.app.ui.adapter.ItemListAdapter;

/* Holds the adapter of the larger app's all-media list, which that screen sets. */
public class AllMediaAdapterHolder {
    public static ItemListAdapter adapter;
}
