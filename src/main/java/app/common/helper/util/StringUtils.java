/*
 * Each method hands its arguments straight to the inherited helper and returns its result. For
 * example, appendNumber("IMG_", 3) goes through concatNumber and gives "IMG_3".
 */
package app.common.helper.util;

import android.util.DisplayMetrics;
import android.view.Display;

/* The preview screen's names for the same helpers as lib.common.helper.text.StringUtils. */
public class StringUtils extends lib.common.helper.text.StringUtils {

    public static DisplayMetrics getDisplayMetrics(Display display) {
        return getMetrics(display);
    }

    public static String appendNumber(String text, int number) {
        return concatNumber(text, number);
    }
}
