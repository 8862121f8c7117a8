/* Stand-in for the old ExoPlayer 2.x API (not served by Maven Central): makes the player. */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class ExoPlayerFactory {

    /**
     * Ignores trackSelector and loadControl, unlike ExoPlayer's factory.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector, DefaultLoadControl loadControl) {
        return new SimpleExoPlayer(context);
    }
}
