/*
 * Captures microphone audio on a background thread and hands each chunk, with a loudness figure,
 * to one registered IRecordDelegate. There are two capture paths. One uses the platform
 * AudioRecord, where far-end playback bytes pushed in through farEndBuffer are cut into 2048-byte
 * blocks and paired with 2048-byte mic blocks for software echo cancellation. The other reads mic
 * and loopback data together from the native JniAudio recorder. startRecord probes permission,
 * runs initRecord, starts the engine and spawns the RecordRunnable thread. stopRecord clears the
 * running flag, joins that thread, stops the engine and resets the far-end buffers.
 */
package com.android.bc.component;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.os.Handler;

import com.android.bc.component.aec.AecHandler;
import com.android.bc.component.aec.RecordFile;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.api.JniAPI;
import com.bc.library.api.JniAudio;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

public class BCAudioRecord {

    private static final String TAG = "BCAudioRecord";

    /**
     * One lazily built instance per capture path. Both use double-checked locking on the class, so
     * each is created at most once across threads.
     */
    private static volatile BCAudioRecord singleton = null;
    private static volatile BCAudioRecord singleton_jni = null;
    /**
     * Fixed at construction, and it selects the capture path for the life of the instance.
     */
    private final boolean mUseJniRecorder;

    public static final int STATE_SUCCESS = 1;
    public static final int STATE_NO_PERMISSION = -2;
    public static final int STATE_RECORDING = -3;

    private AudioRecord mAudioRecord;
    private int mSampleRate;
    private int mChannelConfig;
    /**
     * The initial value is used only until initRecord replaces it with the platform minimum on the
     * AudioRecord path. The JNI path never reads it.
     */
    private int mMinRecordBufferSize = 640;
    /**
     * mIsInit makes initRecord a one-time step until stopRecord clears it. mIsRecording guards
     * startRecord and stopRecord against repeated calls.
     */
    private Boolean mIsInit;
    private Boolean mIsRecording;
    private Thread mRecordThread;
    private RecordRunnable mRecordRunnable;
    private IRecordDelegate mDelegate;
    private AcousticEchoCanceler mAcousticEchoCanceler;
    private NoiseSuppressor mNoiseSuppressor;

    // use for audio aec test
    private RecordFile mMicFile;
    private RecordFile mLpbFile;
    private RecordFile mAecFile;
    private Handler mAecDebugHandler;
    /**
     * Queue of complete 2048-byte far-end blocks. farEndBuffer fills it on the caller's thread and
     * handleRecordBuffer drains it from the front on the record thread. The copy-on-write list
     * lets both threads use it without a shared lock.
     */
    private final CopyOnWriteArrayList<byte[]> mLpbOriginByte = new CopyOnWriteArrayList<>();
    /**
     * Holds the far-end block still being filled, with mLpbAecBufPos as its fill count. The array
     * is also the lock that guards both of them.
     */
    private final byte[] mLpbAecBuffer = new byte[2048];
    /**
     * Mic bytes still being gathered into a 2048-byte block, with mMicAecBufPos as its fill count.
     * Only the record thread touches them.
     */
    private final byte[] mMicAecBuffer = new byte[2048];
    private int mLpbAecBufPos = 0;
    private int mMicAecBufPos = 0;

    public interface IRecordDelegate {
        /**
         * Called on the record thread, once per delivered chunk. soundValue is -1 for silence or a
         * partial buffer, otherwise ten times log10 of the mean squared sample byte.
         */
        void recordDataUpdate(byte[] readBuffer, int readSize, int soundValue);
    }

    /**
     * Body of the capture thread. It loops until setRecordThreadRunning(false) is called or a read
     * returns a negative value.
     */
    private class RecordRunnable implements Runnable {
        private boolean mNeedAec = true;
        private AecHandler mAecHandler;

        /**
         * Volatile because stopRecord writes it from another thread while run() polls it on every
         * pass.
         */
        private volatile boolean mRecordThreadRunning = false;

        public RecordRunnable(boolean needAec) {
            BCLog.d(TAG, "RecordRunnable() called with: needAec = [" + needAec + "]");
            mNeedAec = needAec;
        }

