/*
 * A plain data holder with public fields and no logic.
 */
package lib.media.app.ui.model;

/* One hidden image or video in a list: its file path and the texts a list row shows. */
public class MediaItem {
    public String path;
    public String title;
    public String subtitle;
    public String extra;
}
