/* Stand-in for the old ExoPlayer 2.x API (not served by Maven Central): the track groups that the player's listeners are handed. */
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