        @Override
        public void run() {
            // The AecHandler is built and released on the record thread itself. It exists only
            // while this runnable runs.
            if (mNeedAec) {
                mAecHandler = new AecHandler();
            }
            if (mUseJniRecorder) {
                int readSize;
                ByteBuffer micBuf = JniAPI.nativeCreateBuffer(2048);
                ByteBuffer lpbBuf = JniAPI.nativeCreateBuffer(2048);
                byte[] micData = new byte[2048];
                byte[] lpbData = new byte[2048];
                while (mRecordThreadRunning) {
                    // Fills the two direct buffers with matching mic and loopback data and returns
                    // the byte count, 0 when nothing is ready, or a negative value on error.
                    readSize = JniAudio.aaudioRecorderRead(micBuf, lpbBuf);
                    if (readSize < 0) {
                        BCLog.e(TAG, "(run) --- read error readSize " + readSize);
                        break;
                    }
                    if (readSize == 0) {
                        // Backs off 10 ms when no data is ready, so the loop does not spin.
                        Utility.threadSleep(10);
                    } else {
                        // The position is reset before each copy because get advances it. Without
                        // the reset, later reads would copy from the wrong offset.
                        micBuf.position(0).limit(readSize);
                        micBuf.get(micData, 0, readSize);
                        lpbBuf.position(0).limit(readSize);
                        lpbBuf.get(lpbData, 0, readSize);

                        byte[] aecData;
                        if (mNeedAec) {
                            aecData = mAecHandler.echoCancellationByJni(micData, lpbData);
                        } else {
                            aecData = micData;
                        }

                        // The loudness figure is taken from the raw mic bytes. It is -1 unless
                        // readSize equals the 2048-byte array length, because getSoundValue
                        // rejects partial buffers.
                        if (mDelegate != null) {
                            mDelegate.recordDataUpdate(
                                    aecData, readSize, getSoundValue(micData, readSize));
                        }
                    }
                }
                // Reached both on a normal stop and after a read error, so the native buffers are
                // freed either way.
                JniAPI.nativeFreeBuffer(micBuf);
                JniAPI.nativeFreeBuffer(lpbBuf);
            } else {
                int readSize;
                byte[] readBuffer = new byte[mMinRecordBufferSize];
                while (mRecordThreadRunning) {
                    if (mAudioRecord == null) {
                        BCLog.e(TAG, "(run) --- mAudioRecord is null");
                        break;
                    }
                    // Blocking read of at most one minimum-size buffer.
                    readSize = mAudioRecord.read(readBuffer, 0, mMinRecordBufferSize);
                    if (readSize < 0) {
                        BCLog.e(TAG, "(run) --- read error readSize " + readSize);
                        break;
                    }
                    if (readSize > 0) {
                        handleRecordBuffer(readBuffer, readSize, mNeedAec);
                    }
                }
            }
            if (mNeedAec && mAecHandler != null) {
                mAecHandler.release();
            }
        }

        /**
         * Append mic and lpb data to RecordFile.
         */
        private void appendMicAndLpb(byte[] micData, byte[] lpbData) {
            mMicFile.appendBytes(micData);
            mLpbFile.appendBytes(lpbData);
        }

        private void appendAec(byte[] aecData) {
            mAecFile.appendBytes(aecData);
        }

        /**
         * Gathers mic bytes across reads and emits 2048-byte echo-cancelled blocks. For example,
         * with 640-byte reads the fourth read fills the block with its first 128 bytes, and its
         * other 512 bytes start the next block. Without AEC, each read is passed on unchanged.
         * soundValue comes from the whole current read and is reused for every block that read
         * completes.
         */
        private void handleRecordBuffer(byte[] readBuffer, int readSize, boolean needAec) {
            int readBufferLength = readBuffer.length;
            byte[] data_lpb;
            int aec_len = Math.min(readSize, readBufferLength);
            int soundValue = BCAudioRecord.this.getSoundValue(readBuffer, aec_len);

            if (mAecHandler != null && needAec) {
                for (int i = 0; i < aec_len; i++) {
                    mMicAecBuffer[mMicAecBufPos++] = readBuffer[i];
                    if (mMicAecBufPos == 2048) {
                        mMicAecBufPos = 0;
                        // Takes a queued far-end block if one exists. Otherwise it copies the
                        // partial far-end bytes into a zero-filled block and restarts that partial
                        // buffer, so mic blocks never wait for playback data.
                        if (mLpbOriginByte.isEmpty()) {
                            data_lpb = new byte[2048];
                            synchronized (mLpbAecBuffer) {
                                if (mLpbAecBufPos >= 0) {
                                    // copy buffer to data, or the mLpbAecBuffer may be changed
                                    System.arraycopy(mLpbAecBuffer, 0, data_lpb, 0, mLpbAecBufPos);
                                    mLpbAecBufPos = 0;
                                }
                            }
                        } else {
                            data_lpb = mLpbOriginByte.remove(0);
                        }
                        // The delegate receives the cancelled block with a fixed size of 2048.
                        byte[] data = mAecHandler.echoCancellationByJni(mMicAecBuffer, data_lpb);
                        if (mDelegate != null) {
                            mDelegate.recordDataUpdate(data, 2048, soundValue);
                        }
                    }
                }
            } else {
                if (mDelegate != null) {
                    mDelegate.recordDataUpdate(readBuffer, aec_len, soundValue);
                }
            }
        }

