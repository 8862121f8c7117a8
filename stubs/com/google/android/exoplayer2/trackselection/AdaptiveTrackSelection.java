/* Stand-in for the old ExoPlayer 2.x API (not served by Maven Central): track selection, which MediaPlayer does itself. */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class AdaptiveTrackSelection {

    public static class Factory {

        /**
         * Ignores bandwidthMeter, which ExoPlayer's factory uses.
         */
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
