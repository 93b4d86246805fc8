/*
 * Records up to ten seconds of microphone audio into a temporary PCM file, lets the user play it
 * back or re-record, sends the take to the device, and then saves it there under a typed name. On
 * entry it loads the channel's ringtone ability, and that ability's audio config sets the
 * recording format and the encoder settings. When a take ends with sending requested, it is
 * converted to ADTS-framed AAC if the channel supports AAC and then imported through the channel.
 * The flags isRecording and isRecordFinish decide what the start button and the playback circle
 * do, and the view state methods keep the UI in step with them.
 */
package com.android.bc.remoteConfig.doorbell;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_AUDIO_CONFIG_BEAN;
import com.android.bc.bean.channel.BC_AUDIO_FILE_INFO_BEAN;
import com.android.bc.component.BCAudioRecord;
import com.android.bc.component.BCFragment;
import com.android.bc.component.aec.AvcHandler;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.jna.BC_AUDIO_FILE_INFO;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.AudioPlayerUtil;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RecordSoundFragment extends BCFragment
{
    private static final String TAG = "RecordSoundFragment";

    /**
     * Length of a take in seconds; it sets both the countdown total (10 000 ms) and the number
     * shown in the tip text.
     */
    private static final int MAX_RECORD_DURATION = 10;

    private BCNavigationBar navigationBar;
    private Group auditionGroupTest;
    private Group auditionGroupText;
    /**
     * Content group that becomes visible once the ringtone ability has loaded; onResume checks its
     * visibility.
     */
    private Group LoadDingOther;
    private CustomEditText editText;
    private ImageView blueCircle;
    private TextView durationText;
    private TextView startButton;
    private TextView recordTip;
    private TextView durationUnitText;
    private ImageView auditionImageView;
    private TextView auditionTextView;
    private LoadDataView loadDataView;

    private BCAudioRecord audioRecord;
    /**
     * True once a take has ended. While it is set, the start button resets to a new take and the
     * circle plays the recording.
     */
    private boolean isRecordFinish;
    /**
     * Set by startRecordAnimation and cleared by stopRecord, so the start button knows whether to
     * start or stop.
     */
    private boolean isRecording;
    /**
     * Fixed temporary file name, so each new take replaces the previous one.
     */
    private String pcmFilePath;
    /**
     * Non-null only during a take; the recorder callback drops any data that arrives after
     * stopRecord closes it and sets it to null.
     */
    private FileOutputStream fileOutputStream = null;
    private CountDownTimer timer;
    private Channel channel;

    /**
     * Output path passed to the import call together with the source file; any old copy is deleted
     * before each import.
     */
    private String adPcmFilePath;
    /**
     * Assigned only when the channel supports AAC, in transformToAAC.
     */
    private String aacFilePath;
    /**
     * Created fresh for each take, and every recorded buffer goes through it before being written.
     */
    private AvcHandler avcHandler;
    /**
     * ADTS sampling-frequency index. transformToAAC sets it before encoding, and addADTStoPacket
     * reads it for every frame header.
     */
    private int sampleRateType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.record_sound_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        audioRecord = BCAudioRecord.getRecorder();

        // May be null, in which case getData and startRecord return without doing anything.
        channel = GlobalAppManager.getInstance().getEditChannel();

        initView(view);
        initListener();

        // Runs after initListener so the retry listener is already in place if loading fails.
        getData();
    }

    @Override
    public boolean onBackPressed()
    {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Cancelling stops onFinish from calling stopRecord after the fragment is destroyed; the
        // stream is closed in case a take was still being written.
        if (timer != null)
        {
            timer.cancel();
            //noinspection AssignmentToNull
            timer = null;
        }
        if (fileOutputStream != null)
        {
            try
            {
                fileOutputStream.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    private void initView(View view)
    {
        navigationBar = view.findViewById(R.id.navigation_bar);

        navigationBar.setLeftText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_cancel_button));
        navigationBar.setTitle(com.mcu.bralerex.R.string.remote_config_page_video_section_sound_label);
        navigationBar.setRightText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_save_button));
        // Save stays disabled until a take finishes; updateRightStatus turns it on later.
        navigationBar.setRightTextViewEnable(false);

        auditionGroupTest = view.findViewById(R.id.audition_group_test);
        auditionGroupText = view.findViewById(R.id.audition_group_text);
        editText = view.findViewById(R.id.input_name);
        blueCircle = view.findViewById(R.id.blue_circle);
        durationText = view.findViewById(R.id.sound_duration_text);
        durationUnitText = view.findViewById(R.id.duration_unit_text);
        startButton = view.findViewById(R.id.start_button);
        recordTip = view.findViewById(R.id.record_sound_tip);
        auditionTextView = view.findViewById(R.id.audition_tv);
        auditionImageView = view.findViewById(R.id.audition_img);

        String recordTipStr =
                String.format(Locale.getDefault(),
                              Utility.getResString(com.mcu.bralerex.R.string.alarm_siren_custom_settings_page_record_time_tip),
                              MAX_RECORD_DURATION);
        recordTip.setText(recordTipStr);

        loadDataView = view.findViewById(R.id.load_data_view);
        LoadDingOther = view.findViewById(R.id.load_data_no);
    }

    private void initListener()
    {
        navigationBar.setLeftClickListener(v -> onBackPressed());
        navigationBar.setRightClickListener(v -> saveRecord());

        // Only dims the button while it is pressed; returning false lets the click listener below
        // still fire.
        startButton.setOnTouchListener((v, event) ->
                                       {
                                           if (event != null && event.getAction() == MotionEvent.ACTION_DOWN)
                                           {
                                               startButton.setAlpha(0.4f);
                                           }
                                           else if (event != null &&
                                                    (event.getAction() == MotionEvent.ACTION_UP ||
                                                     event.getAction() == MotionEvent.ACTION_CANCEL))
                                           {
                                               startButton.setAlpha(1f);
                                           }
                                           return false;
                                       });
        startButton.setOnClickListener(v ->
                                       {
                                           // After a finished take, a tap stops any playback and
                                           // resets the UI. The old file stays until the next
                                           // startRecord deletes it.
                                           if (isRecordFinish)
                                           {
                                               if (AudioPlayerUtil.getInstance().IsPlaying())
                                               {
                                                   AudioPlayerUtil.getInstance().stop();
                                               }

                                               setRecordStartState();
                                           }
                                           else
                                           {
                                               // 录制还没完成，可开启或停止录制
                                               if (!isRecording)
                                               {
                                                   startRecord();
                                               }
                                               else
                                               {
                                                   stopRecord(true);
                                               }
                                           }
                                       });

        // The circle only reacts after a take has finished; during recording it does nothing.
        blueCircle.setOnClickListener(v ->
                                      {
                                          if (isRecordFinish)
                                          {
                                              // 录制完成的情况，可播放或停止播放
                                              blueCircle.setImageResource(R.drawable.shape_card_ring_gradient);
                                              auditionTextView.setText(com.mcu.bralerex.R.string.audition_button_sound_testing);

                                              BCLog.d(TAG, "initListener pcm file path: " + pcmFilePath);

                                              // 正在播放再次点击后停止播放
                                              if (AudioPlayerUtil.getInstance().IsPlaying())
                                              {
                                                  AudioPlayerUtil.getInstance().stop();
                                                  setRecordFinishState();
                                              }
                                              else
                                              {
                                                  // The prepared callback starts playback and shows
                                                  // the pause icon, the error callback only logs, and
                                                  // completion restores the finished state, which
                                                  // resets the icon and label.
                                                  AudioPlayerUtil.getInstance().startPlayPcm(
                                                                  pcmFilePath,
                                                                  mp ->
                                                                  {
                                                                      if (mp != null)
                                                                      {
                                                                          mp.start();
                                                                          auditionImageView.setImageResource(com.mcu.bralerex.R.drawable.audition_pause);
                                                                      }
                                                                  },
                                                                  (mp, what, extra) ->
                                                                  {
                                                                      BCLog.e(TAG,
                                                                                   "MediaPlayer is onError  what" +
                                                                                   what);
                                                                      return false;
                                                                  },
                                                                  mp -> setRecordFinishState());
                                              }
                                          }
                                      });
        loadDataView.setRetryListener(view -> getData());
    }

    /**
     * Shows the loader and fetches the ringtone ability in the background. Result 0 swaps in the
     * content group; any other result shows the failed state, whose retry calls this method again.
     */
    private void getData()
    {
        if (channel == null)
        {
            return;
        }

        setLoadDataView(true);
        loadDataView.setLoading();

        channel.postAsync(
                ()-> channel.remoteGetRingtoneAbility(),
                2222,
                (data, result, tag) ->
        {
            if (result != 0)
            {
                BCLog.e(TAG, "getData fail result: " + result);
                loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
                return;
            }
            BCLog.d(TAG, "getData success");
            loadDataView.stopLoading();
            setLoadDataView(false);
        });
    }

    /**
     * The two views are mutually exclusive: the loader while loading or failed, the content group
     * once data is ready.
     */
    private void setLoadDataView(boolean isReloadState)
    {
        if (isReloadState)
        {
            LoadDingOther.setVisibility(View.GONE);
            loadDataView.setVisibility(View.VISIBLE);
        }
        else
        {
            LoadDingOther.setVisibility(View.VISIBLE);
            loadDataView.setVisibility(View.GONE);
        }
    }

    private void startRecord()
    {
        // Without microphone permission the method shows a toast and stops before any file is
        // touched.
        if (!PermissionUtil.requestPermission(getActivity(),
                                              0,
                                              null))
        {
            BCLog.e(TAG, "startRecord: no record permission");
            Utility.showToast(com.mcu.bralerex.R.string.common_no_microphone_permission_dialog_message_for_record);
            return;
        }
        
        if (channel == null)
        {
            return;
        }

        pcmFilePath = LocalFilesManager.getInstance().getTempFolder() + "doorbell_sound.pcm";
        adPcmFilePath = LocalFilesManager.getInstance().getTempFolder() + "ad_custom_doorbell_sound.adpcm";

        // Deletes the previous take before the new stream is opened.
        File file = new File(pcmFilePath);
        if (file.exists())
        {
            boolean isDeleteSuccess = file.delete();
            BCLog.d(TAG, "startRecord, delete old pcm file result: " + isDeleteSuccess);
        }
        BCLog.d(TAG, "startRecord: " + file.hashCode());

        // 需要取铃声能力集中的数据
        try
        {
            // soundTrack 1 selects stereo and any other value mono; a precision of 8 selects 8-bit
            // and any other value 16-bit. For example, soundTrack 0, precision 16 and rate 16000
            // give mono 16-bit PCM at 16 kHz. A failure here falls through to the catch below.
            BC_AUDIO_CONFIG_BEAN audioCfg = channel.getChannelBean().getRingtoneAbility().getAudioCfg();
            int channelConfig = audioCfg.getSoundTrack() == 1 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
            int audioFormat = audioCfg.getSamplePrecision() == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;

            fileOutputStream = new FileOutputStream(pcmFilePath);

            avcHandler = new AvcHandler();

            int bStartResult = audioRecord.startRecord(
                    false,
                    channelConfig,
                    audioFormat,
                    audioCfg.getSampleRate(),
                    (audioData, length, pts) ->
                    {
                        // Guards against callbacks that arrive after stopRecord has closed the
                        // stream or stopped the recorder.
                        if (fileOutputStream == null)
                        {
                            return;
                        }

                        if (!audioRecord.getIsRecording())
                        {
                            return;
                        }

                        if (avcHandler != null)
                        {
                            audioData = avcHandler.avcAdapterWithLength(audioData, length);
                        }

                        // Zero and -1 lengths are skipped. Otherwise the first length bytes of the
                        // processed buffer are appended to the PCM file.
                        if (length != 0 && length != -1)
                        {
                            try
                            {
                                fileOutputStream.write(audioData, 0, length);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    });

            // A negative result aborts the take; -2 and -3 also show the microphone permission
            // toast.
            if (bStartResult < 0)
            {
                BCLog.e(TAG, "startRecord fail: " + bStartResult);
                if (bStartResult == -2 || bStartResult == -3)
                {
                    Utility.showToast(com.mcu.bralerex.R.string.common_no_microphone_permission_dialog_message_android);
                }
                stopRecord(false);
                return;
            }

            // The UI changes first, then the countdown starts, and that also sets isRecording.
            setRecordingState();

            startRecordAnimation();

        }
        catch (Exception e)
        {
            e.printStackTrace();
            stopRecord(false);
        }
    }

    /**
     * pcm转aac编码
     * @throws IOException
     */
    private void transformToAAC() throws IOException
    {
        // 不支持AAC音频的设备不用转码
        if (!channel.isSupportAACAudio())
        {
            // aacFilePath is left unchanged here, and sendAudioToBoard uploads the PCM file
            // instead.
            return;
        }

        aacFilePath = LocalFilesManager.getInstance().getTempFolder() + "doorbell_sound.aac";

        File file = new File(aacFilePath);
        if (file.exists())
        {
            boolean isDeleteSuccess = file.delete();
            BCLog.d(TAG, "transformToAAC, delete old aac file result: " + isDeleteSuccess);
        }

        MediaCodec mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

        BC_AUDIO_CONFIG_BEAN configBean = channel.getChannelBean().getRingtoneAbility().getAudioCfg();
        // soundTrack 0 gives one channel and 1 gives two; any other value keeps the default of
        // one.
        int channelCount = 1;
        switch (configBean.getSoundTrack())
        {
            case 0: // mono
                channelCount = 1;
                break;

            case 1: // stereo
                channelCount = 2;
                break;
        }
        // Must be set before the loop below, because addADTStoPacket reads it for each encoded
        // frame.
        sampleRateType = ADTSUtils.getSampleRateType(configBean.getSampleRate());

        MediaFormat mediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, configBean.getSampleRate(), channelCount);
        // AAC-LC at 32 kbit/s; the 16384-byte input limit is well above the 1024-byte chunks fed
        // in below.
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 32000);
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384);

        mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mediaCodec.start();

        FileOutputStream fileOutputStream = new FileOutputStream(aacFilePath);

        FileInputStream fileInputStream = new FileInputStream(pcmFilePath);
        BufferedInputStream inputStream = new BufferedInputStream(fileInputStream);
        byte[] tempBuffer = new byte[1024];

        int readRet;
        boolean isFinish = false;
        boolean isOutputDone = false;

        // Each pass feeds at most one input chunk and then drains every output buffer that is
        // ready, until an output buffer carries the end-of-stream flag.
        while (!isOutputDone)
        {
            // Once end-of-stream has been queued, no more input buffers are requested; -1 skips
            // straight to draining.
            int inputIndex = isFinish ? -1 : mediaCodec.dequeueInputBuffer(10000);

            // 送编码器的有效数据
            if (inputIndex >= 0)
            {
                ByteBuffer inputBuffer = mediaCodec.getInputBuffer(inputIndex);
                if (inputBuffer != null)
                {
                    inputBuffer.clear();
                    // Reads up to 1024 bytes. A positive count is queued as data with that size;
                    // end of file queues an empty buffer flagged end-of-stream.
                    readRet = inputStream.read(tempBuffer);
                    if (readRet > 0 )
                    {
                        inputBuffer.put(tempBuffer);

                        mediaCodec.queueInputBuffer(
                                inputIndex,
                                0,
                                readRet,
                                0,
                                0);
                    }
                    else
                    {
                        mediaCodec.queueInputBuffer(
                                inputIndex,
                                0,
                                0,
                                0,
                                MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        isFinish = true;
                    }
                }
            }

            // 从编码器中取出数据，同时在编码器当中释放掉这帧数据
            int outputIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000);
            while (outputIndex >= 0)
            {
                ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(outputIndex);
                // Zero-size outputs get no frame written, but they are still released below.
                if (outputBuffer != null && bufferInfo.size > 0)
                {
                    // Each frame is the encoder payload plus a 7-byte ADTS header, so a 200-byte
                    // payload gives a 207-byte frame.
                    int packetLen = bufferInfo.size + 7;

                    // Limits the buffer to exactly this payload before it is copied out.
                    outputBuffer.position(bufferInfo.offset);
                    outputBuffer.limit(bufferInfo.size + bufferInfo.offset);

                    byte[] audioFrame = new byte[packetLen];
                    addADTStoPacket(audioFrame, packetLen);

                    // The payload goes in after the 7 header bytes that addADTStoPacket has
                    // already filled.
                    outputBuffer.get(audioFrame, 7, bufferInfo.size);
                    outputBuffer.clear();

                    fileOutputStream.write(audioFrame, 0, packetLen);
                }

                // The buffer is handed back to the codec before the end-of-stream check, so the
                // last one is released too.
                mediaCodec.releaseOutputBuffer(outputIndex, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
                {
                    isOutputDone = true;
                    break;
                }
                outputIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);

            }
        }

        fileOutputStream.close();
        inputStream.close();

        mediaCodec.stop();
        mediaCodec.release();
    }

    // Add ADTS header at the beginning of each and every AAC packet.
    // This is needed as MediaCodec encoder generates a packet of raw
    // AAC data.
    //
    // Note the packetLen must count in the ADTS header itself.
    private void addADTStoPacket(byte[] packet, int packetLen)
    {
        // AAC-LC object type; the header stores it as profile - 1.
        int profile = 2; //AAC LC
        int freqIdx = sampleRateType;
        // Uses the same soundTrack mapping as transformToAAC, so the header matches the encoder's
        // channel count.
        int chanCfg = 1;

        BC_AUDIO_CONFIG_BEAN configBean = channel.getChannelBean().getRingtoneAbility().getAudioCfg();
        switch (configBean.getSoundTrack())
        {
            case 0: // mono
                chanCfg = 1;
                break;

            case 1: // stereo
                chanCfg = 2;
                break;
        }

        // Bytes 0 and 1 carry the 12-bit ADTS sync word of all ones. 0xF9 also marks MPEG-2, layer
        // 0 and no CRC, which is why the header is 7 bytes.
        packet[0] = (byte)0xFF;
        packet[1] = (byte)0xF9;
        // With profile 2, index 8 for 16000 Hz and mono: (1 << 6) + (8 << 2) + 0 = 96, i.e. 0x60.
        packet[2] = (byte)(((profile-1)<<6) + (freqIdx<<2) +(chanCfg>>2));
        // The 13-bit frame length is split across bytes 3 to 5. For 207 bytes, byte 3 gets (1 <<
        // 6) + (207 >> 11) = 64 and byte 4 gets (207 & 0x7FF) >> 3 = 25.
        packet[3] = (byte)(((chanCfg&3)<<6) + (packetLen>>11));
        packet[4] = (byte)((packetLen&0x7FF) >> 3);
        // For 207, (7 << 5) + 0x1F = 255. Together with 0xFC in byte 6, this writes buffer
        // fullness 0x7FF and a raw-block count of 0, meaning one AAC block per frame.
        packet[5] = (byte)(((packetLen&7)<<5) + 0x1F);
        packet[6] = (byte)0xFC;
    }

    public static class ADTSUtils
    {
        /**
         * Standard ADTS sampling-frequency indexes, keyed by the rate as a decimal string; only
         * these thirteen rates have an entry.
         */
        private static Map<String, Integer> SAMPLE_RATE_TYPE = new HashMap<>();
        static
        {
            SAMPLE_RATE_TYPE.put("96000", 0);
            SAMPLE_RATE_TYPE.put("88200", 1);
            SAMPLE_RATE_TYPE.put("64000", 2);
            SAMPLE_RATE_TYPE.put("48000", 3);
            SAMPLE_RATE_TYPE.put("44100", 4);
            SAMPLE_RATE_TYPE.put("32000", 5);
            SAMPLE_RATE_TYPE.put("24000", 6);
            SAMPLE_RATE_TYPE.put("22050", 7);
            SAMPLE_RATE_TYPE.put("16000", 8);
            SAMPLE_RATE_TYPE.put("12000", 9);
            SAMPLE_RATE_TYPE.put("11025", 10);
            SAMPLE_RATE_TYPE.put("8000", 11);
            SAMPLE_RATE_TYPE.put("7350", 12);
        }

        public static int getSampleRateType(int sampleRate)
        {
            // Turns the int into its decimal string to match the keys, so 16000 looks up "16000"
            // and returns 8.
            return SAMPLE_RATE_TYPE.get(sampleRate + "");
        }
    }

    private void startRecordAnimation()
    {
        // The timer is built only once and reused for every later take; it ticks every 10 ms.
        final int totalTime = MAX_RECORD_DURATION * 1000;
        if (null == timer)
        {
            timer = new CountDownTimer(totalTime, 10)
            {
                @Override
                public void onTick(long millisUntilFinished)
                {
                    // Shows the remaining seconds to two decimals. With 7250 ms left, (10000 -
                    // 7250) / 1000 = 2.75, so it shows "7.25".
                    float currentTime = totalTime - millisUntilFinished;
                    currentTime /= 1000;

                    String out = String.format(Locale.getDefault(), "%.2f", MAX_RECORD_DURATION - currentTime);
                    durationText.setText(out);
                }

                @Override
                public void onFinish()
                {
                    // When time runs out, the take is stopped and sent to the device, just like
                    // tapping finish.
                    stopRecord(true);
                    auditionTextView.setText(Utility.getResString(com.mcu.bralerex.R.string.alarm_siren_custom_settings_page_audition_button));
                }
            };
        }

        timer.start();
        isRecording = true;
    }

    private void stopRecord(boolean isSaveBoard)
    {
        // The recorder's own state is the guard, so calls from the button, the timer and
        // onFragmentInVisible act only once per take.
        if (!audioRecord.getIsRecording())
        {
            return;
        }

        audioRecord.stopRecord();
        if (fileOutputStream != null)
        {
            try
            {
                fileOutputStream.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // Setting it to null makes late recorder callbacks drop their data instead of writing
            // to a closed stream.
            fileOutputStream = null;
        }

        isRecording = false;
        setRecordFinishState();
        if (timer != null)
        {
            timer.cancel();
        }

        // Only a finished take that should be kept is converted and uploaded. A conversion failure
        // shows a toast and skips the upload, while the UI stays in the finished state.
        if (isSaveBoard)
        {
            try
            {
                transformToAAC();
            }
            catch (Exception e)
            {
                BCLog.e(TAG, "转成aac音频失败" + e);
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                return;
            }

            sendAudioToBoard();
        }
    }

    private void setRecordStartState()
    {
        // Resets the circle, texts and colours for a new take; "10.00" matches
        // MAX_RECORD_DURATION.
        blueCircle.setImageResource(R.drawable.shape_circle_with_blue_ring);

        auditionGroupText.setVisibility(View.VISIBLE);
        recordTip.setVisibility(View.VISIBLE);

        auditionGroupTest.setVisibility(View.GONE);

        durationText.setText("10.00");

        navigationBar.setRightTextViewEnable(false);

        durationText.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_primary));
        durationUnitText.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_primary));
        startButton.setText(Utility.getResString(com.mcu.bralerex.R.string.alarm_siren_custom_settings_page_tap_to_start_record));

        isRecordFinish = false;
    }

    /**
     * Only the visuals change here; isRecording is set later, in startRecordAnimation.
     */
    private void setRecordingState()
    {
        recordTip.setVisibility(View.VISIBLE);
        blueCircle.setImageResource(R.drawable.gradient_blue_dot);

        durationText.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.white));
        durationUnitText.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.white));
        startButton.setText(Utility.getResString(com.mcu.bralerex.R.string.common_view_finish));
    }

    private void setRecordFinishState()
    {
        recordTip.setVisibility(View.GONE);

        auditionGroupText.setVisibility(View.GONE);
        auditionGroupTest.setVisibility(View.VISIBLE);
        auditionImageView.setImageResource(com.mcu.bralerex.R.drawable.audition_icon);
        auditionTextView.setText(Utility.getResString(com.mcu.bralerex.R.string.alarm_siren_custom_settings_page_audition_button));

        blueCircle.setImageResource(R.drawable.shape_card_ring_gradient);
        startButton.setText(Utility.getResString(com.mcu.bralerex.R.string.alarm_siren_custom_settings_page_rerecord_button));

        // Set before updateRightStatus so Save can turn on once no progress is running.
        isRecordFinish = true;

        updateRightStatus();
    }

    /**
     * 录制完音频设置到设备上
     */
    private void sendAudioToBoard()
    {
        // While the upload runs, Save and the start button are disabled so the take cannot be
        // changed or saved halfway.
        navigationBar.showProgress();
        navigationBar.setRightTextViewEnable(false);
        startButton.setAlpha(0.4f);
        startButton.setEnabled(false);

        File file = new File(adPcmFilePath);
        if (file.exists())
        {
            boolean isDeleteSuccess = file.delete();
            BCLog.d(TAG, "sendAudioToBoard isDeleteSuccess: " + isDeleteSuccess);
        }

        BCLog.d(TAG, "sendAudioToBoard: pcmFilePath:" + pcmFilePath);
        BCLog.d(TAG, "sendAudioToBoard: adPcmFilePath；" + adPcmFilePath);

        // 支持AAC的设备传AAC文件，否则传PCM文件
        String originFilePath = channel.isSupportAACAudio()? aacFilePath : pcmFilePath;
        channel.postAsync(
                () -> channel.remoteImportRingtone(originFilePath, adPcmFilePath),
                2215,
                (data, result, tag) ->
        {
            navigationBar.stopProgress();
            startButton.setAlpha(1f);
            startButton.setEnabled(true);
            if (result != 0)
            {
                BCLog.e(TAG, "sendAudioToBoard result: " + result);
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                // After a failed import the take is dropped and the UI returns to the start state.
                setRecordStartState();
                return;
            }

            // The progress has stopped by now, so Save turns on because the take is finished.
            updateRightStatus();
        }, 40);
    }

    /**
     * 保存自定义的音频
     */
    private void saveRecord()
    {
        // If the name field rejects its content, nothing is sent.
        if (!editText.filterEditText())
        {
            return;
        }

        navigationBar.showProgress();

        channel.postAsync(
                ()->
                {
                    BC_AUDIO_FILE_INFO_BEAN audioBean = new BC_AUDIO_FILE_INFO_BEAN();
                    // The format written here must match the file uploaded in sendAudioToBoard:
                    // AAC when supported, PCM otherwise.
                    audioBean.setFileType(1);
                    audioBean.setFileName(editText.getText().toString());

                    // 按设备是否支持AAC设置音频格式
                    if (channel.isSupportAACAudio())
                    {
                        ((BC_AUDIO_FILE_INFO) audioBean.origin).iFormat = AudioMessageDataBean.AUDIO_FORMAT_AAC;
                    }
                    else
                    {
                        ((BC_AUDIO_FILE_INFO) audioBean.origin).iFormat = AudioMessageDataBean.AUDIO_FORMAT_PCM;
                    }

                    return channel.remoteSaveAudioFile(audioBean);
                },
                2308,
                (data, result, tag) ->
        {
            if (result != 0)
            {
                BCLog.e(TAG, "saveRecord resultCallback: " + result);
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                navigationBar.stopProgress();
                return;
            }

            navigationBar.stopProgress();
            // After a successful save the fragment closes.
            onBackPressed();
        });
    }

    /**
     * 退到后台停止录制和声音
     */
    @Override
    protected void onFragmentInVisible()
    {
        super.onFragmentInVisible();

        AudioPlayerUtil.getInstance().stop();
        // Passing false stops the take without converting or uploading it, although the UI still
        // moves to the finished state.
        stopRecord(false);
    }

    public void updateRightStatus()
    {
        // Save stays off while an upload or save is running. When nothing is running it turns on
        // only for a finished take; otherwise it is left unchanged.
        if (navigationBar.getProgressIsRunning())
        {
            navigationBar.setRightTextViewEnable(false);
        }
        else if (isRecordFinish)
        {
            navigationBar.setRightTextViewEnable(true);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Once the ability has loaded, returning to the page resets the UI to a fresh take.
        if (LoadDingOther.getVisibility() == View.VISIBLE)
        {
            setRecordStartState();
        }
    }
}
