// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): track choice; the wrapped android.media.MediaPlayer plays the default tracks.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
