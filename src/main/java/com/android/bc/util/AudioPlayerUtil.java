/*
 * Plays audio files through one shared MediaPlayer held by a lazily created singleton. startPlay
 * resets the player, loads a path and prepares it asynchronously, so onPrepared on this class
 * starts playback. startPlayPcm first has the native SDK convert a raw PCM file to a WAV file
 * beside it and then loads that file, leaving the start of playback to the caller's prepared
 * listener. stop resets the player and posts true to stopLiveData for observers. release frees the
 * player, after which this instance cannot play again.
 */
package com.android.bc.util;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.jna.PcmFileInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class AudioPlayerUtil implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    private final MediaPlayer mediaPlayer;
    public static String TAG = "AudioPlayerUtil";
    private static AudioPlayerUtil instance;
    /**
     * The outer null check avoids locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating a player.
     */
    public static AudioPlayerUtil getInstance() {
        if (instance == null) {
            synchronized (AudioPlayerUtil.class) {
                if (instance == null) {
                    instance = new AudioPlayerUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Only startPlayPcm reads this flag; startPlay takes its own isLoop argument instead.
     */
    private boolean isLoop = false;
    public MutableLiveData<Boolean> stopLiveData = new MutableLiveData<>(false);

    public AudioPlayerUtil() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
    }

    public void startPlay(String path, boolean isLoop,  MediaPlayer.OnErrorListener onErrorListener, MediaPlayer.OnCompletionListener onCompletionListener) {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // reset returns the player to the idle state, so setDataSource can be called whatever
            // state the previous playback left it in.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(onErrorListener);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setLooping(isLoop);
            // prepareAsync returns at once; playback starts in onPrepared, and setup failures here
            // are logged and passed to the error listener.
            mediaPlayer.prepareAsync();
        }
        catch (Exception e)
        {
            Log.d(TAG, "startPlay: " + e.getMessage());
            if (onErrorListener != null) {
                onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void startPlayPcm(String path, MediaPlayer.OnPreparedListener onPreparedListener, MediaPlayer.OnErrorListener onErrorListener, MediaPlayer.OnCompletionListener onCompletionListener) {
        // The WAV file is written next to the source; for example, "a.pcm" becomes "a.pcm.wav".
        String wavPath = path + ".wav";
        PcmFileInfo.ByValue pcmFileInfo = new PcmFileInfo.ByValue();
        // At most filePath.length - 1 bytes are copied, so the final byte of the buffer is never
        // written and stays free for a terminating zero.
        System.arraycopy(path.getBytes(StandardCharsets.UTF_8), 0, pcmFileInfo.filePath, 0, Math.min(pcmFileInfo.filePath.length - 1, path.getBytes(StandardCharsets.UTF_8).length));
        // The input is described to the converter as mono, 16 kHz, 16-bit samples.
        pcmFileInfo.channels = 1;
        pcmFileInfo.sampleRate = 16000;
        pcmFileInfo.samplePrecision = 16;
        BCSDKWrapperLibrary.INSTANCE.BCSDK_Pcm2wav(pcmFileInfo, wavPath);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        Log.d(TAG, "startPlay: " + wavPath);
        try {
            mediaPlayer.setDataSource(wavPath);
            mediaPlayer.setOnPreparedListener(onPreparedListener);
            mediaPlayer.setOnErrorListener(onErrorListener);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setLooping(isLoop);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.d(TAG, "startPlayPcm: " + e.getMessage());
            e.printStackTrace();
            if (onErrorListener != null) {
                onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void release() {
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
    }

    public void stop() {
        mediaPlayer.stop();
        mediaPlayer.reset();
        // LiveData.setValue must run on the main thread, so stop must be called from it too.
        stopLiveData.setValue(true);
    }

    public void start() {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public boolean IsPlaying(){
        return mediaPlayer.isPlaying();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d(TAG, "onError: ");
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        Log.d(TAG, "onPrepared: ");
        if (player != null) {
            player.start();
        }
    }

    public boolean isLoop() {
        return isLoop;
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }
}