        public void setRecordThreadRunning(boolean recordThreadRunning) {
            mRecordThreadRunning = recordThreadRunning;
        }
    }

    /**
     * Starts with no recorder, no thread and no delegate. All of these are set up later by
     * initRecord and startRecord.
     */
    private BCAudioRecord(boolean useJniRecorder) {
        mUseJniRecorder = useJniRecorder;
        mAudioRecord = null;
        mSampleRate = 0;
        mChannelConfig = 0;
        mIsInit = false;
        mIsRecording = false;
        mRecordThread = null;
        mRecordRunnable = null;
        mDelegate = null;
    }

    /**
     * Always returns the instance that uses the AudioRecord path.
     */
    public static BCAudioRecord getRecorder() {
        if (singleton == null) {
            synchronized (BCAudioRecord.class) {
                if (singleton == null) {
                    singleton = new BCAudioRecord(false);
                }
            }
        }
        return singleton;
    }

    /**
     * Returns the instance whose path follows JniAudio.USE_JNI_AUDIO when it is first built.
     */
    public static BCAudioRecord getRecorderJni() {
        if (singleton_jni == null) {
            synchronized (BCAudioRecord.class) {
                if (singleton_jni == null) {
                    singleton_jni = new BCAudioRecord(JniAudio.USE_JNI_AUDIO);
                }
            }
        }
        return singleton_jni;
    }

