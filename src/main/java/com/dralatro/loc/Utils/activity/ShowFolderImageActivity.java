/*
 * Holds one static, app-wide field, which stays null until the folder contents screen assigns its
 * adapter.
 */
package com.dralatro.loc.Utils.activity;

import lib.media.app.ui.adapter.ItemListAdapter;

/* Holds the adapter of the larger app's folder contents screen, which that screen sets. */
public class ShowFolderImageActivity {
    public static ItemListAdapter mediaAdapter;
}
