/* Stand-in for the ad service's SDK (not part of this project): no ad is ever served. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing, unlike the SDK's initialize.
     */
    public static void initialize(Context context) {
    }
}