    /**
     * Init Recorder
     *
     * @param channelConfig channel mode
     * @param encodeInt     int value of Encode mode (ENCODING_PCM_16BIT...)
     * @param sampleRateInt int value of SampleRate; (8KHz..)
     * @return -1: error return and use the default value, 0: successes
     */
    public int initRecord(int channelConfig, int encodeInt, int sampleRateInt) {
        // Returns 0 without applying the new arguments once initialized. Only stopRecord clears
        // mIsInit.
        if (mIsInit) {
            return 0;
        }
        mSampleRate = sampleRateInt;
        mChannelConfig = channelConfig;

        if (!mUseJniRecorder) {
            // The buffer size is the platform minimum for this format. The record loop reads this
            // many bytes at a time.
            mMinRecordBufferSize =
                    AudioRecord.getMinBufferSize(sampleRateInt, channelConfig, encodeInt);
            if (mAudioRecord == null) {
                try {
                    mAudioRecord =
                            new AudioRecord(
                                    AudioSource.VOICE_COMMUNICATION,
                                    mSampleRate,
                                    mChannelConfig,
                                    encodeInt,
                                    mMinRecordBufferSize);
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
            }

            int mAudioSessionId = mAudioRecord.getAudioSessionId();
            // The platform echo canceller is enabled when the device supports it. The noise
            // suppressor below is created but left disabled.
            if (AcousticEchoCanceler.isAvailable()) {
                mAcousticEchoCanceler = AcousticEchoCanceler.create(mAudioSessionId);
                if (mAcousticEchoCanceler != null) {
                    mAcousticEchoCanceler.setEnabled(true);
                }
            }
            if (NoiseSuppressor.isAvailable()) {
                mNoiseSuppressor = NoiseSuppressor.create(mAudioSessionId);
                if (mNoiseSuppressor != null) {
                    mNoiseSuppressor.setEnabled(false);
                }
            }
        }

        mIsInit = true;
        return 0;
    }

    /**
     * Start Recording
     *
     * @param channelConfig channel mode (CHANNEL_IN_MONO out CHANNEL_IN_STEREO)
     * @param encodeInt     int value of Encode mode (ENCODING_PCM_16BIT...)
     * @param sampleRateInt int value of SampleRate; (8KHz..)
     * @param delegate      dataUpdateDelegate
     * @return -1: error return and use the default value, 0: successes
     */
    public int startRecord(
            int channelConfig, int encodeInt, int sampleRateInt, IRecordDelegate delegate) {
        return startRecord(true, channelConfig, encodeInt, sampleRateInt, delegate);
    }

    public int startRecord(
            boolean needAec,
            int channelConfig,
            int recordEncodeType,
            int sampleRate,
            IRecordDelegate delegate) {
        BCLog.d(
                TAG,
                "startRecord() called with: "
                        + "needAec = ["
                        + needAec
                        + "], channelConfig = ["
                        + channelConfig
                        + "], recordEncodeType = ["
                        + recordEncodeType
                        + "], sampleRate = ["
                        + sampleRate
                        + "]");
        if (mIsRecording) {
            return 0;
        }

        mDelegate = delegate;
        // The delegate is stored before the permission probe, so it stays set even when the probe
        // fails.
        int recordState = getRecordState();
        if (recordState != STATE_SUCCESS) {
            return recordState;
        }
        if (!mIsInit) {
            int initValue = initRecord(channelConfig, recordEncodeType, sampleRate);
            if (initValue < 0) {
                BCLog.e(TAG, "(startRecord) --- init failed");
                return -1;
            }
        }
        // Set before the engine starts and reset on each failure branch below, so a failed start
        // leaves the instance startable again.
        mIsRecording = true;

        synchronized (this) {
            if (mUseJniRecorder) {
                int ret = JniAudio.aaudioRecorderStart(sampleRate, 1);
                if (ret != 0) {
                    BCLog.e("JniAudio.aaudioRecorderStart() failed.");
                    JniAudio.aaudioRecorderStop();
                    mIsRecording = false;
                    return -1;
                }
            } else if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                mIsRecording = false;
                return -1;
            } else {
                mAudioRecord.startRecording();
            }
            // Each start builds a new runnable and thread. The needAec choice is fixed for that
            // session.
            mRecordRunnable = new RecordRunnable(needAec);
            mRecordRunnable.setRecordThreadRunning(true);
            mRecordThread = new Thread(mRecordRunnable);
            mRecordThread.setPriority(Thread.MAX_PRIORITY);
            mRecordThread.start();
        }
        return 0;
    }

