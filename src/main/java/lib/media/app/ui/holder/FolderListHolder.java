/*
 * Holds one static adapter slot, which stays null until that screen fills it.
 */
package lib.media.app.ui.holder;

import lib.media.app.ui.adapter.ItemListAdapter;

/* Holds the adapter of the larger app's hidden-folder list, which that screen sets. */
public class FolderListHolder {
    public static ItemListAdapter adapter;
}
