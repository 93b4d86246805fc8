/*
 * Holds one decoded video frame as CPU-side YUV planes, together with the per-frame metadata block
 * that arrives with it. It turns that frame into bitmaps, AI overlay shapes and JPEG snapshots.
 * The constructor sizes the Y and UV buffers from the first frame descriptor, and putFrame refills
 * those same buffers for later frames of equal size, stripping row padding. Both copy the metadata
 * into a native-backed structure, so overlay getters and getRotate follow the latest putFrame.
 * Snapshot methods convert pixels and read rotation on the calling thread, then scale, rotate,
 * encode and write on a static four-thread pool, reporting through the listener from that thread.
 */
package com.android.bc.bcsurface;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.android.bc.global.ICallbacks;
import com.android.bc.jna.BC_AI_INFO;
import com.android.bc.jna.BC_AI_OBJ;
import com.android.bc.jna.BC_TLV_DATA;
import com.android.bc.jna.BC_TLV_SMART_AI_COM;
import com.android.bc.jna.BC_TLV_SMART_AI_ITEM;
import com.android.bc.jna.RENDER_FRAME_DESC;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.api.JniAPI;
import com.bc.library.extension.StructureExtKt;
import com.bc.library.util.BitmapUtils;
import com.bralerex.devices.bean.SmartAiObjectBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Buffer sizes are fixed at construction, so an instance can only ever hold frames of its original
 * width and height.
 */
public class YUVFrameData {
    private static final String TAG = YUVFrameData.class.getSimpleName();
    /**
     * Zero means nothing recorded yet, and putFrame overwrites it while it is zero. A stream whose
     * first pts is 0 therefore records the first non-zero pts instead.
     */
    private long mFirstPts = 0;
    private long mPts;
    /**
     * Luma bytes, width*height long, with any source row padding removed.
     */
    private final ByteBuffer mYData;
    /**
     * Plane 1 followed by plane 2. Sized half of the luma size, or the full luma size for format
     * 4. For example, 1280x720 gives 460800 bytes, or 921600 for format 4.
     */
    private final ByteBuffer mUVData;
    /**
     * Holds the construction time until setUtc is called.
     */
    private final Date mDate = new Date();
    private final Type mType;
    private final int mWidth;
    private final int mHeight;
    private int mYUVType;
    private int mStreamType;
    private SmartAiObjectBean[] mSmartAiObjects;
    /**
     * Native-backed copy of the frame metadata. The AI, rotation and fishInfo getters read from
     * it, and it keeps its last values when a frame carries no metadata.
     */
    private final BC_TLV_DATA mTlvData = new BC_TLV_DATA();
    /**
     * Static, so every instance shares one pool, created on the first getExecutor call.
     */
    private static ExecutorService mSnapFixedThreadPool;
    private boolean mNeedDrawAIRect = false;
    private boolean mNeedDrawSmartAi = true;

    /**
     * Only sizes the buffers and copies metadata; pixels stay zero until the first putFrame. The
     * stream type starts at 1.
     */
    public YUVFrameData(Type type, RENDER_FRAME_DESC frameDesc) {
        mType = type;
        mStreamType = 1;
        mWidth = frameDesc.video.width;
        mHeight = frameDesc.video.height;
        mYUVType = frameDesc.video.format;
        mYData = ByteBuffer.allocate(frameDesc.video.width * frameDesc.video.height);
        if (4 == mYUVType){
            mUVData = ByteBuffer.allocate(frameDesc.video.width * frameDesc.video.height);
        }else {
            mUVData = ByteBuffer.allocate((frameDesc.video.width * frameDesc.video.height) / 2);
        }
        copyTlvDataIfNecessary(frameDesc);
    }

