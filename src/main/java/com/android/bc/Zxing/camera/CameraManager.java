/*
 * Holds one process-wide camera: init creates the single instance from the application context,
 * and get returns it, or null before init. openDriver opens and configures the camera once, then
 * starts the preview; closeDriver stops the preview, releases the camera and allows it to be
 * opened again. Frame and focus requests are one-shot: the target handler is stored, cleared once
 * its single message is sent, and also cleared by stopPreview. Public methods that change the
 * camera are synchronized, while the camera callbacks read the handler fields without the lock.
 */
package com.android.bc.Zxing.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.bc.library.BCLog;

import java.io.IOException;
import java.util.List;

/**
 * The phone's back camera for the scanning pages (android.hardware.Camera). Opening, closing and
 * decoding run on its own handler thread (getCameraHandlerThread). Preview frames are handed out
 * one at a time with requestPreviewFrame, as NV21 data of getCameraResolution's size.
 */
public final class CameraManager
{
    private static final String TAG = "CameraManager";

    public interface CameraManagerDelegate
    {
        /**
         * The camera could not be opened (permission taken away, or in use): the page updates its
         * permission view.
         */
        void onCameraPermissionViewUpdated();
    }

    /**
     * Set once by init and never replaced.
     */
    private static CameraManager sCameraManager;

    /**
     * The application context is used so that no activity is held.
     */
    private final Context mContext;
    private final HandlerThread mCameraHandlerThread;
    private CameraManagerDelegate mCameraManagerDelegate;
    private Camera mCamera;
    /**
     * Makes startPreview and stopPreview no-ops when they are called twice in a row.
     */
    private boolean mPreviewing;
    private Point mCameraResolution;
    /**
     * True only when FOCUS_MODE_AUTO was chosen; continuous focus needs no requests.
     */
    private boolean mUseAutoFocus;

    private Handler mPreviewHandler;
    private int mPreviewMessage;
    private Handler mAutoFocusHandler;
    private int mAutoFocusMessage;

