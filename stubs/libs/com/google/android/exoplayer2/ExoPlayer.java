// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): a media player that plays what a media source points at.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer {

    /** Starts loading the source; playback begins once loaded if play-when-ready is on. */
    void prepare(MediaSource mediaSource);

    /** Frees the player; it is not used again after this. */
    void release();
}
