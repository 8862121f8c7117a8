/*
 * Holds one static, app-wide field, which stays null until the video list screen assigns its
 * adapter.
 */
package com.dralatro.loc.Utils.activity;

import lib.media.app.ui.adapter.ItemListAdapter;

/* Holds the adapter of the larger app's video list screen, which that screen sets. */
public class AllVideoShowActivity {
    public static ItemListAdapter videoAdapter;
}