    private final Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback()
    {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera)
        {
            // Fields are copied to locals because this callback runs without the lock and a new
            // request may replace them.
            Point resolution = mCameraResolution;
            Handler handler = mPreviewHandler;
            if (resolution != null && handler != null)
            {
                handler.obtainMessage(mPreviewMessage, resolution.x, resolution.y, data).sendToTarget();
                // Cleared so that a frame arriving with no new request is dropped, giving at most
                // one frame per requestPreviewFrame.
                mPreviewHandler = null;
            }
        }
    };

    private final Camera.AutoFocusCallback mAutoFocusCallback = new Camera.AutoFocusCallback()
    {
        @Override
        public void onAutoFocus(boolean success, Camera camera)
        {
            Handler handler = mAutoFocusHandler;
            if (handler != null)
            {
                // success goes in obj as a Boolean.
                handler.obtainMessage(mAutoFocusMessage, success).sendToTarget();
                mAutoFocusHandler = null;
            }
        }
    };

    public static void init(Context context)
    {
        // The first call wins; later contexts are ignored.
        if (sCameraManager == null)
        {
            sCameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get()
    {
        return sCameraManager;
    }

    private CameraManager(Context context)
    {
        mContext = context;
        // Started as soon as the instance is built; callers get it from getCameraHandlerThread.
        mCameraHandlerThread = new HandlerThread(TAG);
        mCameraHandlerThread.start();
    }

    public HandlerThread getCameraHandlerThread()
    {
        return mCameraHandlerThread;
    }

    public void setCameraManagerDelegate(CameraManagerDelegate delegate)
    {
        mCameraManagerDelegate = delegate;
    }

    public boolean getIsHasCamera()
    {
        PackageManager packageManager = mContext.getPackageManager();
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY))
        {
            return true;
        }
        // Fallback for devices that report no camera feature but list cameras.
        return Camera.getNumberOfCameras() > 0;
    }

    /**
     * Opens the back camera (or the first one) into the surface and starts the preview. The
     * preview size is the supported one closest to the surface view's shape.
     */
    public synchronized void openDriver(SurfaceHolder holder, SurfaceView surfaceView) throws IOException
    {
        // When the camera is already open, only the preview is restarted and holder and
        // surfaceView are ignored.
        if (mCamera == null)
        {
            int cameraId = findBackCamera();
            try
            {
                // With no back camera (cameraId -1), Camera.open() is used, which returns null on
                // a device without a back camera.
                mCamera = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
            } catch (RuntimeException e)
            {
                // Camera.open throws RuntimeException when the camera is in use or access is
                // denied.
                mCamera = null;
                BCLog.e(TAG, "openDriver: open camera failed, " + e.getMessage());
            }
            if (mCamera == null)
            {
                if (mCameraManagerDelegate != null)
                {
                    mCameraManagerDelegate.onCameraPermissionViewUpdated();
                }
                // The delegate is told before the exception so the page can show its permission
                // view.
                throw new IOException("camera cannot be opened");
            }
            // The display surface has to be set before startPreview.
            mCamera.setPreviewDisplay(holder);
            configure(cameraId, surfaceView);
        }
        startPreview();
    }

    private int findBackCamera()
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++)
        {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
            {
                return i;
            }
        }
        return -1;
    }

    private void configure(int cameraId, SurfaceView surfaceView)
    {
        int displayOrientation = getDisplayOrientation(cameraId);
        mCamera.setDisplayOrientation(displayOrientation);

        Camera.Parameters parameters = mCamera.getParameters();
        int viewWidth = surfaceView == null ? 0 : surfaceView.getWidth();
        int viewHeight = surfaceView == null ? 0 : surfaceView.getHeight();
        // The preview is in the sensor's orientation; a turned display swaps the view's sides.
        if (displayOrientation % 180 != 0)
        {
            // Example: portrait phone, rotation 0, sensor orientation 90 gives displayOrientation
            // 90, so a 1080x1920 view is matched as 1920x1080.
            int temp = viewWidth;
            viewWidth = viewHeight;
            viewHeight = temp;
        }
        Camera.Size size = findBestPreviewSize(parameters.getSupportedPreviewSizes(), viewWidth, viewHeight);
        // With no supported list or no match, the camera keeps its default preview size.
        if (size != null)
        {
            parameters.setPreviewSize(size.width, size.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Reset on each configure so a camera without AUTO mode never keeps the old flag.
        mUseAutoFocus = false;
        if (focusModes != null)
        {
            // Continuous picture focus is preferred because it needs no autoFocus calls.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
            {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO))
            {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                mUseAutoFocus = true;
            }
        }
        try
        {
            // A rejected parameter set is only logged; the camera keeps its previous settings.
            mCamera.setParameters(parameters);
        } catch (RuntimeException e)
        {
            BCLog.e(TAG, "configure: setParameters failed, " + e.getMessage());
        }
        // Read back from the camera instead of from size, so mCameraResolution matches the frames
        // actually delivered even when setParameters failed.
        Camera.Size previewSize = mCamera.getParameters().getPreviewSize();
        mCameraResolution = new Point(previewSize.width, previewSize.height);
        BCLog.d(TAG, "configure: preview " + mCameraResolution + ", orientation " + displayOrientation);
    }

    private int getDisplayOrientation(int cameraId)
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // cameraId -1 reads the info of camera 0.
        Camera.getCameraInfo(Math.max(cameraId, 0), info);
        int rotation = Surface.ROTATION_0;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null)
        {
            rotation = windowManager.getDefaultDisplay().getRotation();
        }
        // The rotation constants 0 to 3 become 0, 90, 180 or 270 degrees.
        int degrees = rotation * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
        {
            // The front camera is mirrored: orientation 270 with rotation 0 gives (360 - 270) %
            // 360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera: orientation 90 in landscape (degrees 90) gives 0; in portrait (degrees 0)
        // gives 90.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The supported size whose ratio is nearest the view's, the larger on a tie; the largest when
     * the view has no size yet.
     */
    private static Camera.Size findBestPreviewSize(List<Camera.Size> sizes, int viewWidth, int viewHeight)
    {
        if (sizes == null || sizes.isEmpty())
        {
            return null;
        }
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        // An unmeasured view gives target 0, so every diff below is 0 and only area decides.
        double targetRatio = (viewWidth > 0 && viewHeight > 0) ? (double) viewWidth / viewHeight : 0;
        for (Camera.Size size : sizes)
        {
            double diff = targetRatio == 0 ? 0 : Math.abs((double) size.width / size.height - targetRatio);
            // A size wins if its ratio is closer by more than 0.01, or about as close and larger.
            // For target 1.778, 1280x720 (diff 0) is replaced by 1920x1080 (diff 0, larger area),
            // while 640x480 (diff 0.444) never wins.
            if (best == null || diff < bestDiff - 0.01
                    || (Math.abs(diff - bestDiff) <= 0.01 && size.width * size.height > best.width * best.height))
            {
                best = size;
                bestDiff = diff;
            }
        }
        // Null only when the list is null or empty.
        return best;
    }

    public synchronized void closeDriver()
    {
        if (mCamera != null)
        {
            // Stopping first also clears the pending frame and focus handlers before release.
            stopPreview();
            mCamera.release();
            // Reset so a later openDriver opens the camera again.
            mCamera = null;
        }
    }

    public synchronized void startPreview()
    {
        // Does nothing when the camera is closed or the preview is already running.
        if (mCamera != null && !mPreviewing)
        {
            mCamera.startPreview();
            mPreviewing = true;
        }
    }

    public synchronized void stopPreview()
    {
        if (mCamera != null && mPreviewing)
        {
            // Cancels any one-shot request so no frame is delivered after the stop.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            // Pending requests are dropped; callers must ask again after startPreview.
            mPreviewHandler = null;
            mAutoFocusHandler = null;
            mPreviewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message what, arg1 width, arg2 height, obj the
     * NV21 bytes.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what)
    {
        // Ignored while the preview is not running; the handler then receives nothing.
        if (mCamera != null && mPreviewing)
        {
            mPreviewHandler = handler;
            mPreviewMessage = what;
            // Only the next frame is delivered; a second call before it arrives replaces the
            // handler and the message code.
            mCamera.setOneShotPreviewCallback(mPreviewCallback);
        }
    }

    /**
     * Focuses once and tells handler with message what; only where the camera has no continuous
     * focus.
     */
    public synchronized void requestAutoFocus(Handler handler, int what)
    {
        // Ignored unless FOCUS_MODE_AUTO was chosen, so with continuous focus no message is ever
        // sent.
        if (mCamera != null && mPreviewing && mUseAutoFocus)
        {
            mAutoFocusHandler = handler;
            mAutoFocusMessage = what;
            try
            {
                mCamera.autoFocus(mAutoFocusCallback);
            } catch (RuntimeException e)
            {
                // On failure no focus message is sent, and the handler stays stored until the next
                // request or stopPreview.
                BCLog.e(TAG, "requestAutoFocus: " + e.getMessage());
            }
        }
    }

    public Point getCameraResolution()
    {
        // Null until openDriver has configured the camera.
        return mCameraResolution;
    }

    /**
     * Turns the torch on.
     */
    public synchronized void on()
    {
        setTorch(true);
    }

    /**
     * Turns the torch off.
     */
    public synchronized void off()
    {
        setTorch(false);
    }

    private void setTorch(boolean on)
    {
        if (mCamera == null)
        {
            return;
        }
        try
        {
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            // Modes the camera does not support, such as torch on a phone without flash, are left
            // alone without an error.
            if (flashModes != null && flashModes.contains(mode))
            {
                parameters.setFlashMode(mode);
                mCamera.setParameters(parameters);
            }
        } catch (RuntimeException e)
        {
            // Parameter errors are only logged; the torch state is unchanged.
            BCLog.e(TAG, "setTorch: " + e.getMessage());
        }
    }
}
