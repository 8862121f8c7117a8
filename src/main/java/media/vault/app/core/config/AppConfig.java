/*
 * Static, app-wide state for the preview screen. Nothing here resets it; fields keep their values
 * until reassigned.
 */
package media.vault.app.core.config;

import java.util.ArrayList;

import lib.media.app.ui.model.MediaItem;
import media.vault.app.core.models.FolderItem;

/* State the list screens fill before they open the video preview. */
public class AppConfig {
    /* The preview's ad unit id. */
    public static String adsFlag = "YOUR_AD_UNIT_ID";
    /**
     * Stays null until it is assigned.
     */
    public static String videoPath;
    public static String thumbnailPath = "";
    /* Name of the list screen that opened the preview, e.g. "AllVideoshowActivity". */
    public static String sourceActivity = "";
    public static boolean refreshNeeded;
    /**
     * Each of these lists starts empty and is shared by whichever screens touch it.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    public static ArrayList<MediaItem> allMediaItems = new ArrayList<>();
    public static ArrayList<MediaItem> folderMediaItems = new ArrayList<>();
    public static ArrayList<MediaItem> videoItems = new ArrayList<>();
    public static ArrayList<FolderItem> videoFolders = new ArrayList<>();
}
