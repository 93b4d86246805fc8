/*
 * Plays 16-bit PCM chunks on a background thread through a process-wide instance, using either the
 * JniAudio native player or an AudioTrack, depending on JniAudio.USE_JNI_AUDIO. Callers push
 * chunks to the head of a copy-on-write list, and the play thread takes them from the tail, so
 * they play in arrival order. startPlay and stopPlay each bump a session counter, and a play
 * thread keeps looping only while playback is on and its captured session still matches. The
 * on/off state is saved to SharedPreferences, and the constructor resumes playback when the saved
 * value is true. On the AudioTrack path, each written chunk's first channel is also passed to
 * BCAudioRecord while it records.
 */
package com.android.bc.component;

import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.text.TextUtils;

import com.android.bc.devicemanager.BCAudioData;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.api.JniAudio;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CopyOnWriteArrayList;

public class BCAudioPlayer {

    public static final String TAG = "BCAudioPlayer";
    public static final int AUDIO_SAMPLE_RATE = 16000;

    /**
     * Incremented on every start and stop; each AudioRunnable captures the value current at its
     * creation.
     */
    private volatile int mPlaySession = 0;
    private Thread mPlayThread = null;
    /**
     * Volatile because callers write it while the play thread reads it in its loop condition.
     */
    private volatile boolean mIsPlaying = false;

    private static volatile BCAudioPlayer singleton = null;

    private AudioTrack mAudioTrack = null;
    /**
     * The current output format; playing compares each chunk's rate, channels and stream type
     * against these three fields to detect a format change.
     */
    private int mSampleRate = AUDIO_SAMPLE_RATE;
    private int mChannels = 1;
    private int mStreamType = 3;

    /**
     * Every add and remove copies the backing array; this lets the play thread read it while other
     * threads push.
     */
    private final CopyOnWriteArrayList<BCAudioData> mAudioDataQueue = new CopyOnWriteArrayList<>();

    // region Singleton

    private BCAudioPlayer() {
        // resume playing if audio was left on
        if (Utility.getBCSharedPreferences().getBoolean(SP_AUDIO_OPEN, false)) {
            // Runs inside getPlayer's synchronized construction; startPlay then saves true back to
            // preferences.
            startPlay();
        }
    }

    /**
     * Double-checked locking on a volatile field, so concurrent first calls still create only one
     * instance.
     */
    public static BCAudioPlayer getPlayer() {
        if (singleton == null) {
            synchronized (BCAudioPlayer.class) {
                if (singleton == null) {
                    singleton = new BCAudioPlayer();
                }
            }
        }
        return singleton;
    }

    // endregion

    public void pushAudioData(BCAudioData data) {
        // Chunks pushed while playback is off are dropped, not queued.
        if (!mIsPlaying) {
            return;
        }
        // Newest at index 0; the play thread removes from the end.
        mAudioDataQueue.add(0, data);
    }

    // region Play

    private int playing(BCAudioData data) {
        // Returns -1 for a null, empty or unwritable chunk and 0 otherwise; on -1 the run loop
        // releases the AudioTrack so the next chunk rebuilds it.
        if (data == null) {
            return -1;
        }

        byte[] buffer = data.getMedia();
        int length = data.getLength();
        if (buffer == null || length <= 0) {
            BCLog.e(TAG, "(playing) --- DataFrameDesc is error ...");
            return -1;
        }

        boolean changed = false;
        if (data.getStreamType() != mStreamType || data.getSampleRate() != mSampleRate || data.getChannels() != mChannels) {
            changed = true;
            mSampleRate = data.getSampleRate();
            mStreamType = data.getStreamType();
            mChannels = data.getChannels();
        }

        if (JniAudio.USE_JNI_AUDIO) {
            if (changed) {
                // The native player is restarted with the new rate and channel count before this
                // chunk is written.
                JniAudio.aaudioPlayerStop();
                JniAudio.aaudioPlayerStart(mSampleRate, mChannels);
            }

            // Converts little-endian bytes to samples; for example, length 640 gives 320 shorts,
            // which is 160 frames in stereo. An odd trailing byte is dropped.
            short[] sData = new short[length / 2];
            ByteBuffer byteBuffer = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN);
            byteBuffer.asShortBuffer().get(sData);
            // A native write failure is only logged; the method still returns 0.
            if (JniAudio.aaudioPlayerWrite(sData, (sData.length / mChannels)) != 0) {   // frame count
                BCLog.e(TAG, "aaudioPlayerWrite failed --- ");
            }
        } else {
            // The track is rebuilt when the format changes, and also when the run loop has
            // released it after a failed chunk.
            if (changed || mAudioTrack == null) {
                if (mAudioTrack != null) {
                    mAudioTrack.stop();
                    mAudioTrack.release();
                }

                int channelMask;
                if (1 == mChannels) {
                    channelMask = AudioFormat.CHANNEL_OUT_MONO;
                } else {
                    channelMask = AudioFormat.CHANNEL_OUT_STEREO;
                }

                AudioFormat audioFormat = new AudioFormat.Builder()
                        .setSampleRate(mSampleRate)
                        .setChannelMask(channelMask)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .build();

                mAudioTrack = new AudioTrack.Builder()
                        .setAudioFormat(audioFormat)
                        .setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY)
                        .build();
                // 640 frames is 40 ms at 16000 Hz.
                mAudioTrack.setBufferSizeInFrames(640);
                mAudioTrack.play();
            }

            // Returns the number of bytes written, or a negative error code.
            int playout = mAudioTrack.write(buffer, 0, length);
            if (playout <= 0) {
                return -1;
            }

