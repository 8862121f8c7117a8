/* Stand-in for the old ExoPlayer 2.x API (not served by Maven Central): the media to play, given by its Uri. */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public class ExtractorMediaSource {
    public final Uri uri;

    /**
     * Only uri is kept; ExoPlayer uses the other arguments.
     */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, Object eventListener) {
        this.uri = uri;
    }
}
