/*
 * Plays a video from the "url" intent extra with ExoPlayer. initData creates a SimpleExoPlayer,
 * attaches it to the PlayerView and prepares an HTTP extractor source built by createMediaSource;
 * onDestroy releases the player. No setPlayWhenReady call is made, so playback waits for the
 * controller's play button.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;

public class PlayVideoActivity extends BaseActivity
{
    @BindView(R.id.player)
    PlayerView player;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Declared as ExoPlayer but created through newSimpleInstance, which is why it can be cast to
     * SimpleExoPlayer for the PlayerView.
     */
    private ExoPlayer exoPlayer;

    @Override
    protected int getLayoutId() { return R.layout.play_video_activity; }

    @Override
    protected void initData()
    {
        tvTitle.setText("视频");
        exoPlayer = ExoPlayerFactory.newSimpleInstance( new DefaultRenderersFactory(this), new DefaultTrackSelector(), new DefaultLoadControl());
        player.setPlayer((SimpleExoPlayer) exoPlayer);

        // A missing "url" extra makes Uri.parse throw a NullPointerException before the player is
        // prepared.
        MediaSource mediaSource = createMediaSource(Uri.parse(getIntent().getStringExtra("url")));
        exoPlayer.prepare(mediaSource);

        // The playback controls appear on their own, without a tap on the video.
        player.setControllerAutoShow(true);
    }

    private MediaSource createMediaSource(Uri uri){
        // 播放源的绑定
        DefaultHttpDataSourceFactory factory = new DefaultHttpDataSourceFactory("exoplayer-codelab");

        // ExtractorMediaSource reads a single progressive file (for example an MP4 over HTTP), not
        // adaptive streaming manifests.
        return new ExtractorMediaSource.Factory(factory).createMediaSource(uri);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked()
    {
        exitWithConfirm();
    }

    @Override
    protected void onDestroy()
    {
        // Releasing frees the decoders and network resources; setting the field to null keeps a
        // second pass from releasing twice.
        if (exoPlayer != null)
        {
            exoPlayer.release();
            exoPlayer = null;
        }
        super.onDestroy();
    }
}