    public int getRecordState() {
        try {
            // A short-lived 44100 Hz recorder, used only to test that capture can start and return
            // data. It is released on every path that returns early.
            int minSize = AudioRecord.getMinBufferSize(44100, 16, 2) * 100;
            AudioRecord audioRecord =
                    new AudioRecord(
                            AudioSource.DEFAULT,
                            44100,
                            16,
                            AudioFormat.ENCODING_PCM_16BIT,
                            minSize);
            // 开始录制音频
            short[] point = new short[minSize / 100];
            try {
                audioRecord.startRecording();
            } catch (Exception e) {
                e.printStackTrace();
                audioRecord.release();
                BCLog.e(TAG, "startRecording Exception");
                return BCAudioRecord.STATE_NO_PERMISSION;
            }

            // 根据开始录音判断是否有录音权限
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
                audioRecord.release();
                BCLog.e(TAG, "AudioRecord is in RECORDSTATE_RECORDING");
                return BCAudioRecord.STATE_RECORDING;
            }

            // A read of zero or fewer samples is reported as STATE_NO_PERMISSION.
            int readSize = audioRecord.read(point, 0, point.length);
            if (readSize <= 0) {
                audioRecord.stop();
                audioRecord.release();
                BCLog.e(TAG, "readSize <= 0");
                return BCAudioRecord.STATE_NO_PERMISSION;
            } else {
                audioRecord.stop();
                audioRecord.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Also reached when construction or another step throws outside the inner try. That
        // exception is only printed, and the method still reports STATE_SUCCESS.
        return BCAudioRecord.STATE_SUCCESS;
    }

    /**
     * Stop Recording
     */
    public int stopRecord() {
        // A second stop, or a stop without a start, returns 0 at once.
        if (!mIsRecording) {
            return 0;
        }
        mIsRecording = false;
        synchronized (this) {
            if (!mUseJniRecorder && mAudioRecord == null) {
                return 0;
            }
            if (mRecordRunnable == null) {
                return 0;
            }
            // The thread is joined so its loop has ended before the recorder is stopped.
            mRecordRunnable.setRecordThreadRunning(false);
            // The join is skipped when stop is called from the record thread itself, for example
            // from the delegate. Joining itself would block forever.
            if (mRecordThread != null && mRecordThread != Thread.currentThread()) {
                try {
                    mRecordThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            // On the AudioRecord path, release() also frees the recorder. Clearing mIsInit then
            // makes the next start build a new one.
            if (mUseJniRecorder) {
                JniAudio.aaudioRecorderStop();
            } else {
                mAudioRecord.stop();
                release();
            }
            mIsInit = false;
        }
        // Clear buffer
        synchronized (mLpbAecBuffer) {
            // Drops queued and partial far-end data so a later session does not cancel against
            // stale playback. The mic accumulator position is not reset here.
            mLpbOriginByte.clear();
            mLpbAecBufPos = 0;
            return 0;
        }
    }

    /**
     * finishRecord record files, mark the files can be used.
     */
    private void finishRecordFiles() {
        mMicFile.finishRecord();
        mLpbFile.finishRecord();
        mAecFile.finishRecord();
    }

    public void release() {
        // Does nothing when there is no recorder. It also frees the effects attached to its
        // session.
        if (mAudioRecord == null) {
            return;
        }
        mAudioRecord.release();
        mAudioRecord = null;
        if(mAcousticEchoCanceler != null) {
            mAcousticEchoCanceler.release();
        }
        if(mNoiseSuppressor != null) {
            mNoiseSuppressor.release();
        }
    }

    /**
     * Get status of Recording
     *
     * @return TRUE for RECORDING / FALSE for not
     */
    public boolean getIsRecording() {
        return mIsRecording;
    }

    public void farEndBuffer(byte[] tempBuffer, int offsetInBytes, int sizeInBytes) {
        // If not recording, do nothing
        if (!mIsRecording) {
            return;
        }
        // Only the AudioRecord path with AEC consumes far-end blocks.
        RecordRunnable runnable = mRecordRunnable;
        // Far-end bytes are kept only for an AudioRecord session that runs with AEC. In all other
        // cases they are dropped.
        if (mUseJniRecorder || runnable == null || !runnable.mNeedAec) {
            return;
        }

        synchronized (mLpbAecBuffer) {
            for (int i = 0; i < sizeInBytes; i++) {
                // Requires offsetInBytes + sizeInBytes to be within tempBuffer. Each time 2048
                // bytes accumulate, a copy is queued and the partial buffer restarts at 0.
                mLpbAecBuffer[mLpbAecBufPos++] = tempBuffer[offsetInBytes + i];
                if (mLpbAecBufPos == 2048) {
                    mLpbAecBufPos = 0;
                    mLpbOriginByte.add(Arrays.copyOf(mLpbAecBuffer, 2048));
                }
            }
        }
    }

    public int getSoundValue(byte[] readBuffer, int readSize) {
        long sum = 0;
        double proportion;
        int soundValue;
        if (readBuffer == null) {
            BCLog.e(TAG, "(getSoundValue) --- readBuffer is null");
            return -1;
        } else if (readSize < readBuffer.length) {
            return -1;
        }

        // Squares each signed byte, so each term is between 0 and 16384. For example, 2048 bytes
        // all equal to 10 give a sum of 204800, a mean of 100, log10 of 2, and a result of 20.
        for (int i = 0; i < readSize; i++) {
            sum += readBuffer[i] * readBuffer[i];
        }
        if (sum == 0) {
            return -1;
        }
        proportion = (double) sum / readSize;
        soundValue = (int) (Math.log10(proportion) * 10);

        return soundValue;
    }

    public IRecordDelegate getDelegate() {
        return mDelegate;
    }
}
