/* Stand-in for the old ExoPlayer 2.x API (not served by Maven Central): the track selections that the player's listeners are handed. */
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
