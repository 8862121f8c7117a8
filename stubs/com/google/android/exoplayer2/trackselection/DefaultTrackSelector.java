/* Stand-in for the old ExoPlayer 2.x API (not served by Maven Central): track selection, which MediaPlayer does itself. */
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {

    /**
     * Ignores the factory, unlike ExoPlayer.
     */
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
