/*
 * Runs a three-state loop on the main looper. The constructor starts the decode thread and sets
 * SUCCESS, so restartPreviewAndDecode can move to PREVIEW and request the first frame and focus
 * pass. Frames and focus passes are requested again only while in PREVIEW: a result moves to
 * SUCCESS, which pauses the loop, and quitSynchronously moves to DONE, which ends it. The decode
 * thread sends its results back as messages to this handler.
 */
package com.android.bc.Zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.bc.R;
import com.android.bc.Zxing.camera.CameraManager;
import com.android.bc.Zxing.view.ViewfinderView;
import com.bc.library.BCLog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * Drives live scanning on the main thread: it asks CameraManager for one preview frame at a time
 * and has a decode thread run it through zxing. A found code goes to the listener and stops the
 * scan until R.id.restart_preview; a frame without one asks for the next frame. Each frame is
 * also measured for light (PreviewLightHandler), which comes back as R.id.light_change.
 */
public final class CaptureHandler extends Handler
{
    private static final String TAG = "CaptureHandler";

    /**
     * Private codes used by this handler and the decode handler; restart and light messages use
     * resource ids instead.
     */
    private static final int MSG_DECODE = 1;
    private static final int MSG_DECODE_SUCCEEDED = 2;
    private static final int MSG_DECODE_FAILED = 3;
    private static final int MSG_AUTO_FOCUS = 4;
    private static final int MSG_QUIT = 5;
    private static final int MSG_REQUEST_AUTO_FOCUS = 6;

    /**
     * Pause between the end of one focus pass and the next request.
     */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    public interface ICaptureListener
    {
        void onScanResult(String resultString);

        void onLightChange(int light, boolean isDark);
    }

    /**
     * PREVIEW is scanning, SUCCESS is paused (also the start state), and DONE is final, since
     * restartPreviewAndDecode only acts from SUCCESS.
     */
    private enum State
    {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final ICaptureListener mListener;
    private final ViewfinderView mViewfinderView;
    private final DecodeThread mDecodeThread;
    private State mState;

    public CaptureHandler(ICaptureListener listener, Vector<BarcodeFormat> decodeFormats, String characterSet,
                          ViewfinderView viewfinderView)
    {
        // The main looper is used so listener calls happen on the main thread whatever thread
        // builds the handler.
        super(Looper.getMainLooper());
        mListener = listener;
        mViewfinderView = viewfinderView;
        // Started before the first frame request, whose getHandler waits for the thread's looper.
        mDecodeThread = new DecodeThread(this, decodeFormats, characterSet);
        mDecodeThread.start();
        // SUCCESS lets the restart below pass its state check.
        mState = State.SUCCESS;
        // Start ourselves capturing previews and decoding.
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message)
    {
        if (message.what == R.id.restart_preview)
        {
            BCLog.d(TAG, "Got restart preview message");
            // Ignored unless the state is SUCCESS, so repeated restarts or a restart after
            // quitting do nothing.
            restartPreviewAndDecode();
        } else if (message.what == R.id.light_change)
        {
            if (mListener != null)
            {
                // arg2 of 1 means dark.
                mListener.onLightChange(message.arg1, message.arg2 == 1);
            }
        } else if (message.what == MSG_DECODE_SUCCEEDED)
        {
            BCLog.d(TAG, "Got decode succeeded message");
            // Leaving PREVIEW stops the frame and focus loops; the camera preview itself keeps
            // running.
            mState = State.SUCCESS;
            Result result = (Result) message.obj;
            if (mListener != null)
            {
                // A missing result object gives the listener null.
                mListener.onScanResult(result == null ? null : result.getText());
            }
        } else if (message.what == MSG_DECODE_FAILED)
        {
            // We're decoding as fast as possible, so when one decode fails, start another.
            if (mState == State.PREVIEW)
            {
                // The state check keeps a late failure, after a success or a quit, from restarting
                // the loop.
                CameraManager.get().requestPreviewFrame(mDecodeThread.getHandler(), MSG_DECODE);
            }
        } else if (message.what == MSG_AUTO_FOCUS)
        {
            // When one auto focus pass finishes, start another, while still scanning.
            if (mState == State.PREVIEW)
            {
                // Focus loop: pass finished, wait 1.5 s, request again.
                sendEmptyMessageDelayed(MSG_REQUEST_AUTO_FOCUS, AUTO_FOCUS_INTERVAL_MS);
            }
        } else if (message.what == MSG_REQUEST_AUTO_FOCUS)
        {
            if (mState == State.PREVIEW)
            {
                // Does nothing without AUTO focus mode, so no MSG_AUTO_FOCUS comes back and the
                // loop stops there.
                CameraManager.get().requestAutoFocus(this, MSG_AUTO_FOCUS);
            }
        }
    }

    /**
     * Stops scanning and the decode thread, and waits (at most half a second) for it to end.
     */
    public void quitSynchronously()
    {
        // Set first so that messages handled from now on request no more frames.
        mState = State.DONE;
        // Also drops the pending frame and focus handlers in CameraManager.
        CameraManager.get().stopPreview();
        Handler decodeHandler = mDecodeThread.getHandler();
        // getHandler blocks until the decode looper exists.
        Message.obtain(decodeHandler, MSG_QUIT).sendToTarget();
        try
        {
            // Bounded wait: if a decode runs longer than 500 ms, this returns while the thread
            // still ends on its own.
            mDecodeThread.join(500L);
        } catch (InterruptedException e)
        {
            // Keeps the interrupt flag for the caller.
            Thread.currentThread().interrupt();
        }
        // Be absolutely sure we don't send any queued up messages
        removeMessages(MSG_DECODE_SUCCEEDED);
        removeMessages(MSG_DECODE_FAILED);
        removeMessages(MSG_AUTO_FOCUS);
        removeMessages(MSG_REQUEST_AUTO_FOCUS);
        // A queued restart is left, but it is ignored in DONE.
        removeMessages(R.id.light_change);
    }

