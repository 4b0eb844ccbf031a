// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): creates players.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(DefaultRenderersFactory renderersFactory,
                                                    DefaultTrackSelector trackSelector,
                                                    DefaultLoadControl loadControl) {
        // The track selector and load control are ignored here, unlike in ExoPlayer.
        return new SimpleExoPlayer(renderersFactory.getContext());
    }
}
