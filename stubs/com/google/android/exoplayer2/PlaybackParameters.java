/* Stand-in for the old ExoPlayer 2.x API (not served by Maven Central): playback speed, which the preview never changes. */
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
