/* Stand-in for the old ExoPlayer 2.x API (not served by Maven Central): where media bytes come from; MediaPlayer reads them itself. */
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
