// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): shows a player's video with a play/pause control.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {

    private final SurfaceView surfaceView;
    private final TextView playPause;
    private SimpleExoPlayer player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        playPause = new TextView(context);
        playPause.setTextColor(Color.WHITE);
        playPause.setTextSize(18);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        playPause.setPadding(padding, padding, padding, padding);
        playPause.setOnClickListener(v -> {
            if (player != null) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
                updateControl();
            }
        });
        addView(playPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        setOnClickListener(v -> playPause.setVisibility(playPause.getVisibility() == VISIBLE ? GONE : VISIBLE));
        updateControl();
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
        // A null player throws here; ExoPlayer's PlayerView accepts null to detach the player.
        player.setVideoSurfaceHolder(surfaceView.getHolder());
        updateControl();
    }

    /** Shows the control from the start (true) or only once the view is tapped (false). */
    public void setControllerAutoShow(boolean autoShow) {
        // Sets the visibility at once here; ExoPlayer's PlayerView instead decides whether the
        // controller appears by itself when playback starts or stops.
        playPause.setVisibility(autoShow ? VISIBLE : GONE);
    }

    private void updateControl() {
        playPause.setText(player != null && player.getPlayWhenReady() ? "Pause" : "Play");
    }
}
