/*
 * Holds one static, app-wide field, which stays null until the recycle-bin screen assigns its
 * adapter.
 */
package com.dralatro.loc.Utils.activity;

import lib.media.app.ui.adapter.ItemListAdapter;

/* Holds the adapter of the larger app's recycle-bin screen, which that screen sets. */
public class AllTempVideoShowActivity {
    public static ItemListAdapter tempVideoAdapter;
}
