/* Stand-in for the old ExoPlayer 2.x API (not served by Maven Central): the resize modes of the player view. */
package com.google.android.exoplayer2.ui;

public class AspectRatioFrameLayout {
    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FILL = 3;
}
