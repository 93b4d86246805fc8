/*
 * Native code fills a snapshot with a video section (codec, decoder, video info, bitrate, cache,
 * three frame rates and two drop counters), followed by an audio section (codec, decoder, audio
 * info, bitrate, cache and play rate). The nested structures take their places in the order
 * getFieldOrder lists, so every offset depends on the sizes of those nested types. There is no
 * value constructor, so an instance starts empty or is mapped onto native memory through the
 * Pointer constructor.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * The video/audio streaming play status information
 */
@SuppressWarnings("unused")
public class BC_STREAM_PLAY_INFO extends Structure {

    public int videoCodec;

    /**
     * video decoder info
     */
    public BC_MEDIA_DECODER_INFO videoDecoderInfo;
    public BC_VIDEO_INFO videoInfo;
    public BC_BITRATE_INFO videoBitRateKbps;
    public BC_STREAM_CACHE_INFO videoCacheInfo;

    public BC_FRAMERATE_INFO videoStreamRate;
    public BC_FRAMERATE_INFO videoDecodeRate;
    public BC_FRAMERATE_INFO videoRenderRate;
    /**
     * Two 64-bit counters sit between the three video frame-rate structures and audioCodec, and
     * they shift every audio field's offset.
     */
    public long videoDropDecodeFrames;
    public long videoDropStreamPkts;

    public int audioCodec;

    /**
     * audio decoder info
     */
    public BC_MEDIA_DECODER_INFO audioDecoderInfo;
    public BC_AUDIO_INFO audioInfo;
    public BC_BITRATE_INFO audioBitRateKbps;
    public BC_STREAM_CACHE_INFO audioCacheInfo;
    public BC_FRAMERATE_INFO audioPlayRate;

    public BC_STREAM_PLAY_INFO() {
    }

    public BC_STREAM_PLAY_INFO(Pointer peer) {
        super(peer);
    }

    @Override
    protected List<?> getFieldOrder() {
        // All sixteen field names are listed here. A public field added to the class but missing
        // from this list makes JNA fail when it computes the layout.
        return Arrays.asList("videoCodec", "videoDecoderInfo", "videoInfo", "videoBitRateKbps",
                "videoCacheInfo", "videoStreamRate", "videoDecodeRate", "videoRenderRate",
                "videoDropDecodeFrames", "videoDropStreamPkts", "audioCodec", "audioDecoderInfo",
                "audioInfo", "audioBitRateKbps", "audioCacheInfo", "audioPlayRate");
    }

    public static class ByReference extends BC_STREAM_PLAY_INFO implements Structure.ByReference {
    }

    public static class ByValue extends BC_STREAM_PLAY_INFO implements Structure.ByValue {
    }
}
