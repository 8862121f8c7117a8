/*
 * Deletes depth first: every child goes before its folder, because a directory must be empty
 * before it can be deleted.
 */
package com.dralatro.loc.Utils.activity;

import java.io.File;

public class ImageVideoPriviewActivity {

    /* Deletes a file, or a folder with everything in it. */
    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        // listFiles gives null for a plain file, so the recursion stops there.
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
