/*
 * Runs a camera preview that scans codes live, and also decodes a picture picked from the gallery;
 * either way the decoded text is returned to the hosting activity as its result. Camera open,
 * camera close and album decoding run as messages on cameraHandler, which is bound to
 * CameraManager's handler thread, so they run one at a time in the order they were sent. The
 * camera opens only when a surface exists and camera permission is held. Lifecycle, surface and
 * permission callbacks call tryOpenCamera or sendCloseCameraMsg. A CaptureHandler is built once
 * the camera is open, with this fragment as its listener, and results come back through
 * onScanResult.
 */
package com.android.bc.Zxing;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.bc.R;
import com.android.bc.Zxing.camera.CameraManager;
import com.android.bc.Zxing.decoding.CaptureHandler;
import com.android.bc.Zxing.decoding.InactivityTimer;
import com.android.bc.Zxing.decoding.QrCodeUtils;
import com.android.bc.Zxing.view.ViewfinderView;
import com.android.bc.component.BCFragment;
import com.android.bc.util.StatusBarManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.extension.ActivityExtKt;
import com.bc.library.extension.ViewExtensionKt;
import com.bc.library.util.PermissionUtil;
import com.bc.library.util.PermissionsCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.bralerex.design.component.PermissionsDialogUtil;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Besides the surface callbacks, CameraManager calls onLightChange and
 * onCameraPermissionViewUpdated, and scan results arrive through onScanResult.
 */