    public void putFrame(RENDER_FRAME_DESC frameDesc) {
        // A frame of another size would not fit the fixed buffers, so it is dropped silently,
        // keeping the previous pixels, pts and metadata.
        if (    frameDesc == null || frameDesc.video.width != mWidth || frameDesc.video.height != this.mHeight) {
            return;
        }
        // The format is taken per frame, but the buffer sizes were chosen from the constructor's
        // format.
        mYUVType = frameDesc.video.format;
        mPts = frameDesc.pts;
        if (0 == mFirstPts) {
            mFirstPts = mPts;
        }

        byte[] data;
        int index;
        int offsetSrc;
        int offsetDst;
        // Planes are copied in order. A plane with zero stride or height ends the loop, so when
        // plane 2 is empty only Y and plane 1 are copied.
        for (int planeIndex = 0; planeIndex < 3; planeIndex++) {
            int len = frameDesc.video.plane[planeIndex].stride * frameDesc.video.plane[planeIndex].height ;
            if (len == 0){
                break;
            }

            // A width different from the stride means rows carry padding, so rows are copied one
            // at a time, dropping the padding.
            int different = frameDesc.video.plane[planeIndex].width - frameDesc.video.plane[planeIndex].stride;
            if (0 != different){
                switch (planeIndex){
                    case 0:{
                        data = getYData().array();
                        offsetSrc = 0;
                        offsetDst = 0;
                        // Example: width 1920, stride 2048, height 1080. Each row reads 1920 bytes
                        // while the source offset advances by 2048 and the destination by 1920,
                        // giving 2073600 packed bytes.
                        for (int i = 0; i < frameDesc.video.plane[planeIndex].height; ++i){
                            frameDesc.video.plane[planeIndex].address.read(offsetSrc, data, offsetDst, frameDesc.video.plane[planeIndex].width);
                            offsetSrc += frameDesc.video.plane[planeIndex].stride;
                            offsetDst += frameDesc.video.plane[planeIndex].width;
                        }
                    }
                        break;
                    case 1:{
                        // Plane 1 starts at byte 0 of the UV buffer.
                        data = getUVData().array();
                        offsetSrc = 0;
                        offsetDst = 0;
                        for (int i = 0; i < frameDesc.video.plane[planeIndex].height; ++i){
                            frameDesc.video.plane[planeIndex].address.read(offsetSrc, data, offsetDst, frameDesc.video.plane[planeIndex].width);
                            offsetSrc += frameDesc.video.plane[planeIndex].stride;
                            offsetDst += frameDesc.video.plane[planeIndex].width;
                        }
                    }
                        break;
                    case 2:{
                        data = getUVData().array();
                        offsetSrc = 0;
                        // plane 2 is stored right after plane 1 in the UV buffer
                        offsetDst = frameDesc.video.plane[1].width * frameDesc.video.plane[1].height;
                        for (int i = 0; i < frameDesc.video.plane[planeIndex].height; ++i){
                            frameDesc.video.plane[planeIndex].address.read(offsetSrc, data, offsetDst, frameDesc.video.plane[planeIndex].width);
                            offsetSrc += frameDesc.video.plane[planeIndex].stride;
                            offsetDst += frameDesc.video.plane[planeIndex].width;
                        }
                    }
                        break;
                    default:
                        break;
                }
            } else {
                // Without padding, each plane is read in one block of stride*height bytes.
                switch (planeIndex){
                    case 0:{
                        frameDesc.video.plane[planeIndex].address.read(0, mYData.array(), 0, len);
                    }
                    break;
                    case 1:{
                        frameDesc.video.plane[planeIndex].address.read(0, mUVData.array(), 0, len);
                    }
                    break;
                    case 2:{
                        // Plane 2 lands after plane 1's stride*height bytes. When plane 1 has no
                        // padding, this equals the row-copy branch's offset.
                        frameDesc.video.plane[planeIndex].address.read(0, mUVData.array(), frameDesc.video.plane[1].stride * frameDesc.video.plane[1].height, len);
                    }
                    break;
                    default:
                        break;
                }
            }
        }

        // Metadata is refreshed after the pixels, so the overlay getters describe this frame.
        copyTlvDataIfNecessary(frameDesc);
    }
    /**
     * 将TLV数据复制到YUVFrameData内
     */
    private void copyTlvDataIfNecessary(RENDER_FRAME_DESC frameDesc) {
        // FileCover frames never copy metadata. Frames with no payload pointer or an empty bitmap
        // leave the earlier metadata in place.
        if ((mType == Type.Preview || mType == Type.Playback)
                && frameDesc.video.tlvData.pData != null
                && frameDesc.video.tlvData.tlvBitMap != 0) {
            // Copies exactly the structure's size, so the source block must hold at least that
            // many bytes.
            StructureExtKt.memcpy(
                    mTlvData.getPointer(),
                    frameDesc.video.tlvData.pData,
                    mTlvData.size());
            // Loads the Java fields from the freshly copied native memory; without it the getters
            // would see the old field values.
            mTlvData.read();
        }
    }

