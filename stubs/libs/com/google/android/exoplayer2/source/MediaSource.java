// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): where the player reads media from.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {

    Uri getUri();

    /** The User-Agent header sent when the media is fetched over HTTP. */
    String getUserAgent();
}