public class SimCardCaptureFragment extends BCFragment implements SurfaceHolder.Callback,
        CameraManager.CameraManagerDelegate, CaptureHandler.ICaptureListener {
    private static final String TAG = "SimCardCaptureFragment";
    // camera stuff
    private static final int WHAT_INIT_CAMERA = 1;
    /**
     * These what-codes are handled in initCameraThread: WHAT_INIT_CAMERA carries a SurfaceHolder
     * in obj, WHAT_CLOSE_CAMERA carries nothing, and WHAT_DECODE_IMG carries the picked image Uri.
     */
    private static final int WHAT_CLOSE_CAMERA = 2;
    private static final int WHAT_DECODE_IMG = 3;
    /**
     * Registered as a field initializer, so it exists before the fragment starts. The image Uri is
     * forwarded only when the result is RESULT_OK and both the Intent and its data Uri are
     * non-null; a cancelled pick does nothing.
     */
    private final ActivityResultLauncher<Intent> pickPictureLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK
                        && result.getData() != null
                        && result.getData().getData() != null) {
                    sendDecodeImgMsg(result.getData().getData());
                }
            });
    LoadingDialog loadingDialog;
    /**
     * Set to true only in the camera permission onDenied callback and never cleared;
     * updatePermissionView also checks the live permission, so a later grant still hides the
     * denied view.
     */
    private boolean mIsCameraPermissionDenied;
    /**
     * The CaptureHandler is null whenever the camera is closed. It is created by initCamera or
     * resumeDecodeAfterDecodeFailed and cleared by closeCamera, and all three run on the camera
     * thread.
     */
    private CaptureHandler handler;
    /**
     * Both are reset to null each time the fragment becomes visible, and are then passed unchanged
     * to every new CaptureHandler.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    /**
     * True from surfaceCreated until surfaceDestroyed; tryOpenCamera and the permission grant path
     * open the camera only while it is true.
     */
    private boolean hasSurface;
    // **************view id**************
    private ViewfinderView mViewfinderView;
    private BCNavigationBar mBCNavigationBar;
    private View mManualInputLayout;
    private View mAddLanDeviceLayout;
    private SurfaceView mSurfaceView;
    private View clFlash;
    private ImageView ivFlashButton;
    private TextView tvFlashTip;
    // **************view id**************
    private boolean mIsDestroyed;
    /**
     * Main-thread handler that album decode results are posted to. onDestroy clears its queue and
     * nulls it, so handleAlbumPic drops results that arrive late.
     */
    private Handler mHandler;

    /**
     * Assigned in registerReadMediaPermission; getPictureFromGallery launches it and its callback
     * opens the image picker.
     */
    private ActivityResultLauncher<String[]> readPermissionLauncher;
    /**
     * 蜂鸣器的音量
     */
    private static final float BEEP_VOLUME = 0.1f;
    /**
     * 震动时长
     */
    private static final long VIBRATE_DURATION = 200L;

    /**
     * 提示音播放完后回到开头
     */
    private final MediaPlayer.OnCompletionListener beepListener = mediaPlayer -> mediaPlayer.seekTo(0);
    /**
     * 用于获取摄像头绘图的子线程
     */
    private Handler cameraHandler;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.deviceconfig_capture_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // CameraManager.init must come before any CameraManager.get(), and initCameraThread needs
        // get() to reach the handler thread.
        super.onViewCreated(view, savedInstanceState);
        CameraManager.init(getActivity().getApplication());
        CameraManager.get().setCameraManagerDelegate(this);
        initCameraThread();
        loadingDialog = new LoadingDialog(requireContext(), true);
        mViewfinderView = view.findViewById(R.id.viewfinder_view);
        mViewfinderView.initAbnormalView();
        mBCNavigationBar = view.findViewById(R.id.capture_navigation_bar);
        mManualInputLayout = view.findViewById(R.id.manual_input_layout);
        mAddLanDeviceLayout = view.findViewById(R.id.search_lan_device_layout);
        mSurfaceView = view.findViewById(R.id.preview_view);
        clFlash = view.findViewById(R.id.clFlash);
        ivFlashButton = view.findViewById(R.id.ivFlash);
        tvFlashTip = view.findViewById(R.id.tvFlashTip);
        SurfaceHolder holder = mSurfaceView.getHolder();
        // The callback is added before the permission request, so surfaceCreated can later open
        // the camera even if permission was granted while no surface existed yet.
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mBCNavigationBar.setTitleColor(Color.WHITE);
        mBCNavigationBar.setRightTextColor(Color.WHITE);
        // The right navigation button starts the gallery flow (read permission, then picker, then
        // decode); the left one goes back.
        mBCNavigationBar.setRightClickListener(view1 -> getPictureFromGallery());
        mBCNavigationBar.setLeftClickListener(view1 -> onBackPressed());
        mManualInputLayout.setVisibility(View.INVISIBLE);
        mAddLanDeviceLayout.setVisibility(View.INVISIBLE);
        setListener();
        // The field outlives the view, so it is cleared for the new view; surfaceCreated sets it
        // again.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        mHandler = new Handler();
        // If permission is granted before the surface exists, no init message is sent here;
        // surfaceCreated covers that case.
        requestCameraPermissionAndInitCamera();
        registerReadMediaPermission();
    }

    private void initCameraThread() {
        // Runs on the CameraManager thread. Messages are handled one by one in send order, so an
        // open, close and album decode never overlap.
        cameraHandler = new Handler(CameraManager.get().getCameraHandlerThread().getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case WHAT_INIT_CAMERA:
                        // Guards the cast: a message without a SurfaceHolder is ignored.
                        if (msg.obj instanceof SurfaceHolder) {
                            initCamera((SurfaceHolder) msg.obj);
                        }
                        break;
                    case WHAT_CLOSE_CAMERA:
                        closeCamera();
                        break;
                    case WHAT_DECODE_IMG:
                        // decode QR code from album image.
                        handleAlbumPic((Uri) msg.obj);
                        break;
                }
            }
        };
    }

    private void registerReadMediaPermission() {
        // The permission map is not read; the callback re-checks with PermissionUtil. If access is
        // held it opens an ACTION_GET_CONTENT picker for images; otherwise it shows the media
        // permission guide dialog.
        readPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        if (PermissionUtil.checkReadMediaPermission(getActivity())) {
                            BCLog.d(TAG, "Read image permission granted");
                            Intent textIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
                            textIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "image/*");
                            pickPictureLauncher.launch(textIntent);
                        } else {
                            BCLog.e(TAG, "getPictureFromGallery, refuse permission");
                            PermissionsDialogUtil.showGuideToMediaPermissionDialog(
                                    requireContext(),
                                    () -> null, null);
                        }
                    }
                });
    }

    private void getPictureFromGallery() {
        PermissionUtil.requestReadMediaPermission(readPermissionLauncher);
    }

    private void requestCameraPermissionAndInitCamera() {
        // On grant it refreshes the permission view and opens the camera only if a surface already
        // exists, logging any exception. On deny it shows the settings guide dialog, records the
        // denial and refreshes the view.
        PermissionUtil.requestPermission(this,
                Manifest.permission.CAMERA,
                new PermissionsCallback() {
                    @Override
                    public void onGranted() {
                        BCLog.d(TAG, "Camera permission granted");
                        updatePermissionView();
                        try {
                            if (hasSurface) {
                                sendInitCameraMsg(mSurfaceView.getHolder());
                            }
                        } catch (Exception e) {
                            BCLog.e(TAG, "requestCameraPermission initCamera error:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onDenied(Set<String> deniedPermissions) {
                        BCLog.e(TAG, "Camera permission denied");
                        PermissionsDialogUtil.showGuideToCameraPermissionDialog(
                                requireContext(),
                                null, null);
                        mIsCameraPermissionDenied = true;
                        updatePermissionView();
                    }
                });
    }

    @Override
    protected void onFragmentVisible() {
        // Each time the fragment becomes visible, the decode settings are reset and the beep is
        // turned off unless the ringer is in normal mode (silent or vibrate means no beep). The
        // beep player is prepared and vibration is re-enabled. Exceptions here are only printed,
        // so the status bar update and the camera open still run.
        super.onFragmentVisible();
        BCLog.d(TAG, "onFragmentVisible() called");
        mIsDestroyed = false;
        try {
            decodeFormats = null;
            characterSet = null;
            playBeep = true;
            AudioManager audioService = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                playBeep = false;
            }
            initBeepSound();
            vibrate = true;
            updatePermissionView();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passes false here; onFragmentInVisible passes true again unless night mode is on.
        StatusBarManager.getInstance().setStatusBarTextColor(getActivity().getWindow(), false);
        tryOpenCamera();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    private void updatePermissionView() {
        // The denied view needs both a missing permission now and a denial recorded earlier, so it
        // stays hidden before the user has answered. Example: the user denies, then grants in
        // Settings; checkCameraPermission is now true, so the result is false. The viewfinder is
        // enabled, meaning it can take the exception click, while either the denied or the
        // decode-failed state is shown.
        boolean isShowPermissionDenied = !checkCameraPermission() && mIsCameraPermissionDenied;
        mViewfinderView.setIsShowPermissionDenied(isShowPermissionDenied);
        mViewfinderView.setEnabled(isShowPermissionDenied || mViewfinderView.isShowDecodeFailed());
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        if (!Utility.getIsNightMode()) {
            StatusBarManager.getInstance().setStatusBarTextColor(getActivity().getWindow(), true);
        }
        BCLog.d(TAG, "onFragmentInVisible() called");
        // Hiding the fragment closes the camera even while the activity stays resumed.
        sendCloseCameraMsg();
    }

    @Override
    public void onResume() {
        super.onResume();
        BCLog.d(TAG, "onResume() called");
        // Only opens if tryOpenCamera's conditions hold; on first start the surface is usually not
        // ready yet, and surfaceCreated opens the camera instead.
        tryOpenCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        BCLog.d(TAG, "onPause() called");
        sendCloseCameraMsg();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsDestroyed = true;
        // Pairs with the InactivityTimer created in onViewCreated.
        inactivityTimer.shutdown();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the reference is dropped; the looper thread comes from CameraManager.
        cameraHandler = null;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Drops any queued album result tasks, so none run after destruction.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onLightChange(int light, boolean lightAble) {
        runOnUiThread(() -> {
            if (clFlash == null) {
                return;
            }
            boolean flashLightOn = (lightAble || isFlashOn());
            if (flashLightOn != (clFlash.getVisibility() == View.VISIBLE)) {
                if (flashLightOn) {
                    ViewExtensionKt.fadeInVisible(clFlash, 200L);
                } else {
                    ViewExtensionKt.fadeOutInvisible(clFlash, 200L);
                }
            }
        });
    }

    @Override
    public void onScanResult(String resultString) {
        // Posted to mUIHandler, because live scan results can come from the decode thread; album
        // results already arrive on the main thread and are posted the same way.
        mUIHandler.post(()->{
            inactivityTimer.onActivity();
            // 扫描结束
            playBeepSoundAndVibrate();
            BCLog.d(TAG, "resultString:" + resultString);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("resultString", resultString);
            if (getActivity() != null) {
                // The decoded text goes back in the "resultString" extra and the activity
                // finishes; nothing is returned if the fragment is detached.
                ActivityExtKt.finishWithResult(getActivity(), returnIntent);
            }
        });

    }

    private void restartPreviewAndDecode() {
        // Asks the existing CaptureHandler to restart preview and decoding with
        // R.id.restart_preview; if there is none it shows an error tag and skips the redraw.
        Handler captureHandler = getHandler();
        if (captureHandler == null) {
            Utility.showErrorTag();
            return;
        }
        Message restartMessage = Message.obtain(captureHandler, R.id.restart_preview);
        restartMessage.sendToTarget();
        drawViewfinder();
    }

    private void sendCloseCameraMsg() {
        BCLog.d(TAG, "sendCloseCameraMsg() called");
        // Clears every pending init, decode and posted task before queueing the close, so an init
        // queued earlier cannot reopen the camera after this close.
        cameraHandler.removeCallbacksAndMessages(null);
        cameraHandler.sendEmptyMessage(WHAT_CLOSE_CAMERA);
    }

    private void sendInitCameraMsg(SurfaceHolder surfaceHolder) {
        BCLog.d(TAG, "sendInitCameraMsg() called.");
        Message initMsg = Message.obtain();
        initMsg.what = WHAT_INIT_CAMERA;
        initMsg.obj = surfaceHolder;
        cameraHandler.sendMessage(initMsg);
    }

    private void tryOpenCamera() {
        // All three are needed. Example: onResume before surfaceCreated sees hasSurface false and
        // sends nothing; surfaceCreated then calls this again and opens the camera.
        boolean hasPermission = checkCameraPermission();
        BCLog.d(TAG, "tryOpenCamera() called with : hasSurface = " + hasSurface
                + ", hasPermission = " + hasPermission);
        if (hasSurface && mSurfaceView != null && hasPermission) {
            BCLog.d(TAG, "tryOpenCamera: try init camera.");
            sendInitCameraMsg(mSurfaceView.getHolder());
        }
    }

    private void sendDecodeImgMsg(Uri imgSrcUri) {
        // Shown on the main thread before queuing; the task posted by handleAlbumPic dismisses it
        // whether the decode succeeds or fails.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Message decodeMsg = Message.obtain();
        decodeMsg.what = WHAT_DECODE_IMG;
        decodeMsg.obj = imgSrcUri;
        cameraHandler.sendMessage(decodeMsg);
    }

    /**
     * 关闭摄像头预览
     */
    private void closeCamera() {
        // The CaptureHandler is stopped first so decoding ends before the driver closes.
        // Exceptions are swallowed, so a failed close never throws on the camera thread.
        BCLog.d(TAG, "closeCamera() called");
        try {
            if (handler != null) {
                handler.quitSynchronously();
                handler = null;
            }
            CameraManager.get().closeDriver();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在SurfaceView准备好的情况进行SurfaceHolder的初始化，
     * 初始化后会去开启相机预览
     * 解码实例就会被创建，并且会渲染在SurfaceView上
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        BCLog.d(TAG, "initCamera() called.");
        try {
            // The torch state is kept as the flash button's selected state, so a reopened camera
            // turns the torch back on to match it. If opening fails, no CaptureHandler is made.
            CameraManager.get().openDriver(surfaceHolder, mSurfaceView);
            if (isFlashOn()) {
                CameraManager.get().on();
                switchFlashOn(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // An existing handler is reused, so repeated init messages do not stack decoders.
            if (handler == null) {
                handler = new CaptureHandler(this, decodeFormats, characterSet, mViewfinderView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        BCLog.d(TAG, "surfaceCreated() called with: hasSurface = " + hasSurface);
        // The guard keeps a repeated surfaceCreated from sending a second init.
        if (!hasSurface) {
            hasSurface = true;
            tryOpenCamera();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        BCLog.d(TAG, "surfaceDestroyed() called.");
        // Cleared before closing, so a permission grant arriving after this does not reopen the
        // camera on a dead surface.
        hasSurface = false;
        sendCloseCameraMsg();
    }

    private boolean isFlashOn() {
        // The button's selected state is the only record of whether the flash is on; it reads
        // false before the views are bound.
        return ivFlashButton != null && ivFlashButton.isSelected();
    }


    private void switchFlashOn(boolean flashOn) {
        // Called from the camera thread by initCamera as well as from clicks, so the view changes
        // are moved to the main thread. The control is always made visible and its label names the
        // next action.
        runOnUiThread(() -> {
            if (clFlash != null) {
                clFlash.setVisibility(View.VISIBLE);
            }
            if (ivFlashButton != null) {
                ivFlashButton.setSelected(flashOn);
            }
            if (tvFlashTip != null) {
                tvFlashTip.setText(flashOn ? com.mcu.bralerex.R.string.scan_page_turn_off_light_button : com.mcu.bralerex.R.string.scan_page_turn_on_light_button);
            }
        });
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private void setListener() {
        if (clFlash != null) {
            // A click toggles the torch through CameraManager and then updates the button to
            // match.
            clFlash.setOnClickListener(v -> {
                if (isFlashOn()) {
                    // 关闭闪光灯
                    CameraManager.get().off();
                    switchFlashOn(false);
                } else {
                    // 打开闪光灯
                    CameraManager.get().on();
                    switchFlashOn(true);
                }
            });
        }

        // A denied permission with no decode failure shown opens the app settings page. When a
        // decode failure is shown, decoding resumes, and the viewfinder is disabled only if
        // permission is not also denied, so the denied view stays clickable.
        mViewfinderView.setOnExceptionClickListener(v -> {
            boolean isCameraPermissionDenied = !checkCameraPermission() && mIsCameraPermissionDenied;
            if (isCameraPermissionDenied && !mViewfinderView.isShowDecodeFailed()) {
                startInstalledAppDetailsActivity(getActivity());
            } else if (mViewfinderView.isShowDecodeFailed()) {
                resumeDecodeAfterDecodeFailed();
                if (!isCameraPermissionDenied) {
                    mViewfinderView.setEnabled(false);
                }
            }
        });
    }

    /**
     * 绘制取景框
     */
    public void drawViewfinder() {
        mViewfinderView.drawViewfinder();
    }

    /**
     * 设置扫码成功后执行声音提示
     */
    private void initBeepSound() {
        // Builds the player at most once, and only when the beep is on. The raw beep resource is
        // loaded at BEEP_VOLUME and prepared; on an IOException the player is released and left
        // null, so no beep plays.
        if (playBeep && mediaPlayer == null) {
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * 扫描成功后执行声音提示和手机震动
     */
    private void playBeepSoundAndVibrate() {
        // Beeps only if enabled and prepared. Vibration is on whenever vibrate is true, for
        // VIBRATE_DURATION (200 ms).
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrate = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrate.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * 检查相机权限
     * 检查当前设备是否有摄像头
     *
     * @return true：有权限; false：没有权限
     */
    private boolean checkCameraPermission() {
        // Returns false when detached, when the CAMERA permission is not granted, or when
        // CameraManager reports no camera, so a device without a camera also counts as no
        // permission.
        Activity currentActivity = getActivity();
        if (currentActivity == null) {
            return false;
        }

        boolean hasPermission = PackageManager.PERMISSION_GRANTED ==
                currentActivity.checkCallingOrSelfPermission("android.permission.CAMERA");
        boolean isHasCamera = CameraManager.get().getIsHasCamera();
        Log.d(TAG, "(checkCameraPermission) ---isHasCamera = " + isHasCamera);
        return hasPermission && isHasCamera;
    }

    /**
     * <p>启动应用的设置
     */
    public static void startInstalledAppDetailsActivity(final Activity context) {
        // Opens this package's app details settings page. NO_HISTORY and EXCLUDE_FROM_RECENTS keep
        // the settings screen out of the back stack and the recents list once the user leaves it.
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    @Override
    public void onCameraPermissionViewUpdated() {
        // CameraManager calls this when the permission view needs refreshing.
        updatePermissionView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private void handleAlbumPic(Uri uri) {
        // Runs on the camera thread. mHandler is copied to a local because onDestroy may null the
        // field meanwhile; if it is already null, the result is dropped.
        Result result = QrCodeUtils.scanningImage(getContext(), uri);
        Handler uiHandler = mHandler;
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // A null result shows an error tag and the scan-failed dialog; confirming that dialog
            // resumes live decoding.
            if (result == null) {
                Utility.showErrorTag();
                CaptureDialog.showScanFailedDialog(getContext(), () -> {
                    resumeDecodeAfterDecodeFailed();
                    return null;
                });
                return;
            }
            onScanResult(result.getText());
        });
    }

    private void resumeDecodeAfterDecodeFailed() {
        // Clears the failure state and redraws first. If the camera was closed, the handler is
        // null, so one is created on the camera thread and checked again there; otherwise the
        // existing handler restarts the preview.
        Log.d(TAG, "resumeDecodeAfterDecodeFailed: ");
        mViewfinderView.setIsShowDecodeFailed(false);
        drawViewfinder();
        if (handler == null) {
            // Created on the camera thread, in order with camera open and close messages.
            cameraHandler.post(() -> {
                if (handler == null) {
                    handler = new CaptureHandler(this, decodeFormats, characterSet, mViewfinderView);
                }
            });
        } else {
            restartPreviewAndDecode();
        }
    }

    /**
     * Returns null while the camera is closed; restartPreviewAndDecode relies on that check.
     */
    public Handler getHandler() {
        return handler;
    }

    public ViewfinderView getViewfinderView() {
        return mViewfinderView;
    }

}