    /**
     * Example: 640x360 gives a 230400-byte Y buffer, a 115200-byte UV buffer (230400 for format 4)
     * and a 921600-byte output buffer, one int per pixel.
     */
    public Bitmap getOriginalSizeBitmap(){
        int scaleWidth = getWidth();
        int scaleHeight = getHeight();

        int bufferLenght = scaleWidth * scaleHeight;

        // Every buffer from nativeCreateBuffer is released with nativeFreeBuffer once the pixels
        // are copied out.
        ByteBuffer yuvYBuffer = JniAPI.nativeCreateBuffer(bufferLenght);
        ByteBuffer yuvUVBuffer = null;
        if (4 == mYUVType){
            yuvUVBuffer = JniAPI.nativeCreateBuffer(bufferLenght);
        }else {
            yuvUVBuffer = JniAPI.nativeCreateBuffer(bufferLenght / 2);
        }
        ByteBuffer bgrData = JniAPI.nativeCreateBuffer(bufferLenght * 4);

        // put leaves the position at the end, so it is moved back to 0 before the buffer is handed
        // to the converter.
        yuvYBuffer.put(getYData());
        yuvYBuffer.position(0);
        yuvUVBuffer.put(getUVData());
        yuvUVBuffer.position(0);

        JniAPI.nativeYUVTORGB32(mYUVType, this.getWidth(), this.getHeight(), yuvYBuffer, yuvUVBuffer, bgrData);

        int[] output = new int[bufferLenght];
        // The converted pixels are copied into a Java array so the native buffers can be freed
        // before the Bitmap is made.
        bgrData.asIntBuffer().get(output);

        JniAPI.nativeFreeBuffer(yuvYBuffer);
        JniAPI.nativeFreeBuffer(yuvUVBuffer);
        JniAPI.nativeFreeBuffer(bgrData);

        return Bitmap.createBitmap(output, scaleWidth, scaleHeight, Bitmap.Config.ARGB_8888);
    }

    /**
     * Converts at full frame size, then rotates, then scales to width x height. Any non-zero
     * rotation is rotated here, while the snapshot writers rotate only for the value 1.
     */
    public Bitmap getRgb565Bitmap(int width, int height) {
        int scaleWidth = getWidth();
        int scaleHeight = getHeight();

        int bufferLenght = scaleWidth * scaleHeight;

        ByteBuffer yuvYBuffer = JniAPI.nativeCreateBuffer(bufferLenght);
        ByteBuffer yuvUVBuffer = null;
        if (4 == mYUVType){
            yuvUVBuffer = JniAPI.nativeCreateBuffer(bufferLenght);
        }else {
            yuvUVBuffer = JniAPI.nativeCreateBuffer(bufferLenght / 2);
        }
        ByteBuffer bgrData = JniAPI.nativeCreateBuffer(bufferLenght * 4);

        yuvYBuffer.put(getYData());
        yuvYBuffer.position(0);
        yuvUVBuffer.put(getUVData());
        yuvUVBuffer.position(0);

        JniAPI.nativeYUVTORGB32(mYUVType, this.getWidth(), this.getHeight(), yuvYBuffer, yuvUVBuffer, bgrData);

        int[] output = new int[bufferLenght];
        bgrData.asIntBuffer().get(output);

        JniAPI.nativeFreeBuffer(yuvYBuffer);
        JniAPI.nativeFreeBuffer(yuvUVBuffer);
        JniAPI.nativeFreeBuffer(bgrData);

        // RGB_565 drops the alpha channel and reduces colour precision of the converted ARGB
        // values.
        Bitmap bm = Bitmap.createBitmap(output, scaleWidth, scaleHeight, Bitmap.Config.RGB_565);
        if (getRotate() != 0) {
            // A 270-degree rotation swaps the dimensions. It runs before scaling so the requested
            // size applies to the rotated image.
            bm = BitmapUtils.rotate(bm, 270, 0, 0);
        }

        return Bitmap.createScaledBitmap(bm, width, height, true);
    }

