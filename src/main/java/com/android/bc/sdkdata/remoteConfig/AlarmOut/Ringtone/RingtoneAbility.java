package com.android.bc.sdkdata.remoteConfig.AlarmOut.Ringtone;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Audio compression ability
 * 音频压缩能力
 */
public class RingtoneAbility
{
    /**
     * Audio track, Mono/Stereo
     * 声道，单声道/双声道
     */
    @IntDef({BC_SOUND_TRACK_MONO, BC_SOUND_TRACK_STEREO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BC_SOUND_TRACK_E
    {
    }
    /**
     * These are the values for eSoundTrack. The IntDef has source retention, so it only guides
     * lint and the IDE, and any int is accepted at runtime.
     */
    public static final int BC_SOUND_TRACK_MONO = 0;
    public static final int BC_SOUND_TRACK_STEREO = 1;

    /**
     * Audio Type, ADPCM/G711
     * 音频类型，ADPCM/G711
     */
    @IntDef({BC_AUDIO_TYPE_ADPCM, BC_AUDIO_TYPE_G711})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BC_AUDIO_TYPE_E
    {
    }
    /**
     * These are the values for eAudioType. Like the sound track constants, they are checked only
     * by tooling, never at runtime.
     */
    public static final int BC_AUDIO_TYPE_ADPCM = 0;
    public static final int BC_AUDIO_TYPE_G711 = 1;

    /**
     * Audio track
     * The value is BC_SOUND_TRACK_E
     * 声道
     * 取值范围：BC_SOUND_TRACK_E
     */
    public int eSoundTrack;

    /**
     * Audio Type
     * Possible values are BC_AUDIO_TYPE_E
     * 音频类型
     * 取值范围：BC_AUDIO_TYPE_E
     */
    public int eAudioType;

    /**
     * Friendly notice of transcoding, number of 20ms of Audio，
     * calculation method = 1000 / 20
     * ont Minute audio limits =  value * 60
     * 转码友情提示，每20毫秒含有的音频节点数，
     * 计算方法= 1000/20
     * 一分钟音频限制= value * 60
     */
    public int iLengthPerEncoder;

    /**
     * Original Sample, unit：(per second)
     * 原始采样，单位：（每秒）
     */
    public int iSampleRate;

    /**
     * Original Volume
     * 原始音量
     */
    public int iSamplePrecision;

    /**
     * Max Capacity, unit number
     * 最大容量，单位数
     */
    public int iMaxCapacity;
}
