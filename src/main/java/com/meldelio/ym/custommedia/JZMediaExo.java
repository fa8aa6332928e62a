/*
 * Drives ExoPlayer for a Jzvd view and turns its state callbacks into the MediaPlayer-style
 * onPrepared, onInfo, onSeekComplete, onCompletion and onError calls Jzvd expects.
 * onSurfaceTextureAvailable saves the first texture in the shared SAVED_SURFACE and calls prepare,
 * which builds a fresh player for the current url and starts a buffer poll. The flags turn
 * repeated player states into one-time events.
 */
package com.meldelio.ym.custommedia;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.File;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * Media engine for Jzvd that plays the data source's current url with ExoPlayer.
 * <p>
 * The player is built on the main thread's Looper, so every call to it is made on the
 * main thread (where Jzvd calls this class from). Its events are passed on to the Jzvd
 * through {@link #handler}, as the library's own MediaPlayer engine does.
 */
public class JZMediaExo extends JZMediaInterface implements Player.Listener {

    /**
     * Period between buffer polls; polling stops once the buffered share reports 100.
     */
    private static final long BUFFER_UPDATE_INTERVAL_MS = 500;

    /**
     * Null before the first prepare and after release.
     */
    public SimpleExoPlayer simpleExoPlayer;

    private Surface surface;
    // Set once the player first became ready, so later READY/BUFFERING are buffering info.
    private boolean prepared;
    private boolean renderingStarted;
    /**
     * True between a posted BUFFERING_START and its BUFFERING_END, so neither is sent twice in a
     * row.
     */
    private boolean buffering;
    /**
     * Set by seekTo and cleared at the next READY, which is then reported as onSeekComplete.
     */
    private boolean seeking;

    /**
     * Started by each prepare; it repeats every 500 ms until the buffer reaches 100 and returns at
     * once if the player is gone.
     */
    private final Runnable bufferUpdater = new Runnable() {
        @Override
        public void run() {
            if (simpleExoPlayer == null) {
                return;
            }
            int percent = simpleExoPlayer.getBufferedPercentage();
            jzvd.setBufferProgress(percent);
            if (percent < 100) {
                handler.postDelayed(this, BUFFER_UPDATE_INTERVAL_MS);
            }
        }
    };

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
        handler = new Handler(Looper.getMainLooper());
    }

    public SimpleExoPlayer getPlayer() {
        return simpleExoPlayer;
    }

    @Override
    public void prepare() {
        // Any earlier player, surface and pending poll go first, so repeating prepare never leaves
        // two players; the flags are reset so the new player's first READY counts as prepared.
        releasePlayer();
        prepared = false;
        renderingStarted = false;
        buffering = false;
        seeking = false;

        String url = jzvd.jzDataSource.getCurrentUrl().toString();
        // A plain file path has no scheme; everything else is already a uri.
        Uri uri = url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(url);

        simpleExoPlayer = new SimpleExoPlayer.Builder(jzvd.getContext())
                .setLooper(Looper.getMainLooper())
                .build();
        simpleExoPlayer.addListener(this);
        // With REPEAT_MODE_ONE the item restarts instead of ending, so STATE_ENDED and
        // onCompletion do not occur for looping sources.
        simpleExoPlayer.setRepeatMode(jzvd.jzDataSource.looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        // If no texture is saved yet, the player starts without a video surface; setSurface can
        // attach one later.
        if (SAVED_SURFACE != null) {
            surface = new Surface(SAVED_SURFACE);
            simpleExoPlayer.setVideoSurface(surface);
        }
        simpleExoPlayer.setMediaItem(MediaItem.fromUri(uri));
        simpleExoPlayer.prepare();
        handler.post(bufferUpdater);
    }

    @Override
    public void start() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public boolean isPlaying() {
        return simpleExoPlayer != null && simpleExoPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (simpleExoPlayer != null) {
            seeking = true;
            simpleExoPlayer.seekTo(time);
        }
    }

    @Override
    public void release() {
        if (simpleExoPlayer != null) {
            releasePlayer();
            // Clearing the shared texture makes the next onSurfaceTextureAvailable prepare afresh.
            SAVED_SURFACE = null;
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(bufferUpdater);
        if (simpleExoPlayer != null) {
            simpleExoPlayer.removeListener(this);
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return simpleExoPlayer != null ? simpleExoPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        // ExoPlayer answers C.TIME_UNSET (negative) until the duration is known.
        return simpleExoPlayer != null ? Math.max(simpleExoPlayer.getDuration(), 0) : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (simpleExoPlayer != null) {
            // ExoPlayer takes one volume, so the louder channel wins: (0.2, 0.8) sets 0.8.
            simpleExoPlayer.setVolume(Math.max(leftVolume, rightVolume));
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlaybackSpeed(speed);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        // Only the player is switched; the surface field stays owned by prepare and is not
        // released here.
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setVideoSurface(surface);
        }
    }

    // Player.Listener: each event goes to the Jzvd on the main thread, after this call returns,
    // and only while this player is still in use.

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_BUFFERING) {
            // BUFFERING before the first READY is initial loading, so it is not reported as a
            // stall.
            if (prepared && !buffering) {
                buffering = true;
                postToJzvd(() -> jzvd.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0));
            }
        } else if (state == Player.STATE_READY) {
            // Example: BUFFERING, READY, BUFFERING, READY posts onPrepared, then BUFFERING_START,
            // then BUFFERING_END.
            if (!prepared) {
                prepared = true;
                postToJzvd(() -> jzvd.onPrepared());
            } else if (buffering) {
                buffering = false;
                postToJzvd(() -> jzvd.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0));
            }
            if (seeking) {
                seeking = false;
                postToJzvd(() -> jzvd.onSeekComplete());
            }
        } else if (state == Player.STATE_ENDED) {
            // Jzvd.onCompletion is the library's auto-completion step.
            postToJzvd(() -> jzvd.onCompletion());
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        reportRenderingStart();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // A file without a video track renders no frame; playing is then the start.
        if (isPlaying) {
            reportRenderingStart();
        }
    }

    // Jzvd heeds rendering start only once it is prepared, so it is reported after onPrepared.
    private void reportRenderingStart() {
        // Before prepared the report is held back, leaving renderingStarted false so the next
        // frame or play sends it.
        if (prepared && !renderingStarted) {
            renderingStarted = true;
            postToJzvd(() -> jzvd.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0));
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The what code is always MEDIA_ERROR_UNKNOWN; ExoPlayer's error type goes as the extra.
        postToJzvd(() -> jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, error.type));
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        postToJzvd(() -> jzvd.onVideoSizeChanged(videoSize.width, videoSize.height));
    }

    private void postToJzvd(Runnable event) {
        // Captures the player live at post time; if prepare or release has since replaced or
        // cleared it, the event is dropped, so an old player's late event never reaches the Jzvd.
        SimpleExoPlayer player = simpleExoPlayer;
        handler.post(() -> {
            if (player != null && player == simpleExoPlayer) {
                event.run();
            }
        });
    }

    // TextureView.SurfaceTextureListener: the first texture starts preparing; a later view
    // (e.g. full screen) takes over the same texture, so playback goes on.

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surfaceTexture;
            prepare();
        } else {
            // A later TextureView is given the saved texture, so the running player keeps drawing
            // to the same surface.
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false keeps the texture alive after its view goes away, so SAVED_SURFACE can
        // be handed to the next view.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