    public ByteBuffer getYData() {
        // Resetting the position before slicing makes the view start at byte 0 and cover the whole
        // buffer whatever earlier reads did. The slice shares content, so writes through it change
        // this frame.
        mYData.position(0);
        return mYData.slice();
    }

    public ByteBuffer getUVData() {
        mUVData.position(0);
        return mUVData.slice();
    }

    /**
     * Rectangles are normalized to 0..1 against each AI block's own width and height, not the
     * frame size. An empty list is returned unless drawing was enabled with setNeedDrawAIRect.
     */
    public List<RectF> getAIRect() {
        List<RectF> rects = new ArrayList<>();
        if (!mNeedDrawAIRect) {
            return rects;
        }
        BC_AI_INFO infos[] = {
                mTlvData.aiData.action.ad,
                mTlvData.aiData.action.pd,
                mTlvData.aiData.action.vd,
                mTlvData.aiData.action.pak
        };
        for (BC_AI_INFO info : infos) {
            for (int i = 0; i < info.length; ++i) {
                BC_AI_OBJ obj = info.objs[i];
                // A null entry ends that block's objects, even if length is larger.
                if (obj == null) {
                    break;
                }
                // The non-zero branch maps into a rotated frame. Example: block 100x50, object
                // x=10,y=5,w=20,h=10 gives (0.1,0.1,0.3,0.3) unrotated and (0.1,0.7,0.3,0.9)
                // rotated.
                if (mTlvData.commonInfo.encRotate == 0){
                    rects.add(new RectF(
                            ((float) obj.x) / info.width,
                            ((float) obj.y) / info.height,
                            ((float) (obj.x + obj.w)) / info.width,
                            ((float) (obj.y + obj.h)) / info.height));
                } else {
                    rects.add(new RectF(
                            ((float) obj.y) / info.height,
                            ((float) info.width - obj.x - obj.w) / info.width,
                            ((float) (obj.y + obj.h)) / info.height,
                            ((float) (info.width - obj.x)) / info.width));
                }
            }
        }
        return rects;
    }

    public List<SmartAiObjectBean.Item> getSmartAiItems() {
        List<SmartAiObjectBean.Item> items = new ArrayList<>();
        if (!mNeedDrawSmartAi) {
            return items;
        }
        // Preview tests 15 state bits, three locations per object. Bit 7 selects object 2,
        // location 1, so mSmartAiObjects needs five entries and each item list must cover the
        // index used. FileCover returns an empty list.
        if (mType == Type.Preview && mSmartAiObjects != null) {
            for (int i = 0; i < 15; ++i) {
                int objIdx = i / 3;
                int locationID = i % 3;
                if ((mTlvData.smartAiInfo.state & (1 << i)) == 0) {
                    continue;
                }
                SmartAiObjectBean object = mSmartAiObjects[objIdx];
                if (object == null) {
                    continue;
                }
                // List.get throws if the object's item list is shorter than locationID+1.
                SmartAiObjectBean.Item item = object.items.get(locationID);
                if (item == null) {
                    continue;
                }

                items.add(item);
            }
        } else if (mType == Type.Playback) {
            // Playback builds items from the metadata itself. The slot index becomes the item
            // type, and each slot gives at most three items.
            for (int i = 0; i < 5; ++i) {
                BC_TLV_SMART_AI_ITEM aiItem = mTlvData.smartAiRecInfo.item[i];
                if (aiItem == null) {
                    break;
                }
                for (int j = 0; j < aiItem.iSize; ++j) {
                    if (j >= 3) {
                        break;
                    }
                    BC_TLV_SMART_AI_COM aiInfo = aiItem.info[j];
                    SmartAiObjectBean.Item item = new SmartAiObjectBean.Item();
                    item.type = i;
                    item.location = aiInfo.regionID;
                    item.direction = aiInfo.direction;
                    // Points are normalized by the region's resolution; for example (320,180) at
                    // 640x360 becomes (0.5,0.5).
                    for (int k = 0; k < aiInfo.pointNum; ++k) {
                        item.points.add(new PointF(
                                ((float) (aiInfo.points[k].x)) / aiInfo.resolution.w,
                                ((float) (aiInfo.points[k].y)) / aiInfo.resolution.h));
                    }
                    items.add(item);
                }
            }
        }
        return items;
    }

