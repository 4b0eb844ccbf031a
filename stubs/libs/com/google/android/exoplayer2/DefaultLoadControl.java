// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): buffering settings; the wrapped android.media.MediaPlayer buffers by itself.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
