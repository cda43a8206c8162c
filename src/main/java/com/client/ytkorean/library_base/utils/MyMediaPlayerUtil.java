package com.client.ytkorean.library_base.utils;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One audio player for short clips (answers, sentences, right/wrong sounds): a new clip stops the one
 * playing; the listener hears when a clip has played to its end.
 */
public class MyMediaPlayerUtil {
    private static final String TAG = "MyMediaPlayerUtil";
    private static MyMediaPlayerUtil instance;
    private MediaPlayer player;

    public static synchronized MyMediaPlayerUtil getInstance() {
        if (instance == null) instance = new MyMediaPlayerUtil();
        return instance;
    }

    /** Plays the clip at the URL or path on the shared player. */
    public static void PlayAudioMusic(String url, MediaPlayer.OnCompletionListener listener) {
        getInstance().PlayAudio(url, listener);
    }

    /** The same, called from a screen; the shared player needs nothing of it. */
    public static void PlayAudioMusic(String url, MediaPlayer.OnCompletionListener listener, android.content.Context context) {
        PlayAudioMusic(url, listener);
    }

    /** Stops the shared player and frees it. */
    public static void clearPlayer() {
        getInstance().release();
    }

    public void PlayAudio(String path, MediaPlayer.OnCompletionListener listener) {
        if (path == null || path.isEmpty()) return;
        MediaPlayer mp = newPlayer(listener);
        try {
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            LogUtil.e(TAG, "can't play " + path + ": " + e);
            release();
        }
    }

    public void PlayAudio(AssetFileDescriptor afd, MediaPlayer.OnCompletionListener listener) {
        if (afd == null) return;
        MediaPlayer mp = newPlayer(listener);
        try {
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mp.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            LogUtil.e(TAG, "can't play the clip: " + e);
            release();
        } finally {
            try {
                afd.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Stops the clip playing, if any; its listener is not called. */
    public void stopPlayAudio() {
        release();
    }

    private MediaPlayer newPlayer(MediaPlayer.OnCompletionListener listener) {
        release();
        MediaPlayer mp = new MediaPlayer();
        mp.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        mp.setOnPreparedListener(MediaPlayer::start);
        mp.setOnCompletionListener(done -> {
            if (listener != null) listener.onCompletion(done);
        });
        mp.setOnErrorListener((failed, what, extra) -> {
            LogUtil.e(TAG, "player error " + what + "/" + extra);
            return false;
        });
        player = mp;
        return mp;
    }

    private void release() {
        if (player == null) return;
        try {
            if (player.isPlaying()) player.stop();
        } catch (IllegalStateException ignored) {
        }
        player.release();
        player = null;
    }
}
