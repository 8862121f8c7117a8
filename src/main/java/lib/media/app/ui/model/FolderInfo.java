/*
 * A plain data holder with no logic.
 */
package lib.media.app.ui.model;

/* One hidden folder: its name and how many files it holds. */
public class FolderInfo {
    public String name;
    public int count;
}
