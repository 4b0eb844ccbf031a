// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): gives the player the context it plays in.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {

    private final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }
}
