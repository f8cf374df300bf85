/*
 * Wraps an inflated PlayerView and drives a SimpleExoPlayer passed in from outside, adding a cover
 * image, a mute toggle, audio focus, and pause and resume around window visibility and attachment.
 * setVideoSource only builds a progressive media source over OkHttp. The player is prepared later,
 * when a play request from the controls reaches the custom control dispatcher, which then
 * prepares, resumes or restarts. The flags userPaused, playbackEnded, resumePending and
 * sourceChanged are shared by that dispatcher, the player listener and the lifecycle callbacks.
 * initPlayer builds its listeners only while audioManager is null, and releasePlayer nulls it on
 * detach so the next attach rebuilds them.
 */
package com.meizu.store.ui.view;

import com.google.android.exoplayer2.util.Util;

import videoplayer.PlayerConfig;

import app.cache.ClickGuard;
import app.cache.NetworkUtils;
import util.OkHttpDataSourceFactory;

import adapter.BindingAdapters;

import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.PlaybackParameters;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.meizu.store.R;

import okhttp3.OkHttpClient;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public class ExoVideoPlayerView extends FrameLayout {
    private PlayerView playerView;
    private View controlsContainer;
    private ImageView iconView;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusListener;
    private SimpleExoPlayer player;
    private PlayerConfig controller;
    private Player.EventListener playerListener;
    private ImageView coverImage;
    private ProgressiveMediaSource.Factory mediaSourceFactory;
    private MediaSource mediaSource;
    private ControlDispatcher controlDispatcher;
    private String videoUrl;
    private String coverUrl;
    private View overlayView;
    /**
     * Set when the player reports STATE_ENDED; the next play request clears it and seeks to the
     * start.
     */
    private boolean playbackEnded;
    /**
     * Set by pauseForFocusLoss, which runs on focus loss and whenever the player becomes ready
     * without being set to play. While it is set, the next play request resumes without preparing,
     * and attach does not show the cover again.
     */
    private boolean userPaused;
    private boolean hasAudioFocus;
    /**
     * Set when playback is paused because the window went GONE or the view detached; resumePlayer
     * does nothing unless it is set.
     */
    private boolean resumePending;
    private boolean sourceChanged;
    /**
     * Records a detach so the next attach can restore the cover and the source.
     */
    private boolean wasDetached;
    /**
     * Drawable id of the volume icon currently shown, either video_vol_on or video_vol_off.
     */
    private int iconState;
    /**
     * Holds the mute state of the volume toggle. True pairs with the vol_off icon and 0.0f passed
     * to setVolume, so the view starts that way.
     */
    private boolean playWhenReady = true;
    /**
     * Set once the sound is switched on; after that, bindControls returns early and the toggle
     * stays hidden.
     */
    private boolean controlsHidden;

    public ExoVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflatePlayerView(context);
    }

    public void setVideoSource(String videoUrl, String coverUrl) {
        // Returns without effect until initPlayer has built the source factory, which in turn
        // needs the inflated PlayerView.
        if (mediaSourceFactory == null || videoUrl == null || videoUrl.length() < 1) {
            return;
        }
        // The cover is refreshed even when the video URL is unchanged.
        if (this.coverUrl == null || !this.coverUrl.equals(coverUrl)) {
            setImageURI(coverUrl);
            this.coverUrl = coverUrl;
        }
        // The same URL keeps the current source and playback state.
        if (this.videoUrl != null && this.videoUrl.equals(videoUrl)) {
            return;
        }
        pausePlayback();
        this.userPaused = false;
        this.playbackEnded = false;
        this.resumePending = false;
        // Makes the next play request pass the new source through prepare instead of only resuming.
        this.sourceChanged = true;
        this.videoUrl = videoUrl;
        // The source is only created here; prepare runs later, from the play request in the
        // control dispatcher.
        mediaSource = mediaSourceFactory.createMediaSource(Uri.parse(videoUrl));
    }

    public void setVideoSourceWithBackground(String videoUrl, String coverUrl, String coverBackgroundColor) {
        if (coverImage != null) {
            // A color string that Color.parseColor cannot parse is ignored, and the current
            // background stays.
            try {
                coverImage.setBackgroundColor(Color.parseColor(coverBackgroundColor));
            } catch (Exception ignored) {

            }
        }
        setVideoSource(videoUrl, coverUrl);
    }

    public void attachPlayer(SimpleExoPlayer player, PlayerConfig controller) {
        // When the same player and controller are already shown, only the listeners and controls
        // are refreshed; the playback flags and the cover stay as they are.
        if (playerView != null && playerView.getPlayer() == player && this.player == player && this.controller == controller) {
            if (getContext() != null) {
                initPlayer(getContext().getApplicationContext());
            }
            if (this.player != null && playerListener != null) {
                // Removing before adding means repeated calls leave the listener registered once.
                this.player.removeListener(playerListener);
                this.player.addListener(playerListener);
            }
            bindControls(player);
            return;
        }
        // Switching players: the current one is paused and given the listener through removeListener before the
        // fields change; afterwards the flags reset and the cover shows.
        if (isPlaying()) {
            pausePlayback();
        }
        if (this.player != null && playerListener != null) {
            this.player.removeListener(playerListener);
        }
        if (getContext() != null) {
            initPlayer(getContext().getApplicationContext());
        }
        this.player = player;
        this.controller = controller;
        if (player != null && playerListener != null) {
            player.removeListener(playerListener);
            player.addListener(playerListener);
        }
        if (playerView != null) {
            playerView.setPlayer(this.player);
        }
        this.userPaused = false;
        this.playbackEnded = false;
        this.resumePending = false;
        showCover();
        bindControls(player);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // initPlayer does nothing unless releasePlayer nulled the audio manager on an earlier
        // detach. attachPlayer then takes its same-player path and registers the rebuilt listener.
        if (getContext() != null) {
            initPlayer(getContext().getApplicationContext());
            if (player != null && controller != null) {
                attachPlayer(player, controller);
            }
        }
        if (wasDetached && videoUrl != null) {
            // The cover returns after a reattach unless playback was paused while ready.
            if (!userPaused) {
                showCover();
            }
            setVideoSource(videoUrl, coverUrl);
        }
        wasDetached = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        wasDetached = true;
        // Pauses if playing, marks resumePending, drops the listener and audio focus, and nulls
        // the audio manager so the next attach rebuilds everything.
        releasePlayer();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only GONE pauses, and INVISIBLE leaves playback alone. A pause here sets resumePending
        // so playback resumes at the next VISIBLE.
        if (View.GONE == visibility) {
            if (isPlaying()) {
                pausePlayback();
                resumePending = true;
                abandonAudioFocus();
            }
        } else if (visibility == View.VISIBLE) {
            // resumePlayer acts only if a GONE pause or a detach set resumePending, and the flag
            // is cleared afterwards either way.
            resumePlayer();
            resumePending = false;
        }
    }

    private boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    private void handleFocusChange(int focusChange) {
        // All three kinds of loss, ducking included, pause playback and drop focus. Focus gain is
        // not handled, so this handler does not restart playback.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                pauseForFocusLoss();
                break;
        }
    }

    private void toggleMute(SimpleExoPlayer player, View controlsRoot) {
        // ClickGuard.canClick throttles taps, and a rejected tap changes nothing.
        if(!ClickGuard.canClick()){
            return;
        }
        iconState = (R.drawable.video_vol_on == iconState) ? R.drawable.video_vol_off : R.drawable.video_vol_on;
        iconView.setImageResource(iconState);
        // Here playing means the sound is on. Example: starting muted with vol_off, a tap gives
        // vol_on, sets playWhenReady to false and volume to 1.0, and hides the toggle.
        boolean playing = (R.drawable.video_vol_on == iconState);
        playWhenReady = !playing;
        player.setVolume((playing) ? 1.0f : 0.0f);
        if (playing && controlsContainer != null) {
            controlsHidden = true;
            controlsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the controller as paused as well as the player. A throwable from the player is
     * swallowed so callers carry on.
     */
    private void pausePlayback() {
        if (controller != null) {
            controller.setPaused(true);
        }
        if (player != null) {
            try {
                player.setPlayWhenReady(false);
            } catch (Throwable ignored) {

            }
        }
    }

    /**
     * Steps run in order: unpause the controller, set play-when-ready, seek to 0 when restarting
     * after the end, then refresh the PlayerView when asked. A throwable skips the remaining steps
     * and is swallowed.
     */
    private void startPlayback(boolean seekToStart, boolean refreshSurface) {
        try {
            if (controller != null) {
                controller.setPaused(false);
            }
            if (player != null) {
                player.setPlayWhenReady(true);
            }
            if (player != null && seekToStart) {
                player.seekTo(0L);
            }
            if (playerView != null && refreshSurface) {
                playerView.onResume();
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * A failure in stop is ignored so the cover and focus release still happen.
     */
    private void handlePlayerError() {
        try {
            if (player != null) {
                player.stop(true);
            }
        } catch (Exception ignored) {

        }
        showCover();
        abandonAudioFocus();
    }

    private void pauseForFocusLoss() {
        // Records the pause as userPaused even when focus loss or the player listener triggered
        // it, so the next play request resumes rather than prepares.
        userPaused = true;
        if (isPlaying()) {
            pausePlayback();
        }
        abandonAudioFocus();
    }

    private boolean requestAudioFocus() {
        // Returns false while the audio manager is missing, before initPlayer runs or after
        // releasePlayer.
        if (audioManager == null || focusListener == null) {
            return false;
        }
        // Focus that is already held is not requested again.
        if (hasAudioFocus) {
            return true;
        }
        // Requests a transient gain on the music stream; any result other than granted counts as a
        // refusal.
        int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        hasAudioFocus = (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result);
        return hasAudioFocus;
    }

    private void suspendPlayer() {
        if (isPlaying()) {
            pausePlayback();
            resumePending = true;
        }
        if (player != null && playerListener != null) {
            player.removeListener(playerListener);
        }
        playerListener = null;
    }

    private void resumePlayer() {
        if (!resumePending || player == null || mediaSource == null) {
            return;
        }
        // A focus refusal stops the player and shows the cover and an error toast instead of
        // resuming.
        if (!requestAudioFocus()) {
            handlePlayerError();
            Toast.makeText(getContext(), R.string.audio_player_error, Toast.LENGTH_SHORT).show();
            return;
        }
        userPaused = false;
        // Resumes from the current position without preparing or refreshing the surface.
        startPlayback(false, false);
    }

    private void setImageURI(String uri) {
        if (coverImage != null) {
            BindingAdapters.loadImage(coverImage, uri);
        }
    }

    private void abandonAudioFocus() {
        if (audioManager != null && focusListener != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
        // Cleared even without an audio manager, so the next request asks the system again.
        hasAudioFocus = false;
    }

    private void initPlayer(Context context) {
        // The body runs only while audioManager is null, which is after construction and again
        // after releasePlayer. Without an inflated PlayerView nothing is built, and setVideoSource
        // stays without effect.
        if(playerView != null && context != null && audioManager == null) {
            focusListener = this::handleFocusChange;
            playerListener = new Player.EventListener() {
                @Override
                public void onSeekProcessed() {
                    Player.EventListener.super.onSeekProcessed();
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    Player.EventListener.super.onLoadingChanged(isLoading);
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // The cover hides once the player is ready. READY while not set to play counts
                    // as a pause. Example: a pause tap calls pausePlayback, the player reports
                    // READY with playWhenReady false, userPaused becomes true, and the next tap
                    // takes the userPaused branch.
                    if (Player.STATE_READY == playbackState) {
                        hideCover();
                    }
                    if (!playWhenReady && Player.STATE_READY == playbackState) {
                        pauseForFocusLoss();
                    }
                    // At the end of the media, the cover shows, focus is dropped, and the next
                    // play request seeks to the start.
                    if (Player.STATE_ENDED == playbackState) {
                        playbackEnded = true;
                        showCover();
                        abandonAudioFocus();
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    Player.EventListener.super.onRepeatModeChanged(repeatMode);
                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                    Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    Player.EventListener.super.onPositionDiscontinuity(reason);
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters parameters) {
                    Player.EventListener.super.onPlaybackParametersChanged(parameters);
                }

                @Override
                public void onPlayerError(ExoPlaybackException exoPlaybackException) {
                    handlePlayerError();
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                    Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
                }
            };
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            // The cover, overlay and volume views are looked up inside the inflated PlayerView,
            // each only once.
            View root = playerView;
            if (overlayView == null) {
                overlayView = root.findViewById(R.id.exo_buffering);
            }
            if (coverImage == null) {
                coverImage = root.findViewById(R.id.cover_image);
            }
            if (controlsContainer == null) {
                controlsContainer = root.findViewById(R.id.iv_vol_controls);
            }
            if (iconView == null) {
                iconView = root.findViewById(R.id.iv_vol_indicator);
            }
            if (!userPaused) {
                showCover();
            }

            // Built once: an OkHttp client with the StoreServerRedirect interceptor and a user
            // agent built from "store". DefaultDataSourceFactory also lets non-HTTP URIs such as
            // local files be read.
            if(mediaSourceFactory == null){
                OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(new app.store.StoreServerRedirect());
                mediaSourceFactory = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context, new OkHttpDataSourceFactory(builder.build(), Util.getUserAgent(context, "store"))));
            }

            if(controlDispatcher == null) {
                controlDispatcher = new DefaultControlDispatcher() {
                    @Override
                    public boolean dispatchSeekTo(Player player, int windowIndex, long positionMs) {
                        return true;
                    }

                    @Override
                    public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
                        // Every branch returns true, and the requested play state is applied only
                        // through pausePlayback or startPlayback. Checks run in order: tap
                        // throttle, missing player or source, pause request, network, audio focus.
                        // The network and missing-source checks only show a toast, while a focus
                        // refusal also stops the player.
                        if (!ClickGuard.canClick()) {
                            return true;
                        }

                        if (ExoVideoPlayerView.this.player == null || mediaSource == null) {
                            Toast.makeText(context, R.string.no_player_warning, Toast.LENGTH_SHORT).show();
                            return true;
                        }

                        if (!playWhenReady) {
                            pausePlayback();
                            return true;
                        }

                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            Toast.makeText(context, R.string.warning_network_no_use, Toast.LENGTH_SHORT).show();
                            return true;
                        }

                        if (!requestAudioFocus()) {
                            handlePlayerError();
                            Toast.makeText(context, R.string.audio_player_error, Toast.LENGTH_SHORT).show();
                            return true;
                        }

                        // A new source takes priority over resume and restart; startPlayback runs
                        // before the source is passed to prepare.
                        if (sourceChanged) {
                            sourceChanged = false;
                            startPlayback(false, true);
                            ExoVideoPlayerView.this.player.prepare(mediaSource);
                            return true;
                        }

                        // A pause while ready resumes from the current position.
                        if (userPaused) {
                            userPaused = false;
                            playbackEnded = false;
                            startPlayback(false, true);
                            return true;
                        }

                        // After the end, playback restarts from position 0.
                        if (playbackEnded) {
                            userPaused = false;
                            playbackEnded = false;
                            startPlayback(true, true);
                            return true;
                        }

                        // With no new source, no pause and no end recorded, the current source is
                        // prepared again.
                        startPlayback(false, true);
                        ExoVideoPlayerView.this.player.prepare(mediaSource);
                        return true;
                    }

                    @Override
                    public boolean dispatchSetShuffleModeEnabled(Player player, boolean enabled) {
                        // Shuffle and repeat changes are refused and not applied.
                        return false;
                    }

                    @Override
                    public boolean dispatchSetRepeatMode(Player player, int repeatMode) {
                        return false;
                    }
                };
                // The dispatcher is built once and keeps the context from that call, which is the
                // application context, for its toasts.
                playerView.setControlDispatcher(controlDispatcher);
            }
        }
    }

    private void releasePlayer() {
        suspendPlayer();
        abandonAudioFocus();
        // Nulled so the next initPlayer call passes its guard and rebuilds the listeners.
        audioManager = null;
        focusListener = null;
    }

    private void hideCover() {
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
    }

    private void showCover() {
        if (coverImage != null) {
            coverImage.setVisibility(View.VISIBLE);
        }
    }

    private void bindControls(SimpleExoPlayer player) {
        // When a view or the player is missing, nothing is bound, and the toggle is hidden only if
        // the player is null.
        if (iconView == null || controlsContainer == null || player == null) {
            if (controlsContainer != null && player == null) {
                controlsContainer.setVisibility(View.GONE);
            }
            return;
        }
        if (controlsHidden) {
            return;
        }
        controlsContainer.setVisibility(View.VISIBLE);

        // Each bind applies the stored mute state to the player, so a newly attached player starts
        // at the volume the icon shows.
        iconState = playWhenReady ? R.drawable.video_vol_off : R.drawable.video_vol_on;
        player.setVolume(playWhenReady ? 0.0f : 1.0f);
        iconView.setImageResource(iconState);
        controlsContainer.setFocusable(true);
        controlsContainer.setClickable(true);
        // The click lambda keeps the player passed in here, so toggleMute acts on that player even
        // if the field changes later.
        controlsContainer.setOnClickListener(view -> toggleMute(player, view));
    }

    private void inflatePlayerView(@NonNull Context context) {
        // Removes any earlier children so that repeated inflation leaves a single PlayerView.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflatedView = inflater.inflate(R.layout.exo_video_player_view, this, false);
        // Only a layout whose root is a PlayerView is added; otherwise playerView stays null and
        // initPlayer builds nothing.
        if (inflatedView instanceof PlayerView) {
            playerView = (PlayerView) inflatedView;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            addView(inflatedView, params);
        }
        // Runs initPlayer right away so the source factory exists before any setVideoSource call.
        initPlayer(context.getApplicationContext());
    }
}