    private void restartPreviewAndDecode()
    {
        // Acts only from SUCCESS, so two restarts never issue two frame requests.
        if (mState == State.SUCCESS)
        {
            mState = State.PREVIEW;
            // A no-op when the preview is already running.
            CameraManager.get().startPreview();
            // The next frame arrives on the decode thread as MSG_DECODE with width in arg1 and
            // height in arg2.
            CameraManager.get().requestPreviewFrame(mDecodeThread.getHandler(), MSG_DECODE);
            CameraManager.get().requestAutoFocus(this, MSG_AUTO_FOCUS);
            if (mViewfinderView != null)
            {
                mViewfinderView.drawViewfinder();
            }
        }
    }

    /**
     * The thread that decodes frames, with its own looper.
     */
    private static final class DecodeThread extends Thread
    {
        private final CaptureHandler mCaptureHandler;
        /**
         * Filled on the constructing thread and handed to DecodeHandler on the decode thread once
         * run starts.
         */
        private final Map<DecodeHintType, Object> mHints = new EnumMap<>(DecodeHintType.class);
        /**
         * Released once the decode handler exists; getHandler blocks until then.
         */
        private final CountDownLatch mHandlerInitLatch = new CountDownLatch(1);
        private Handler mHandler;

        DecodeThread(CaptureHandler captureHandler, Vector<BarcodeFormat> decodeFormats, String characterSet)
        {
            super("DecodeThread");
            mCaptureHandler = captureHandler;
            if (decodeFormats == null || decodeFormats.isEmpty())
            {
                // Formats used when the caller passes none.
                mHints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX,
                        BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13));
            } else
            {
                mHints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.copyOf(decodeFormats));
            }
            if (characterSet != null)
            {
                mHints.put(DecodeHintType.CHARACTER_SET, characterSet);
            }
        }

        Handler getHandler()
        {
            try
            {
                mHandlerInitLatch.await();
            } catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
            // If the wait was interrupted, this may still be null.
            return mHandler;
        }

        @Override
        public void run()
        {
            // Prepares this thread's looper so DecodeHandler is bound to the decode thread.
            Looper.prepare();
            mHandler = new DecodeHandler(mCaptureHandler, mHints);
            mHandlerInitLatch.countDown();
            Looper.loop();
        }
    }

    private static final class DecodeHandler extends Handler
    {
        private final CaptureHandler mCaptureHandler;
        private final MultiFormatReader mMultiFormatReader = new MultiFormatReader();
        private final PreviewLightHandler mPreviewLightHandler;
        /**
         * False after MSG_QUIT, so frames already queued are dropped.
         */
        private boolean mRunning = true;

        DecodeHandler(CaptureHandler captureHandler, Map<DecodeHintType, Object> hints)
        {
            mCaptureHandler = captureHandler;
            mMultiFormatReader.setHints(hints);
            mPreviewLightHandler = new PreviewLightHandler(captureHandler);
        }

        @Override
        public void handleMessage(Message message)
        {
            if (!mRunning)
            {
                return;
            }
            if (message.what == MSG_DECODE)
            {
                // The frame bytes and size come from CameraManager's preview message.
                decode((byte[]) message.obj, message.arg1, message.arg2);
            } else if (message.what == MSG_QUIT)
            {
                mRunning = false;
                // The light handler is released before the looper stops.
                mPreviewLightHandler.release();
                Looper looper = Looper.myLooper();
                if (looper != null)
                {
                    // Ends Looper.loop, so run returns and the join in quitSynchronously can
                    // finish.
                    looper.quit();
                }
            }
        }

        /**
         * Decodes the whole frame; QR codes are found in any orientation, so the sensor's turned
         * frame needs no rotation.
         */
        private void decode(byte[] data, int width, int height)
        {
            // The Y plane alone needs width*height bytes; 1920x1080 needs at least 2,073,600. A
            // bad frame counts as a failure, so the next frame is still requested.
            if (data == null || width <= 0 || height <= 0 || data.length < width * height)
            {
                Message.obtain(mCaptureHandler, MSG_DECODE_FAILED).sendToTarget();
                return;
            }
            // Light is measured on every valid frame, with or without a code.
            mPreviewLightHandler.handle(data, width, height);

            Result rawResult = null;
            // Only the luminance bytes are read, with the crop set to the whole frame and no
            // horizontal flip.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try
            {
                rawResult = mMultiFormatReader.decodeWithState(bitmap);
            } catch (ReaderException re)
            {
                // continue
            } finally
            {
                // Reset in finally so the reader starts clean on the next frame whether decoding
                // threw or not.
                mMultiFormatReader.reset();
            }

            if (rawResult != null)
            {
                BCLog.d(TAG, "Found barcode: " + rawResult.getBarcodeFormat());
                // The Result object crosses to the main thread in obj.
                Message.obtain(mCaptureHandler, MSG_DECODE_SUCCEEDED, rawResult).sendToTarget();
            } else
            {
                // The main handler requests the next frame when it gets this, while still in
                // PREVIEW.
                Message.obtain(mCaptureHandler, MSG_DECODE_FAILED).sendToTarget();
            }
        }
    }
}
