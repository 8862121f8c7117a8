/* Stand-in for the old ExoPlayer 2.x API (not served by Maven Central): the view that shows the player's video. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {
    private final SurfaceView surfaceView;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /* This view has no playback controls to show or hide. */
    public void setUseController(boolean useController) {
    }

    /* The video fills the view in either mode. */
    public void setResizeMode(int resizeMode) {
    }

    /**
     * A null player throws here, whereas ExoPlayer's view accepts null to detach the player.
     */
    public void setPlayer(SimpleExoPlayer player) {
        player.setVideoSurfaceHolder(surfaceView.getHolder());
    }
}