    public String getTimeString(String format) {
        // A new formatter is built per call, using the default locale and a SimpleDateFormat
        // pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(mDate);
    }

    public void setUtc(long utcValue) {
        // Takes milliseconds since the epoch, as Date.setTime does.
        mDate.setTime(utcValue);
    }

    public int getPicType() {
        // Reads the type field of the fishInfo block from the last copied metadata.
        return mTlvData.fishInfo.type;
    }

    public int getRotate() {
        // Zero means unrotated. getAIRect and getRgb565Bitmap treat any non-zero value as rotated,
        // while the snapshot writers treat only 1 that way.
        return mTlvData.commonInfo.encRotate;
    }

    private ExecutorService getExecutor() {
        // The pool is created on the first call and reused by every instance afterwards.
        if (mSnapFixedThreadPool == null) {
            mSnapFixedThreadPool = Executors.newFixedThreadPool(4);
        }
        return mSnapFixedThreadPool;
    }

    public void saveRenderingImageToDisk(String path, ICallbacks.BoolCallback listener) {
        // Defaults to a 480-pixel height cap at JPEG quality 90.
        saveRenderingImageToDisk(path, 480, 90, listener);
    }

    public void saveRenderingBigImageToDisk(String path, ICallbacks.BoolCallback listener) {
        // Same as the small snapshot but with a 1440-pixel height cap.
        saveRenderingImageToDisk(path, 1440, 90, listener);
    }

    /**
     * A null path fails at once through the listener on the caller's thread. Later results arrive
     * on a pool thread.
     */
    public void saveRenderingImageToDisk(String path, int maxHeight, int quality, ICallbacks.BoolCallback listener) {
        if (path == null) {
            Utility.showErrorTag();
            if (listener != null) {
                listener.callback(false);
            }
            return;
        }

        // Converting here copies the pixels before the task runs, so a later putFrame cannot
        // change the saved image.
        Bitmap originalBitmap = getOriginalSizeBitmap();
        if (originalBitmap == null) {
            if (listener != null) {
                listener.callback(false);
            }
            return;
        }

        int rotate = getRotate();
        getExecutor().execute(() -> {
            Bitmap bitmap = originalBitmap;
            // Only taller images shrink, keeping the aspect ratio. Example: 1920x1080 with
            // maxHeight 480 scales by about 0.444 to about 853x480.
            if (bitmap.getHeight() > maxHeight) {
                BCLog.d(TAG, "saveRenderingImageToDisk, scale bitmap");
                float scale = (float)maxHeight / (float)bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale); // 长和宽放大缩小的比例
                Bitmap resizeBmp = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
                // The full-size bitmap is released because only the scaled copy is used from here
                // on.
                bitmap.recycle();
                bitmap = resizeBmp;
            }

            BCLog.d(TAG, "(saveLiveFrameToDisk) --- channelSnapTempFile = " + path);
            File temp = new File(path);
            if (temp.exists()) {
                // The delete result is ignored; opening the FileOutputStream would truncate an
                // existing file anyway.
                temp.delete();
            }

            FileOutputStream out = null;
            try {
                // The rotation is read on the caller's thread, together with the pixels.
                if (rotate == 1) {
                    bitmap = BitmapUtils.rotate(bitmap, 270, 0, 0);
                }
                out = new FileOutputStream(temp);

                // Success is reported after the flush but before the stream is closed in the
                // finally block.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                    out.flush();
                    if (listener != null) {
                        listener.callback(true);
                    }
                } else {
                    Utility.showErrorTag();
                    if (listener != null) {
                        listener.callback(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.callback(false);
                }
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The bitmap is recycled on every path, including failures.
                bitmap.recycle();
            }
        });
    }

