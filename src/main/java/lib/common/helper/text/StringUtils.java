/*
 * Stateless static helpers. The only one with side effects is buildAdRequest, which changes the
 * views it is given. buildPath writes into the caller's builder, so a builder that already holds
 * text keeps it as a prefix.
 */
package lib.common.helper.text;

import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/* Small helpers shared by the screens: storage paths, text joins, display size and the ad banner. */
public class StringUtils {

    /* The external storage directory followed by the given path. */
    public static String buildPath(StringBuilder sb, String path) {
        sb.append(Environment.getExternalStorageDirectory());
        // The storage directory has no trailing separator, so path should start with "/". For
        // example, "/Android/data/obb/files/" gives "<storage>/Android/data/obb/files/".
        sb.append(path);
        return sb.toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatNumber(String text, int number) {
        // Uses Java string concatenation, so ("IMG_", 12) gives "IMG_12" and a null text gives
        // "null12".
        return text + number;
    }

    public static DisplayMetrics getMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    /* Gives the banner its unit id, puts the view into its container and builds the request. */
    public static AdRequest buildAdRequest(AdView adView, String adUnitId, ViewGroup container, AdView view, String testDeviceId) {
        adView.setAdUnitId(adUnitId);
        // container receives view, not adView. The request is only built and returned here, so the
        // caller still has to load it.
        container.addView(view);
        return new AdRequest.Builder().addTestDevice(testDeviceId).build();
    }
}