            byte[] farEndBuffer;
            if (mChannels == 1) {
                farEndBuffer = new byte[playout];
                System.arraycopy(buffer, 0, farEndBuffer, 0, playout);
            } else {
                // Keeps only the first channel of each frame. In stereo with playout=8, bytes 0–1
                // and 4–5 are copied to offsets 0 and 2, giving a 4-byte buffer.
                farEndBuffer = new byte[playout / mChannels];
                for (int i = 0; i < playout / 2; i += mChannels) {
                    System.arraycopy(buffer, i * mChannels, farEndBuffer, i, 2);
                }
            }
            BCAudioRecord recorder = BCAudioRecord.getRecorder();
            if (recorder.getIsRecording()) {
                recorder.farEndBuffer(farEndBuffer, 0, farEndBuffer.length);
            }
        }

        return 0;
    }

    /**
     * Does nothing if already playing; it clears stale chunks, and creates a thread only when none
     * is referenced.
     */
    public void startPlay() {
        if (mIsPlaying) {
            return;
        }

        mAudioDataQueue.clear();

        // The session is bumped before the thread is built, so the new AudioRunnable captures the
        // new value.
        mPlaySession++;
        mIsPlaying = true;
        if (mPlayThread == null) {
            mPlayThread = new Thread(new AudioRunnable());
            mPlayThread.start();
        }

        saveAudioStatus();
    }

    public void stopPlay() {
        if (!mIsPlaying) {
            return;
        }

        // Bumping the session ends the old thread's loop even if startPlay is called again before
        // that thread notices the flag.
        mPlaySession++;
        mIsPlaying = false;
        // Dropping the reference lets the next startPlay create a fresh thread while this one
        // winds down.
        mPlayThread = null;
        mAudioDataQueue.clear();

        saveAudioStatus();
    }

    public boolean getIsPlaying(){
        return mIsPlaying;
    }

    private class AudioRunnable implements Runnable {

        /**
         * Captured when the runnable is constructed, on the thread that calls startPlay.
         */
        int mSession = mPlaySession;

        @Override
        public void run() {

            // The native player is opened with the format last seen; a start failure ends this
            // thread right away.
            if (JniAudio.USE_JNI_AUDIO) {
                int iRet = JniAudio.aaudioPlayerStart(mSampleRate, mChannels);
                if (iRet != 0) {
                    BCLog.e(TAG, "JniAudio.aaudioPlayerStart() failed.");
                    JniAudio.aaudioPlayerStop();
                    return;
                }
            } else {
                if (mAudioTrack != null) {
                    mAudioTrack.stop();
                    mAudioTrack.play();
                }
            }

            //play process
            while (mIsPlaying && (mSession == mPlaySession)) {

                // Polls every 10 ms while there is nothing to play.
                if (mAudioDataQueue.isEmpty()) { // Empty data queue, skip
                    Utility.threadSleep(10);
                } else { // Continue playing
                    if (!mAudioDataQueue.isEmpty()) {
                        //obtain data from the end of the list
                        BCAudioData data = mAudioDataQueue.get(mAudioDataQueue.size() - 1);
                        mAudioDataQueue.remove(data);

                        int err = playing(data);
                        // Drops the track after a failed chunk so playing creates a new one, then
                        // pauses briefly before retrying.
                        if (err < 0) {
                            Utility.showErrorTag(TAG, "(run) --- play failed");
                            if (mAudioTrack != null) {
                                mAudioTrack.stop();
                                mAudioTrack.release();
                                mAudioTrack = null;
                            }
                            Utility.threadSleep(10);
                        }
                    }
                }
            }

            // Releases the output once the loop ends because of a stop or a session change.
            if (JniAudio.USE_JNI_AUDIO) {
                JniAudio.aaudioPlayerStop();
            } else {
                if (mAudioTrack != null) {
                    mAudioTrack.stop();
                }
            }
        }
    }

    private static final String SP_AUDIO_OPEN = "audio_open";

    /**
     * Persisted so that a later construction of the player resumes the same on/off state.
     */
    private void saveAudioStatus() {
        SharedPreferences.Editor editor = Utility.getBCSharedPreferences().edit();
        editor.putBoolean(SP_AUDIO_OPEN, mIsPlaying);
        editor.apply();
    }

    // endregion

    // region Pcm

    public static void playPcmAudio(String currentPath) {
        // A null or empty path logs the failure and plays nothing.
        if (TextUtils.isEmpty(currentPath)) {
            BCLog.e(TAG, "playPcmAudio: play fail");
            return;
        }

        // Playback must be on first, or pushAudioData drops every chunk.
        BCAudioPlayer.getPlayer().startPlay();

        File file = new File(currentPath);
        byte[] media = new byte[4096];
        FileInputStream fileInputStream = null;

        try {
            fileInputStream = new FileInputStream(file);
            int length;
            // Reads the whole file on the caller's thread in chunks of up to 4096 bytes, tagging
            // each as 16 kHz mono, with no pacing, so all chunks are queued at once.
            do {
                length = fileInputStream.read(media);
                if (length == -1) {
                    break;
                }
                //bytes convert to byte buffer
                BCAudioData audioData = new BCAudioData();
                audioData.setSampleRate(AUDIO_SAMPLE_RATE);
                audioData.setChannels(1);

                // The read count is passed along, so a short final read only supplies the bytes
                // actually read.
                audioData.putDataWithByteBuffer(media, length);
                BCAudioPlayer.getPlayer().pushAudioData(audioData);
            } while (length != -1);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // close stream
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static long getAudioTimeMillis(String currentPath) {
        // Assumes 16-bit mono at 16 kHz: bytes / 16000 / 2 bytes per sample, in ms. For example, a
        // 64000-byte file gives 64000 / 16000 / 2 * 1000 = 2000 ms.
        return (long) (Utility.getFileSize(currentPath) / (float) AUDIO_SAMPLE_RATE / 2.0f * 1000);
    }

    // endregion
}
