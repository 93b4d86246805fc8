package com.android.bc.util;

import android.graphics.Bitmap;

import com.bc.library.BCLog;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes bitmaps as the frames of a GIF89a: start(stream), optional setDelay/setRepeat, one
 * addFrame per frame, then finish(). Colors are mapped to a fixed 256-color palette (3 bits red,
 * 3 bits green, 2 bits blue) shared by all frames, and the frames are LZW compressed. The first
 * frame's size is the size of the whole picture. The stream is flushed by finish, not closed.
 */
public class AnimatedGifEncoder {
    private static final String TAG = "AnimatedGifEncoder";

    private static final int MAX_CODE_COUNT = 4096;
    private static final int MAX_CODE_SIZE = 12;

    private OutputStream mOut;
    private boolean mStarted;
    private boolean mFirstFrame = true;
    /**
     * In hundredths of a second.
     */
    private int mDelay;
    /**
     * -1 writes no loop extension (the GIF plays once); 0 loops forever.
     */
    private int mRepeat = -1;

    /**
     * Milliseconds each following frame is shown.
     */
    public void setDelay(int ms) {
        mDelay = Math.round(ms / 10.0f);
    }

    /**
     * How many times the GIF plays again: 0 is forever, -1 (the default) once. Only takes effect
     * before the first frame.
     */
    public void setRepeat(int repeat) {
        mRepeat = repeat;
    }

    public boolean start(OutputStream os) {
        if (os == null) {
            return false;
        }
        mOut = os;
        mFirstFrame = true;
        try {
            writeString("GIF89a");
            mStarted = true;
        } catch (IOException e) {
            BCLog.e(TAG, "start: " + e);
            mStarted = false;
        }
        return mStarted;
    }

    public boolean addFrame(Bitmap bitmap) {
        if (bitmap == null || !mStarted) {
            return false;
        }
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (mFirstFrame) {
                writeLogicalScreen(width, height);
                if (mRepeat >= 0) {
                    writeLoopExtension();
                }
                mFirstFrame = false;
            }
            writeGraphicControlExtension();
            writeImageDescriptor(width, height);
            writePixels(getIndexedPixels(bitmap));
            return true;
        } catch (IOException e) {
            BCLog.e(TAG, "addFrame: " + e);
            return false;
        }
    }

    public boolean finish() {
        if (!mStarted) {
            return false;
        }
        mStarted = false;
        try {
            mOut.write(0x3b);
            mOut.flush();
            return true;
        } catch (IOException e) {
            BCLog.e(TAG, "finish: " + e);
            return false;
        }
    }

    private void writeLogicalScreen(int width, int height) throws IOException {
        writeShort(width);
        writeShort(height);
        // Global color table of 256 entries, 8 bits per primary.
        mOut.write(0x80 | 0x70 | 0x07);
        mOut.write(0);
        mOut.write(0);
        for (int i = 0; i < 256; i++) {
            mOut.write(((i >> 5) & 0x07) * 255 / 7);
            mOut.write(((i >> 2) & 0x07) * 255 / 7);
            mOut.write((i & 0x03) * 255 / 3);
        }
    }

    private void writeLoopExtension() throws IOException {
        mOut.write(0x21);
        mOut.write(0xff);
        mOut.write(11);
        writeString("NETSCAPE2.0");
        mOut.write(3);
        mOut.write(1);
        writeShort(mRepeat);
        mOut.write(0);
    }

    private void writeGraphicControlExtension() throws IOException {
        mOut.write(0x21);
        mOut.write(0xf9);
        mOut.write(4);
        mOut.write(0);
        writeShort(mDelay);
        mOut.write(0);
        mOut.write(0);
    }

    private void writeImageDescriptor(int width, int height) throws IOException {
        mOut.write(0x2c);
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        mOut.write(0);
    }

    private static byte[] getIndexedPixels(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] indexed = new byte[argb.length];
        for (int i = 0; i < argb.length; i++) {
            int color = argb[i];
            int r = (color >> 16) & 0xff;
            int g = (color >> 8) & 0xff;
            int b = color & 0xff;
            indexed[i] = (byte) (((r >> 5) << 5) | ((g >> 5) << 2) | (b >> 6));
        }
        return indexed;
    }

    /**
     * LZW with 8-bit pixels: codes start at 9 bits and grow to 12; when the table is full a clear
     * code starts a new one.
     */
    private void writePixels(byte[] pixels) throws IOException {
        final int clearCode = 256;
        final int endCode = 257;
        mOut.write(8);
        BlockWriter writer = new BlockWriter();
        Map<Integer, Integer> table = new HashMap<>();
        int codeSize = 9;
        int nextCode = endCode + 1;
        writer.writeCode(clearCode, codeSize);
        if (pixels.length > 0) {
            int prefix = pixels[0] & 0xff;
            for (int i = 1; i < pixels.length; i++) {
                int pixel = pixels[i] & 0xff;
                int key = (prefix << 8) | pixel;
                Integer code = table.get(key);
                if (code != null) {
                    prefix = code;
                    continue;
                }
                writer.writeCode(prefix, codeSize);
                if (nextCode < MAX_CODE_COUNT) {
                    if (nextCode == (1 << codeSize) && codeSize < MAX_CODE_SIZE) {
                        codeSize++;
                    }
                    table.put(key, nextCode++);
                } else {
                    writer.writeCode(clearCode, codeSize);
                    table.clear();
                    codeSize = 9;
                    nextCode = endCode + 1;
                }
                prefix = pixel;
            }
            writer.writeCode(prefix, codeSize);
        }
        writer.writeCode(endCode, codeSize);
        writer.finish();
    }

    private void writeShort(int value) throws IOException {
        mOut.write(value & 0xff);
        mOut.write((value >> 8) & 0xff);
    }

    private void writeString(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            mOut.write((byte) s.charAt(i));
        }
    }

    /**
     * Packs codes least significant bit first into data sub-blocks of at most 255 bytes.
     */
    private class BlockWriter {
        private final byte[] mBlock = new byte[255];
        private int mBlockSize;
        private int mBits;
        private int mBitCount;

        void writeCode(int code, int size) throws IOException {
            mBits |= code << mBitCount;
            mBitCount += size;
            while (mBitCount >= 8) {
                writeByte(mBits & 0xff);
                mBits >>>= 8;
                mBitCount -= 8;
            }
        }

        void finish() throws IOException {
            if (mBitCount > 0) {
                writeByte(mBits & 0xff);
                mBits = 0;
                mBitCount = 0;
            }
            if (mBlockSize > 0) {
                flushBlock();
            }
            mOut.write(0);
        }

        private void writeByte(int b) throws IOException {
            mBlock[mBlockSize++] = (byte) b;
            if (mBlockSize == mBlock.length) {
                flushBlock();
            }
        }

        private void flushBlock() throws IOException {
            mOut.write(mBlockSize);
            mOut.write(mBlock, 0, mBlockSize);
            mBlockSize = 0;
        }
    }
}
