/* Stand-in for the old ExoPlayer 2.x API (not served by Maven Central): the container parsers, which MediaPlayer brings itself. */
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
