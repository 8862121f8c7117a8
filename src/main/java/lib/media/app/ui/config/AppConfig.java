/*
 * Everything here is static and app-wide. A list screen sets currentScreen and previewList before
 * it starts the viewer, and the viewer's actions then edit these lists in place. Values stay set
 * until something reassigns them.
 */
package lib.media.app.ui.config;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import lib.media.app.ui.model.FolderInfo;
import lib.media.app.ui.model.MediaItem;

/* State the list screens fill before they open the full-screen viewer. */
public class AppConfig {
    public static String adUnitId = "YOUR_AD_UNIT_ID";
    /**
     * Set to true after a delete.
     */
    public static boolean refreshNeeded;
    /* Name of the list screen that opened the viewer, e.g. "AllVideoAndImageActivity". */
    public static String currentScreen = "";
    /**
     * The viewer uses its current page index as an index into this list, so the list must keep the
     * order its pages had.
     */
    public static ArrayList<MediaItem> previewList = new ArrayList<>();
    public static ArrayList<MediaItem> allMediaList = new ArrayList<>();
    public static ArrayList<MediaItem> folderMediaList = new ArrayList<>();
    public static ArrayList<MediaItem> videoList = new ArrayList<>();
    public static ArrayList<MediaItem> tempVideoList = new ArrayList<>();
    public static ArrayList<FolderInfo> folderList = new ArrayList<>();

    /**
     * Has to run before any banner request is loaded.
     */
    public static void initialize(Context context) {
        MobileAds.initialize(context);
    }
}
