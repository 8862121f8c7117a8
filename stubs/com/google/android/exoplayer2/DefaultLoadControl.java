/* Stand-in for the old ExoPlayer 2.x API (not served by Maven Central): the load control, which MediaPlayer does for itself. */
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
