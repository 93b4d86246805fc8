/*
 * Holds one audio frame: a byte buffer with its valid length, a presentation timestamp, a sample
 * rate (default 16000), a channel count (default 1) and a stream type (default 3). The buffer has
 * room for AUDIO_DATA_MAX_LENGTH + 1 bytes, but putDataWithByteBuffer accepts at most
 * AUDIO_DATA_MAX_LENGTH.
 */
package com.android.bc.devicemanager;

import java.io.Serializable;

public class BCAudioData implements Cloneable, Serializable
{
    public static final int AUDIO_DATA_MAX_LENGTH = 4 * 1024;

    private byte[] mMedia = new byte[AUDIO_DATA_MAX_LENGTH + 1];
    private int mLength = 0;
    private long mPts = 0;
    private int mSampleRate = 16000;
    private int mChannels = 1;
    private int mStreamType = 3;

    public BCAudioData()
    {

    }

    @Override
    public Object clone()
    {
        BCAudioData data = null;
        try
        {
            // super.clone would share the byte array, so the copy gets its own buffer and only the
            // valid-length bytes are copied into it.
            data = (BCAudioData)super.clone();
            data.setMedia(new byte[AUDIO_DATA_MAX_LENGTH + 1]);
            data.putDataWithByteBuffer(getMedia(), getLength());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return data;
    }

    public void putDataWithByteBuffer( byte[] stream,int length )
    {
        if ( null == stream ) {
            return ;
        }

        // Out-of-range lengths are ignored, as a null stream is, and the old data and length stay
        // in place; stream must hold at least length bytes or arraycopy throws.
        if ( length > AUDIO_DATA_MAX_LENGTH || length < 0 ) {
            return ;
        }

        System.arraycopy(stream, 0, mMedia, 0, length);
        mLength = length;
    }

    public int getChannels()
    {
        return mChannels;
    }

    public int getLength()
    {
        return mLength;
    }

    public byte[] getMedia()
    {
        return mMedia;
    }

    public long getPts()
    {
        return mPts;
    }

    public int getSampleRate()
    {
        return mSampleRate;
    }

    public int getStreamType()
    {
        return mStreamType;
    }

    public void setChannels(int channels)
    {
        mChannels = channels;
    }

    public void setMedia(byte[] stream)
    {
        mMedia = stream;
    }

    public void setPts(long pts)
    {
        mPts = pts;
    }

    public void setSampleRate(int sampleRate)
    {
        mSampleRate = sampleRate;
    }

    public void setStreamType(int streamType)
    {
        mStreamType = streamType;
    }
}
