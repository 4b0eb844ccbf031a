// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): a player over android.media.MediaPlayer that shows video on a surface.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.Collections;

public class SimpleExoPlayer implements ExoPlayer {

    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private boolean prepared;
    private boolean playWhenReady;

    SimpleExoPlayer(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) {
                mp.start();
            }
        });
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        mediaPlayer.reset();
        prepared = false;
        try {
            mediaPlayer.setDataSource(context, mediaSource.getUri(),
                    Collections.singletonMap("User-Agent", mediaSource.getUserAgent()));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e("SimpleExoPlayer", "Cannot open " + mediaSource.getUri(), e);
        }
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (!prepared) {
            return;
        }
        if (playWhenReady) {
            mediaPlayer.start();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Shows the video on the holder's surface while that surface exists. */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        // A null holder throws here, where ExoPlayer clears the video surface.
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder h) {
                mediaPlayer.setDisplay(h);
            }

            @Override
            public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder h) {
                mediaPlayer.setDisplay(null);
            }
        });
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            mediaPlayer.setDisplay(holder);
        }
    }
}
