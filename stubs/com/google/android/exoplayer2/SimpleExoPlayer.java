/*
 * Stand-in for the old ExoPlayer 2.x API (not served by Maven Central): the player. Playback is
 * handed on to android.media.MediaPlayer, and its states are reported to the listeners on the
 * main thread, as ExoPlayer reports them.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;

    SimpleExoPlayer(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                report(STATE_READY);
                if (playWhenReady) {
                    mp.start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                report(STATE_ENDED);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                report(STATE_IDLE);
                return true;
            }
        });
    }

    public void prepare(ExtractorMediaSource mediaSource) {
        try {
            mediaPlayer.setDataSource(context, mediaSource.uri);
        } catch (Exception e) {
            report(STATE_IDLE);
            return;
        }
        report(STATE_BUFFERING);
        mediaPlayer.prepareAsync();
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * ExoPlayer calls onPlayerStateChanged when playWhenReady changes. This stub tells the
     * listeners nothing here and only starts or pauses MediaPlayer once it is ready.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (playbackState != STATE_READY) {
            return;
        }
        if (playWhenReady) {
            mediaPlayer.start();
        } else {
            mediaPlayer.pause();
        }
    }

    /* A seek at the end makes the player ready again, and it plays on if it should. */
    public void seekTo(long positionMs) {
        mediaPlayer.seekTo((int) positionMs);
        if (playbackState == STATE_ENDED) {
            report(STATE_READY);
            setPlayWhenReady(playWhenReady);
        }
    }

    public void stop() {
        report(STATE_IDLE);
        mediaPlayer.stop();
    }

    /* As in ExoPlayer, a released player reports nothing more. */
    public void release() {
        listeners.clear();
        mediaPlayer.release();
    }

    /* Shows the video on the view's surface once that surface exists. */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        holder.addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                mediaPlayer.setDisplay(surfaceHolder);
            }

            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            }

            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                mediaPlayer.setDisplay(null);
            }
        });
    }

    /**
     * Only onPlayerStateChanged is ever called here. ExoPlayer also calls onTimelineChanged,
     * onTracksChanged, onLoadingChanged and the other methods.
     */
    private void report(final int state) {
        playbackState = state;
        handler.post(new Runnable() {
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onPlayerStateChanged(playWhenReady, state);
                }
            }
        });
    }
}