    /**
     * maxSize is in bytes. This variant does not downscale and lowers JPEG quality until the
     * output fits.
     */
    public void saveRenderingImageToDisk(String path, int maxSize, ICallbacks.BoolCallback listener) {
        BCLog.i(TAG, "saveRenderingImageToDisk with max size");
        if (path == null || path.isEmpty()) {
            BCLog.e(TAG, "saveRenderingImageToDisk, path is null");
            if (listener != null) {
                listener.callback(false);
            }
            return;
        }
        Bitmap originalBitmap = getOriginalSizeBitmap();
        if (originalBitmap == null) {
            if (listener != null) {
                BCLog.e(TAG, "saveRenderingImageToDisk, bitmap is null");
                listener.callback(false);
            }
            return;
        }

        int rotate = getRotate();
        getExecutor().execute(() -> {
            Bitmap bitmap = originalBitmap;
            BCLog.d(TAG, "saveRenderingImageToDisk, channelSnapTempFile = " + path);
            File temp = new File(path);
            if (temp.exists()) {
                boolean deleteResult = temp.delete();
                BCLog.i(TAG, "saveRenderingImageToDisk, delete result " + deleteResult);
            }

            FileOutputStream out = null;

            ByteArrayOutputStream bos = null;
            try {
                if (rotate == 1) {
                    bitmap = BitmapUtils.rotate(bitmap, 270, 0, 0);
                }
                bos = new ByteArrayOutputStream();
                int qualityMax = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, qualityMax, bos);

                // Quality steps 100, 95, 90 and so on, at most 20 retries. At quality 0 the loop
                // stops even if the data is still over maxSize, and that data is written.
                while (bos.size() > maxSize && qualityMax > 0) {
                    bos.reset();
                    qualityMax -= 5;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, qualityMax, bos);
                    BCLog.d(TAG, "saveRenderingImageToDisk, compress image");
                }
                out = new FileOutputStream(temp);
                // The encoded image is already fully in memory, so the file is written in one
                // call.
                out.write(bos.toByteArray());
                out.flush();
                if (listener != null) {
                    listener.callback(true);
                }

            } catch (Exception e) {
                BCLog.e(TAG, "saveRenderingImageToDisk, catch error: " + e.getMessage());
                if (listener != null) {
                    listener.callback(false);
                }
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        BCLog.e(TAG, "saveRenderingImageToDisk, close out stream " + e.getMessage());
                    }
                }
                bitmap.recycle();
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        BCLog.e(TAG, "saveRenderingImageToDisk, close ByteArrayOutputStream " + e.getMessage());
                    }
                }
            }
        });
    }

    public long getFirstPts() {
        // Returns 0 until putFrame has seen a non-zero pts.
        return mFirstPts;
    }

    public int getHeight() {
        return mHeight;
    }

    public long getPts() {
        return mPts;
    }

    public int getStreamType() {
        // Returns 1 unless setStreamType has changed it; the value is not read elsewhere in this
        // class.
        return mStreamType;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getYUVType(){
        return mYUVType;
    }

    public void setNeedDrawAIRect(boolean needDrawAIRect) {
        // Off by default, so getAIRect returns nothing until enabled.
        this.mNeedDrawAIRect = needDrawAIRect;
    }

    public void setNeedDrawSmartAI(boolean needDrawSmartAI) {
        // On by default, unlike the AI rectangle flag.
        this.mNeedDrawSmartAi = needDrawSmartAI;
    }

    public void setSmartAiObjects(SmartAiObjectBean[] smartAiObjects) {
        // Only Preview frames use these; the array is indexed by the state bit number divided by
        // three.
        mSmartAiObjects = smartAiObjects;
    }

    public void setStreamType(int streamType) {
        mStreamType = streamType;
    }

    /**
     * Only Preview and Playback copy metadata and produce Smart AI items; FileCover frames carry
     * pixels only.
     */
    public enum Type {
        Preview,
        Playback,
        FileCover,
    }
}
