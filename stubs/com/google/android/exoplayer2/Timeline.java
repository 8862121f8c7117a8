/* Stand-in for the old ExoPlayer 2.x API (not served by Maven Central): the timeline that the player's listeners are handed. */
package com.google.android.exoplayer2;

public class Timeline {
}
