/*
 * Holds one static adapter slot, which stays null until that screen assigns it.
 */
package media.vault.app.core.ui;

import lib.media.app.ui.adapter.ItemListAdapter;

/* Holds the adapter of the larger app's video folder list, which that screen sets. */
public class VideoFolderScreen {
    public static ItemListAdapter folderAdapter;
}
