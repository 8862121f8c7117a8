/* Stand-in for the old ExoPlayer 2.x API (not served by Maven Central): the bandwidth meter, unused for local files. */
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
