/*
 * Runs the QR scanning screen, which turns a scanned or gallery-picked code into a device add, a
 * SIM binding or a share flow. Camera open, camera close and image decoding are queued as messages
 * on CameraManager's handler thread. Scan results arrive in onScanResult, which the gallery path
 * also calls. It routes a payload to a web invitation, a custom-scheme share parser, SIM binding
 * or the UID path, which queries the device profile and then picks a setup screen by device type
 * or logs in through LoginDeviceUseCase. mEditDevice and the share and LAN flags carry state
 * across these async steps and the login observer.
 */
package com.android.bc.Zxing;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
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
import android.text.TextUtils;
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.Zxing.camera.CameraManager;
import com.android.bc.Zxing.decoding.CaptureHandler;
import com.android.bc.Zxing.decoding.InactivityTimer;
import com.android.bc.Zxing.decoding.QrCodeUtils;
import com.android.bc.Zxing.view.ViewfinderView;
import com.android.bc.account.AccountManager;
import com.android.bc.account.login.LoginActivity;
import com.android.bc.component.BCFragment;
import com.android.bc.component.ConnectingDialog;
import com.android.bc.deviceconfig.AddOrResetDeviceActivity;
import com.android.bc.deviceconfig.AddOrResetDeviceType;
import com.android.bc.deviceconfig.DeviceAddFragment;
import com.android.bc.deviceconfig.DeviceAddFromLanActivity;
import com.android.bc.deviceconfig.DeviceAddUidFragment;
import com.android.bc.deviceconfig.LoginDeviceUseCase;
import com.android.bc.deviceconfig.LoginDeviceUseCaseKt;
import com.android.bc.deviceconfig.LoginEvent;
import com.android.bc.deviceconfig.ReLoginActivity;
import com.android.bc.deviceconfig.guide.floodlight.powerup.PowerUpConnectType;
import com.android.bc.deviceconfig.guide.floodlight.powerup.PowerUpTutorialStep;
import com.android.bc.deviceconfig.homebase.HomeBaseConnectHelpActivity;
import com.android.bc.deviceconfig.plugDeviceConfig.InitPlugActivity;
import com.android.bc.devicemanager.AddDeviceWebFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.GetProfileDeviceInfoRequest;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ShareUserAnalysisUtil;
import com.android.bc.info.AppClient;
import com.android.bc.iot.repeater.init.RepeaterConnectActivity;
import com.android.bc.util.StatusBarManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.AppConfig;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.extension.ViewExtensionKt;
import com.bc.library.router.RouterLaunch;
import com.bc.library.util.PermissionUtil;
import com.bc.library.util.PermissionsCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mcu.bralerex.R;
import com.bralerex.design.component.PermissionsDialogUtil;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 扫描页面 Fragment
 */
public class CaptureFragment extends BCFragment implements SurfaceHolder.Callback, CameraManager.CameraManagerDelegate, CaptureHandler.ICaptureListener
{
    private static final String TAG = "CaptureFragment";

    /**
     * Message codes handled by cameraHandler on the camera thread: open the driver for a
     * SurfaceHolder, close it, or decode a picked image Uri.
     */
    private static final int WHAT_INIT_CAMERA = 1;
    private static final int WHAT_CLOSE_CAMERA = 2;
    private static final int WHAT_DECODE_IMG = 3;
    /**
     * Beep playback volume, a tenth of full scale, applied to both channels. VIBRATE_DURATION is
     * the vibration length in milliseconds after each scan.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;
    /**
     * Request code for DeviceAddFromLanActivity. The three ADD_DEVICE_ keys name the extras that
     * onActivityResult reads back from its result.
     */
    public static final int ADD_DEVICE_FROM_LAN_REQUEST = 1;
    public static final String ADD_DEVICE_UID = "ADD_DEVICE_UID";
    public static final String ADD_DEVICE_IP = "ADD_DEVICE_IP";
    public static final String ADD_DEVICE_PORT = "ADD_DEVICE_PORT";

    /**
     * Decode handler for the open camera. initCamera or resumeDecodeAfterDecodeFailed creates it
     * and closeCamera nulls it. Null means no live decoding, and restartPreviewAndDecode then
     * cannot run.
     */
    private CaptureHandler handler;
    private ViewfinderView mViewfinderView;
    private BCNavigationBar mBCNavigationBar;
    private View mManualInputLayout;
    private View mAddLanDeviceLayout;

    /**
     * Tracks whether the preview surface exists. surfaceCreated sets it and surfaceDestroyed
     * clears it. Both tryOpenCamera and the permission callback require it before they queue a
     * camera init.
     */
    private boolean hasSurface;
    /**
     * Passed to each new CaptureHandler. Both this and characterSet are reset to null whenever the
     * fragment becomes visible.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    /**
     * Set in onDestroyView and cleared in onFragmentVisible. It is checked before the invalid-UID
     * dialog is shown and in the profile-query reject path.
     */
    private boolean mIsDestroyed;

    LoadingDialog loadingDialog;
    private SurfaceView mSurfaceView;

    /**
     * Handler bound to the looper of CameraManager's camera thread. Camera init, camera close and
     * album decoding therefore run off the main thread, in the order they were queued.
     */
    private Handler cameraHandler;
    /**
     * Device under construction for the current add. It survives the async profile query and the
     * account-login round trip (request 1130), which resumes with it.
     */
    private Device mEditDevice;

    private View clFlash;
    private ImageView ivFlashButton;
    private TextView tvFlashTip;
    /**
     * Handler created on the thread that runs onViewCreated. Album decode results and
     * onRealAddDevice routing are posted to it, and onDestroy clears and nulls it.
     */
    private Handler mHandler;
    private ConnectingDialog connectingDialog;
    private final LoginDeviceUseCase loginDeviceUseCase = new LoginDeviceUseCase();
    /**
     * While either flag is set, onAddDevice and onRealAddDevice skip the device-type setup screens
     * and log in directly. The login observer also always restarts the preview in that case.
     */
    private boolean mIsAddDeviceFromShare = false;
    private boolean mIsAddDeviceFromLan = false;
    private ActivityResultLauncher<String[]> readPermissionLauncher;
    /**
     * Set only when the camera request is denied. It is combined with a live permission check, so
     * the denied overlay shows only after a real refusal.
     */
    private boolean mIsCameraPermissionDenied;
    /**
     * SIM code remembered across the login launch, because the loginLauncher callback receives
     * only the activity result.
     */
    private String tryAddSimCode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(com.android.bc.R.layout.deviceconfig_capture_activity, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // 初始化 CameraManager
        CameraManager.init(getActivity().getApplication());
        // CameraManager.init must run before get(). This fragment becomes CameraManager's
        // delegate, and initCameraThread then needs CameraManager's handler thread.
        CameraManager.get().setCameraManagerDelegate(this);
        initCameraThread();
        // Loading dialog shared by the profile query and gallery decoding. onStop dismisses it if
        // it is still showing.
        loadingDialog = new LoadingDialog(requireContext(), true);

        mViewfinderView = view.findViewById(com.android.bc.R.id.viewfinder_view);
        mViewfinderView.initAbnormalView();
        mBCNavigationBar = view.findViewById(com.android.bc.R.id.capture_navigation_bar);
        mManualInputLayout = view.findViewById(com.android.bc.R.id.manual_input_layout);
        mAddLanDeviceLayout = view.findViewById(com.android.bc.R.id.search_lan_device_layout);
        mSurfaceView = view.findViewById(com.android.bc.R.id.preview_view);
        clFlash = view.findViewById(com.android.bc.R.id.clFlash);
        ivFlashButton = view.findViewById(com.android.bc.R.id.ivFlash);
        tvFlashTip = view.findViewById(com.android.bc.R.id.tvFlashTip);

        // This fragment receives surfaceCreated and surfaceDestroyed, which drive hasSurface and
        // the camera open and close messages.
        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        mBCNavigationBar.setTitleColor(Color.WHITE);
        mBCNavigationBar.setRightTextColor(Color.WHITE);

        // The right bar button picks a gallery image through the read-media permission flow.
        mBCNavigationBar.setRightClickListener(v -> getPictureFromGallery());
        mBCNavigationBar.setLeftClickListener(v -> onBackPressed());
        mManualInputLayout.setOnClickListener(v -> goToAddFragment());
        mBCNavigationBar.setTitle(R.string.commom_add_device_scan_qr_code);
        final TextView tvScanTip = view.findViewById(com.android.bc.R.id.tvScanTip);
        tvScanTip.setText(R.string.scan_interface_tip);
        // 实现局域网扫码
        mAddLanDeviceLayout.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), DeviceAddFromLanActivity.class), ADD_DEVICE_FROM_LAN_REQUEST));

        // Listeners need the views found above, so setListener runs after the lookups. hasSurface
        // starts false until the SurfaceHolder callback reports a surface.
        setListener();
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        mHandler = new Handler();

        // The permission request, the media launcher registration and the login observer come
        // last, after the views and mViewfinderView they update exist.
        requestCameraPermissionAndInitCamera();
        registerReadMediaPermission();
        initLoginDeviceObserver();
    }

    private void initCameraThread()
    {
        // Messages are dispatched on the camera thread. A WHAT_INIT_CAMERA message whose obj is
        // not a SurfaceHolder is ignored.
        cameraHandler = new Handler(CameraManager.get().getCameraHandlerThread().getLooper())
        {
            @Override
            public void handleMessage(@NonNull Message msg)
            {
                super.handleMessage(msg);
                switch (msg.what)
                {
                    case WHAT_INIT_CAMERA:
                        if (msg.obj instanceof SurfaceHolder)
                        {
                            initCamera((SurfaceHolder) msg.obj);
                        }
                        break;
                    case WHAT_CLOSE_CAMERA:
                        closeCamera();
                        break;
                    case WHAT_DECODE_IMG:
                        // The Uri is decoded here rather than on the main thread. handleAlbumPic
                        // posts the outcome back through mHandler.
                        handleAlbumPic((Uri) msg.obj);
                        break;
                }
            }
        };
    }

    private void registerReadMediaPermission()
    {
        // The callback does not read the result map. It re-checks read-media permission itself, so
        // a grant that arrived some other way still opens the picker.
        readPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>()
        {
            @Override
            public void onActivityResult(Map<String, Boolean> result)
            {
                if (PermissionUtil.checkReadMediaPermission(getActivity()))
                {
                    BCLog.d(TAG, "Read image permission granted");

                    Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
                    pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

                    pickPictureLauncher.launch(pickIntent);
                } else
                {
                    BCLog.e(TAG, "getPictureFromGallery, refuse permission");
                    // On refusal a dialog guides the user to grant media access. Its callback does
                    // nothing more.
                    PermissionsDialogUtil.showGuideToMediaPermissionDialog(requireContext(), () ->
                    {
                        return null;
                    }, null);
                }
            }
        });
    }

    private void getPictureFromGallery()
    {
        // Only starts the permission request. The picker opens from the launcher callback once
        // access is confirmed.
        PermissionUtil.requestReadMediaPermission(readPermissionLauncher);
    }

    private void requestCameraPermissionAndInitCamera()
    {
        // On grant, the camera is initialised at once only if the surface exists; otherwise
        // surfaceCreated queues it later. On denial, the flag is set before the view refresh so
        // that the denied overlay can appear.
        PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, new PermissionsCallback()
        {
            @Override
            public void onGranted()
            {
                BCLog.d(TAG, "Camera permission granted");
                updatePermissionView();
                try
                {
                    if (hasSurface)
                    {
                        sendInitCameraMsg(mSurfaceView.getHolder());
                    }
                } catch (Exception e)
                {
                    BCLog.e(TAG, "requestCameraPermission initCamera error:" + e.getMessage());
                }
            }

            @Override
            public void onDenied(@NonNull Set<String> deniedPermissions)
            {
                BCLog.e(TAG, "Camera permission denied");
                PermissionsDialogUtil.showGuideToCameraPermissionDialog(requireContext(), null, null);
                mIsCameraPermissionDenied = true;
                updatePermissionView();
            }
        });
    }

    /**
     * Opens the manual-input screen. A client check in AppClient decides between the UID-entry
     * fragment and the regular add fragment.
     */
    private void goToAddFragment()
    {
        // 手动输入时确定是否跳转到UID通道
        if (AppClient.getIsBralerexCNClient())
        {
            goToSubFragment(new DeviceAddUidFragment());
        } else
        {
            goToSubFragment(new DeviceAddFragment());
        }
    }

    @Override
    protected void onFragmentVisible()
    {
        super.onFragmentVisible();

        BCLog.d(TAG, "onFragmentVisible() called");
        // Each return to visibility clears the destroyed flag and resets the decode settings, so
        // the next CaptureHandler gets a null format list and a null character set.
        mIsDestroyed = false;
        try
        {
            decodeFormats = null;
            characterSet = null;

            playBeep = true;
            // The beep stays on only in normal ringer mode; silent or vibrate mode turns it off
            // before initBeepSound runs. Vibration is always enabled.
            AudioManager audioService = (AudioManager) getContext().getSystemService(getActivity().AUDIO_SERVICE);
            if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
            {
                playBeep = false;
            }
            initBeepSound();
            vibrate = true;
            updatePermissionView();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // 扫码页面状态栏优化：沉浸式状态bar，设置状态栏字体的颜色为白色
        StatusBarManager.getInstance().setStatusBarTextColor(getActivity().getWindow(), false);
        // Opening is attempted on every visibility change. tryOpenCamera queues nothing until the
        // surface, the view and the permission are all present.
        tryOpenCamera();
    }

    @Override
    public boolean onBackPressed()
    {
        backToLastFragment();
        return super.onBackPressed();
    }

    private void updatePermissionView()
    {
        // The denied overlay needs both a recorded refusal and a failing live check. Example: the
        // user refused, then granted access in settings, so checkCameraPermission is true and the
        // overlay hides. The view is clickable while it shows the denied or the decode-failed
        // state.
        boolean isShowPermissionDenied = !checkCameraPermission() && mIsCameraPermissionDenied;
        mViewfinderView.setIsShowPermissionDenied(isShowPermissionDenied);
        mViewfinderView.setEnabled(isShowPermissionDenied || mViewfinderView.isShowDecodeFailed());
    }

    @Override
    protected void onFragmentInVisible()
    {
        super.onFragmentInVisible();
        // Status bar text goes back to dark only in day mode. Night mode keeps the light text set
        // in onFragmentVisible.
        if (!Utility.getIsNightMode())
        {
            // 退出扫码页面，恢复状态栏字体的颜色为黑色
            StatusBarManager.getInstance().setStatusBarTextColor(getActivity().getWindow(), true);
        }

        BCLog.d(TAG, "onFragmentInVisible() called");
        // Hiding the page always closes the camera. Both this and onPause can send the close, and
        // closeCamera skips the handler step when handler is already null.
        sendCloseCameraMsg();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        BCLog.d(TAG, "onResume() called");
        // Paired with onPause. Together with the visibility callbacks, the camera can receive more
        // than one open or close message, and each is handled in queue order.
        tryOpenCamera();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        BCLog.d(TAG, "onPause() called");
        sendCloseCameraMsg();
    }

    @Override
    public void onStop()
    {
        // Dismissing here keeps the loading dialog from staying up while the screen is stopped.
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Marks the view as gone so pending add callbacks skip their dialogs. The inactivity timer
        // is shut down together with the view.
        mIsDestroyed = true;
        inactivityTimer.shutdown();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the beep player, then drops every task still queued on mHandler and nulls it.
        // handleAlbumPic checks for that null before posting.
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        cameraHandler = null;
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Override
    public void onLightChange(int currentLightLevel, boolean isDark)
    {
        // Called with light readings; the view work is wrapped in runOnUiThread. The panel should
        // show when it is dark or the torch is on. Example: bright light, torch off and panel
        // visible give isShowChange false against isShowNow true, so the panel fades out over 200
        // ms. Equal values do nothing, which avoids repeated animations.
        runOnUiThread(() ->
        {
            if (clFlash != null)
            {
                boolean isShowChange = isDark || isFlashOn();
                boolean isShowNow = (clFlash.getVisibility() == View.VISIBLE);
                if (isShowChange != isShowNow)
                {
                    if (isShowChange)
                    {
                        ViewExtensionKt.fadeInVisible(clFlash, 200);
                    } else
                    {
                        ViewExtensionKt.fadeOutInvisible(clFlash, 200);
                    }
                }
            }
        });
    }

    public void drawViewfinder()
    {
        // Redraws the scan frame. It is used after restarts and when leaving the decode-failed
        // state.
        mViewfinderView.drawViewfinder();
    }

    @Override
    public void onScanResult(String resultString)
    {
        // Handled through the inherited mUIHandler. The order of checks matters: empty results
        // restart scanning, then invitation links are tried, then custom-scheme payloads, then SIM
        // codes. Anything else is treated as a device UID.
        mUIHandler.post(() ->
        {
            // Every result, even an empty one, resets the inactivity timer and gives beep and
            // vibration feedback before any branching.
            inactivityTimer.onActivity();
            playBeepSoundAndVibrate();
            if (TextUtils.isEmpty(resultString))
            {
                Utility.showToast(Utility.getResString(R.string.device_edit_page_get_device_state_failed));
                restartPreviewAndDecode();
                return;
            }
            // A payload with a share-invitation-id query parameter opens the web add page, passing
            // both the id and the full scanned text.
            String invitationId = parseShareInvitationId(resultString);
            //使用邀请id 分享连接方式添加设备
            if (!TextUtils.isEmpty(invitationId))
            {
                AddDeviceWebFragment deviceAddWebFragment = new AddDeviceWebFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", invitationId);
                bundle.putString("url", resultString);
                deviceAddWebFragment.setArguments(bundle);
                goToSubFragment(deviceAddWebFragment);

            } else if (resultString.contains("bralerex://"))
            {
                // ShareUserAnalysisUtil parses custom-scheme text. Its first callback finishes the
                // activity either way, announcing an existing device first. Its second callback
                // restarts scanning.
                ShareUserAnalysisUtil.INSTANCE.analysisTextFromCapture(this, resultString, (uid, isDeviceExist) ->
                {
                    if (isDeviceExist)
                    {
                        BCToast.showToast(getContext(), R.string.device_edit_page_device_exist);
                        if (getActivity() != null)
                        {
                            // The broadcast is limited to this app's package and carries the UID
                            // of the existing device.
                            Intent intent = new Intent("DEVICE_EXIST_ACTION_MAIN");
                            intent.putExtra("DEVICE_EXIST_UID", uid);
                            intent.setPackage(getActivity().getPackageName());
                            getActivity().sendBroadcast(intent);
                            getActivity().finish();
                        }
                    } else
                    {
                        if (getActivity() != null)
                        {
                            getActivity().finish();
                        }
                    }
                    return null;
                }, () ->
                {
                    restartPreviewAndDecode();
                    return null;
                });
            } else if (isSimCardCode(resultString))
            {
                addSimCard(resultString);
            } else
            {
                // Clears any LAN flag left from an earlier LAN add, so a camera scan is routed as
                // a normal add.
                mIsAddDeviceFromLan = false;
                addDeviceAndLogin(resultString, "", "");
            }
        });
    }

    private boolean isSimCardCode(String code)
    {
        BCLog.d(TAG, "isSimCardCode() called with: code = [" + code + "]");
        return code != null && code.matches("[A-HJ-NP-Z]{4}\\d{6}");
    }

    /**
     * Registered in a field initializer, so it exists from construction. Only result code 2 with
     * an active account continues. The web view then opens the cloud SIM selection path with
     * tryAddSimCode as s_code.
     */
    private final ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result ->
            {
                // 2: 登录成功的返回码
                if (result.getResultCode() != 2 || !AccountManager.getInstance().isLogin())
                {
                    BCLog.e(TAG, "try login failed.");
                    BCToast.showToast(getContext(), R.string.bind_sim_card_process_not_logged_in_prompt);
                    return;
                }

                BCLog.d(TAG, "login success, try bind sim card: " + tryAddSimCode);
                RouterLaunch.gotoBaseWebView(AppConfig.INSTANCE.getURL_CLOUD() + "user/subscribe-plan/sim/select-sim"
                        + "?s_code=" + tryAddSimCode, "", "", "", getActivity());
            }
    );

    private void addSimCard(String sim)
    {
        BCLog.d(TAG, "addSimCard() called with: sim = [" + sim + "]");
        // Stored before the login branch so that loginLauncher can use it after the round trip.
        // Users who are already logged in go straight to the same SIM selection page.
        tryAddSimCode = sim;
        if (!AccountManager.getInstance().isLogin())
        {
            BCLog.d(TAG, "addSimCard: try login.");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("KEY_JUST_LOGIN", true);
            loginLauncher.launch(intent);
        } else
        {
            BCLog.d(TAG, "addSimCard: has login, try bind sim card: " + sim);
            RouterLaunch.gotoBaseWebView(AppConfig.INSTANCE.getURL_CLOUD() + "user/subscribe-plan/sim/select-sim"
                    + "?s_code=" + sim, "", "", "", getActivity());
        }
    }

    /**
     * Validates a UID-like string, rejects duplicates and builds mEditDevice before the profile
     * query. ipAddress and port are empty for camera scans and filled for LAN results.
     */
    private void addDeviceAndLogin(@NonNull String scanResult, String ipAddress, String port)
    {
        BCLog.d(TAG, "addDeviceAndLogin: scanResult " + scanResult);
        // An "<S>"-prefixed payload is XML, and only its UID is used. The share flag is reset for
        // each add and set before validation only for such payloads, so it applies to this flow
        // alone.
        mIsAddDeviceFromShare = false;
        if (scanResult.startsWith("<S>"))
        {
            scanResult = handleAccessCameraScan(scanResult);
            mIsAddDeviceFromShare = true;
        }
        // An invalid UID shows a dialog whose action restarts scanning. If the view is already
        // gone, nothing is shown.
        if (!Device.isValidUid(scanResult))
        {
            if (mIsDestroyed)
            {
                return;
            }
            Utility.showErrorTag(getClass().getName(), "Wrong uid format ... ");
            CaptureDialog.showValidQrCodeDialog(getContext(), () ->
            {
                restartPreviewAndDecode();
                return null;
            });
            return;
        }

        // A known UID is not added again. The user sees a toast, the main screen is told through
        // the broadcast, and the activity finishes.
        if (DeviceManager.getInstance().isDeviceExist(scanResult))
        {
            BCToast.showToast(getContext(), R.string.device_edit_page_device_exist);
            if (getActivity() != null)
            {
                Intent intent = new Intent("DEVICE_EXIST_ACTION_MAIN");
                intent.putExtra("DEVICE_EXIST_UID", scanResult);
                intent.setPackage(getActivity().getPackageName());
                getActivity().sendBroadcast(intent);
                getActivity().finish();
            }
            return;
        }

        // The UID is stored in upper case. IP and port are set only when both are non-empty; for
        // example, a LAN result with an IP but no port keeps neither.
        mEditDevice = new Device();
        mEditDevice.setDeviceUid(scanResult.toUpperCase());
        if (!TextUtils.isEmpty(ipAddress) && !TextUtils.isEmpty(port))
        {
            mEditDevice.setDeviceIp(ipAddress);
            mEditDevice.setDevicePort(port);
        }
        // Default credentials are applied before the type query: the device's default password,
        // the user name admin and a fixed display name.
        mEditDevice.setPassword(mEditDevice.getDefaultPassword());
        mEditDevice.setUserName("admin");
        mEditDevice.setDeviceName("My Device");
        handleQueryDeviceUidType();
    }

    /**
     * Returns the UID from the XML, or null when the OPE bit is clear. If parsing throws, the
     * original string is returned unchanged.
     */
    private String handleAccessCameraScan(String scanResult)
    {
        try
        {
            // 返回 uid
            scanResult = parseXmlUid(scanResult);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return scanResult;
    }

    /**
     * Scans every start tag, and the text of the last UID element and the last OPE element wins. A
     * missing OPE counts as 0.
     */
    private String parseXmlUid(String xmlData) throws Exception
    {
        String ope = null;
        String uid = null;
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xmlPullParser = factory.newPullParser();
        xmlPullParser.setInput(new StringReader(xmlData));
        int eventType = xmlPullParser.getEventType();

        //持续取值
        while (eventType != XmlPullParser.END_DOCUMENT)
        {
            //判断当前值的标签
            if (eventType == XmlPullParser.START_TAG)
            {
                String nodeName = xmlPullParser.getName();
                if (nodeName.equals("UID"))
                {
                    // nextText leaves the parser on the end tag, so the next() call below moves
                    // past it to the following event.
                    uid = xmlPullParser.nextText();
                }
                if (nodeName.equals("OPE"))
                {
                    ope = xmlPullParser.nextText();
                }
            }
            xmlPullParser.next();
            eventType = xmlPullParser.getEventType();
        }

        ope = (ope == null ? "0" : ope);
        // Only the lowest OPE bit decides. Example: OPE 3 gives 3 & 1 = 1, so the UID is returned;
        // OPE 2 gives 0 and null. A non-numeric OPE throws NumberFormatException, which
        // handleAccessCameraScan catches.
        if ((Integer.valueOf(ope) & 0x01) > 0)
        {
            return uid;
        } else
        {
            return null;
        }
    }

    private void handleQueryDeviceUidType()
    {
        // Stops when no device is under construction or when the host activity is gone or
        // finishing, because the dialogs and launches below need a live context.
        if (mEditDevice == null)
        {
            return;
        }

        if (getContext() == null || getActivity() == null || getActivity().isFinishing())
        {
            return;
        }

        // Devices for which getIsSongP2PDevice is false skip the profile query. They get type
        // UNKNOWN and no profile, and go straight to onAddDevice.
        if (!mEditDevice.getIsSongP2PDevice())
        {
            mEditDevice.setSongP2PType(BC_SONG_P2P_TYPE_E.UNKNOWN);
            onAddDevice(mEditDevice, null);
            return;
        }

        // The query is queued through the device's post method and then sent asynchronously. The
        // loading dialog covers it, and both callbacks dismiss the dialog.
        loadingDialog.setLoadingText(Utility.getResString(R.string.add_device_page_adding_device));
        loadingDialog.show();
        mEditDevice.post(() ->
        {
            GetProfileDeviceInfoRequest request;
            // 检测配网相关
            request = new GetProfileDeviceInfoRequest(mEditDevice, new GetProfileDeviceInfoRequest.GetDeviceInfoRequestDelegate()
            {
                @Override
                public void onConfirm(final ProfileDeviceInfoBean profileDeviceInfoBean)
                {
                    BCLog.d(TAG, "handleQueryDeviceUidType onConfirm");
                    loadingDialog.dismiss();
                    mEditDevice.setPassword(mEditDevice.getDefaultPassword());
                    onAddDevice(mEditDevice, profileDeviceInfoBean);

                }

                @Override
                public void onReject(int errorCode, String message)
                {
                    BCLog.e(TAG, "handleQueryDeviceUidType onReject code: " + errorCode + " msg:" + message);
                    loadingDialog.dismiss();

                    // After the view is destroyed, only an error tag is logged. Otherwise a LAN
                    // add still continues without profile data, and the error dialog is shown; its
                    // action restarts scanning.
                    if (mIsDestroyed)
                    {
                        Utility.showErrorTag();
                        return;
                    } else
                    {
                        if (mIsAddDeviceFromLan)
                        {
                            onAddDevice(mEditDevice, null);
                        }

                        String invalidDescription = String.format(Utility.getResString(R.string.scan_qrcode_qrcode_invalid_description),
                                "Bralerex");
                        // 错误码 2 时提示网络不可用
                        if (2 == errorCode)
                        {
                            invalidDescription = Utility.getResString(R.string.phone_netwrok_unavailable_description);
                        }

                        CaptureDialog.showCommonErrorDialog(getContext(), invalidDescription,
                                () ->
                                {
                                    restartPreviewAndDecode();
                                    return null;
                                }
                        );
                    }
                }
            });
            request.sendRequestAsync();
        });
    }

    /**
     * Entry point for setup routing once the profile data is known or skipped. A null device only
     * logs an error tag.
     */
    private void onAddDevice(Device addedDevice, ProfileDeviceInfoBean profileDeviceInfo)
    {
        if (addedDevice == null)
        {
            Utility.showErrorTag();
            return;
        }

        // Devices that need signature login require a logged-in account with a verified email.
        // Otherwise LoginActivity opens with request 1130, and onActivityResult resumes with
        // mEditDevice.
        if (addedDevice.getIsNeedLoginWithSignature())
        {
            if (AccountManager.getInstance().isLogin() && AccountManager.getInstance().isEmailVerified())
            {
                onAddDeviceAfterAccountLogin(addedDevice);
            } else
            {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivityForResult(intent, 1130);
            }

            return;
        }

        // Plain scan adds pick a setup screen by device type. The checks run in a fixed order and
        // the first match returns, so a device that matches several predicates gets the screen of
        // the earlier check.
        if (!(mIsAddDeviceFromShare || mIsAddDeviceFromLan))
        {
            if (addedDevice.isPlugDevice())
            {
                BCLog.d(TAG, "onAddDevice: isPlugDevice");
                // Each branch stores the device as the global edit device before launching. The
                // plug path also leaves this page first through onBackPressed.
                GlobalAppManager.getInstance().setEditDevice(addedDevice);
                onBackPressed();
                InitPlugActivity.openAdd(getContext());
                return;
            }

            if (addedDevice.isDoorbellDevice())
            {
                BCLog.d(TAG, "onAddDevice: isDoorbellDevice");
                GlobalAppManager.getInstance().setEditDevice(addedDevice);
                // Doorbell type is chosen in this order: battery first, then QR support selects
                // Wi-Fi, and anything else is treated as PoE.
                if (addedDevice.isBatteryDevice())
                {
                    AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.BATTERY_DOORBELL);
                } else if (addedDevice.isSupportQRCode())
                {
                    AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.WIFI_DOORBELL);
                } else
                {
                    AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.POE_DOORBELL);
                }
                return;
            }

            if (addedDevice.isFishEyeDevice())
            {
                BCLog.d(TAG, "onAddDevice: isFishEyeDevice");
                GlobalAppManager.getInstance().setEditDevice(addedDevice);
                if (addedDevice.isSupportQRCode())
                {
                    AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.WIFI_FISH);
                } else
                {
                    AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.POE_FISH);
                }
                return;
            }

            if (addedDevice.isLightDevice())
            {
                BCLog.d(TAG, "onAddDevice: isLightDevice");
                GlobalAppManager.getInstance().setEditDevice(addedDevice);
                // Wi-Fi support comes from the profile when there is one, and otherwise from QR
                // support. Example: no profile and isSupportQRCode false give isWifiNotSupport
                // true, which selects POE_LIGHT, or F3_POE_LIGHT for F3 devices.
                boolean isWifiNotSupport = profileDeviceInfo == null
                        ? !addedDevice.isSupportQRCode()
                        : profileDeviceInfo.getWifiType() == ProfileDeviceInfoBean.WIFI_TYPE_NOT_SUPPORT;
                if (addedDevice.isF3Device())
                {
                    if (isWifiNotSupport)
                    {
                        AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.F3_POE_LIGHT);
                    } else
                    {
                        AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.F3_WIFI_LIGHT);
                    }
                } else if (isWifiNotSupport)
                {
                    AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.POE_LIGHT);
                } else
                {
                    AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.WIFI_LIGHT);
                }
                return;
            }

            if (addedDevice.getIsHomeBaseDevice())
            {
                // homeBase 设备使用 activity 处理。
                GlobalAppManager.getInstance().setEditDevice(addedDevice);
                HomeBaseConnectHelpActivity.launch(getContext(), addedDevice.getDeviceUUid());
                return;
            }

            if (addedDevice.isRepeaterDevice())
            {
                BCLog.d(TAG, "onAddDevice: is repeater device.");
                GlobalAppManager.getInstance().setEditDevice(addedDevice);
                RepeaterConnectActivity.launch(getContext(), addedDevice.getDeviceUUid());
                return;
            }

            if (addedDevice.isSupportFloodFlight_V2())
            {
                BCLog.d(TAG, "onAddDevice: is duo flood flight v2 device.");
                GlobalAppManager.getInstance().setEditDevice(addedDevice);
                AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.DUO_FLOOD_FLIGHT_V2);
                return;
            }

            // Types not matched above fall through to the generic camera flow.
            onRealAddDevice(addedDevice, profileDeviceInfo);
        } else
        {
            // Share and LAN adds skip type routing and log in with type 1.
            BCLog.d(TAG, "onAddDevice: mIsAddDeviceFromLanOrShare");
            GlobalAppManager.getInstance().setEditDevice(addedDevice);
            loginDeviceUseCase.login(getEditDevice(), 1);
        }
    }

    /**
     * Cloud-bound devices that need signature login go to DeviceAddedFragment, tagged with this
     * fragment's name. Others are routed on mHandler: plain adds with QR or BLE support open Wi-Fi
     * setup screens, and every other case logs in, with type 1 for share or LAN adds and 3
     * otherwise.
     */
    private void onRealAddDevice(Device addedDevice, ProfileDeviceInfoBean profileDeviceInfo)
    {
        if (addedDevice.getIsNeedLoginWithSignature()
                && profileDeviceInfo != null
                && profileDeviceInfo.cloud != null
                && profileDeviceInfo.cloud.bound)
        {
            GlobalAppManager.getInstance().setEditDevice(addedDevice);
            DeviceAddedFragment deviceAddedFragment = new DeviceAddedFragment();
            Bundle bundle = new Bundle();
            bundle.putString("fragmentName", "CaptureFragment");
            deviceAddedFragment.setArguments(bundle);
            goToSubFragment(deviceAddedFragment);
        } else
        {
            mHandler.post(() ->
            {
                BCLog.d(TAG, "device type: " + addedDevice.getDeviceTypeNameFromDB());
                if (!(mIsAddDeviceFromShare || mIsAddDeviceFromLan) && (addedDevice.isSupportQRCode() || addedDevice.getDBInfo().getIsSupportBluetoothLow()))
                {
                    // Devices with wired support open the cable setup only when the DB info
                    // reports QR or BLE. Signature-login devices go to the reset flow, and the
                    // rest go to Wi-Fi setup.
                    if (addedDevice.getDBInfo().getIsSupportWire())
                    {
                        GlobalAppManager.getInstance().setEditDevice(addedDevice);
                        if (addedDevice.getDBInfo().getIsSupportQRCode() || addedDevice.getDBInfo().getIsSupportBluetoothLow())
                        {
                            AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.WIFI_CABLE_CAMERA);
                        }
                    } else if (addedDevice.getIsNeedLoginWithSignature())
                    {
                        goToResetDeviceFragment(addedDevice);
                    } else
                    {
                        gotoWhetherConfigWifiFragment(addedDevice);
                    }
                } else
                {
                    GlobalAppManager.getInstance().setEditDevice(addedDevice);
                    int type = mIsAddDeviceFromShare || mIsAddDeviceFromLan ? 1 : 3;
                    loginDeviceUseCase.login(addedDevice, type);
                }
            });
        }
    }

    /**
     * Resumes an add after account login. If getDeviceWithHubByUid finds the UID, the device is
     * announced, the activity finishes and the known device is opened asynchronously. A new device
     * needs its own profile info before onRealAddDevice.
     */
    private void onAddDeviceAfterAccountLogin(@Nullable Device onAddDevice)
    {
        if (onAddDevice == null)
        {
            Utility.showErrorTag();
            return;
        }

        String uid = onAddDevice.getDeviceUid();
        if (TextUtils.isEmpty(uid))
        {
            Utility.showErrorTag();
            return;
        }
        Device device = DeviceManager.getInstance().getDeviceWithHubByUid(uid);
        if (device != null)
        {
            BCToast.showToast(getContext(), R.string.device_edit_page_device_exist);
            if (getActivity() != null)
            {
                Intent intent = new Intent("DEVICE_EXIST_ACTION_MAIN");
                intent.putExtra("DEVICE_EXIST_UID", uid);
                intent.setPackage(getActivity().getPackageName());
                getActivity().sendBroadcast(intent);
                getActivity().finish();
            }
            device.openDeviceAsync();
        } else
        {
            ProfileDeviceInfoBean profileDeviceInfo = onAddDevice.getProfileDeviceInfo();
            if (profileDeviceInfo == null)
            {
                Utility.showErrorTag("ProfileDeviceInfoBean is null !!!");
                return;
            }
            onRealAddDevice(onAddDevice, profileDeviceInfo);
        }
    }

    /**
     * This helper and goToResetDeviceFragment both store the device globally and open
     * AddOrResetDeviceActivity; they differ only in the setup type.
     */
    private void gotoWhetherConfigWifiFragment(Device device)
    {
        GlobalAppManager.getInstance().setEditDevice(device);
        AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.WIFI_CAMERA);
    }

    private void goToResetDeviceFragment(Device device)
    {
        GlobalAppManager.getInstance().setEditDevice(device);
        AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.CAMERA_SET_WIFI);
    }

    private void goToFloodlightInstallationTutorialsFragment(Device device)
    {
        GlobalAppManager.getInstance().setEditDevice(device);
        PowerUpTutorialStep.Companion.launchInActivity(requireContext(), PowerUpConnectType.CONNECT_ALONE, device.getDeviceUUid());
    }

    /**
     * Needs a live CaptureHandler; with the camera closed it only logs an error tag. Otherwise the
     * restart_preview message resumes decoding and the frame is redrawn.
     */
    private void restartPreviewAndDecode()
    {
        Handler captureHandler = getHandler();
        if (captureHandler == null)
        {
            Utility.showErrorTag();
            return;
        }
        Message.obtain(captureHandler, com.android.bc.R.id.restart_preview).sendToTarget();
        drawViewfinder();
    }

    /**
     * Returns the current CaptureHandler, which is null whenever the camera is closed.
     */
    public Handler getHandler()
    {
        return handler;
    }

    private void sendCloseCameraMsg()
    {
        BCLog.d(TAG, "sendCloseCameraMsg() called");
        // Pending init messages, decode messages and posted tasks are dropped first, so a close
        // cannot be followed by a stale queued open.
        cameraHandler.removeCallbacksAndMessages(null);
        cameraHandler.sendEmptyMessage(WHAT_CLOSE_CAMERA);
    }

    private void sendInitCameraMsg(SurfaceHolder surfaceHolder)
    {
        BCLog.d(TAG, "sendInitCameraMsg() called.");
        // The holder travels in msg.obj. The cameraHandler dispatcher checks its type before
        // calling initCamera.
        Message msg = Message.obtain();
        msg.what = WHAT_INIT_CAMERA;
        msg.obj = surfaceHolder;
        cameraHandler.sendMessage(msg);
    }

    private void tryOpenCamera()
    {
        // Example: a ready surface and a granted permission but no detected camera make
        // hasPermission false, so nothing is queued.
        boolean isNeedOpenCamera = hasSurface;
        boolean hasPermission = checkCameraPermission();
        BCLog.d(TAG, "tryOpenCamera() called with : hasSurface = " + isNeedOpenCamera + ", hasPermission = " + hasPermission);
        if (isNeedOpenCamera && mSurfaceView != null && hasPermission)
        {
            BCLog.d(TAG, "tryOpenCamera: try init camera.");
            sendInitCameraMsg(mSurfaceView.getHolder());
        }
    }

    private void sendDecodeImgMsg(Uri uri)
    {
        // The dialog is shown now and dismissed when handleAlbumPic posts the result back.
        // Decoding shares the camera thread queue, so it waits behind any pending open or close.
        if (loadingDialog != null)
        {
            loadingDialog.show();
        }
        Message msg = Message.obtain();
        msg.what = WHAT_DECODE_IMG;
        msg.obj = uri;
        cameraHandler.sendMessage(msg);
    }

    private void closeCamera()
    {
        BCLog.d(TAG, "closeCamera() called");
        try
        {
            // The CaptureHandler is stopped and nulled before the driver closes. Exceptions are
            // only printed, so a failed close is not retried.
            if (handler != null)
            {
                handler.quitSynchronously();
                handler = null;
            }
            CameraManager.get().closeDriver();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder)
    {
        BCLog.d(TAG, "initCamera() called.");
        try
        {
            // 打开摄像头驱动
            CameraManager.get().openDriver(surfaceHolder, mSurfaceView);
            // If the button shows the torch as on, the torch is turned on for the newly opened
            // driver and the panel is refreshed.
            if (isFlashOn())
            {
                CameraManager.get().on();
                switchFlashOn(true);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            // A failed open returns before a CaptureHandler exists, so no decoding starts.
            return;
        }
        try
        {
            // An existing CaptureHandler is kept, so repeated init messages do not create a second
            // one.
            if (handler == null)
            {
                handler = new CaptureHandler(this, decodeFormats, characterSet, mViewfinderView);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder)
    {
        BCLog.d(TAG, "surfaceCreated() called with: hasSurface = " + hasSurface);
        // Repeated surfaceCreated calls are ignored while the flag is set.
        if (!hasSurface)
        {
            hasSurface = true;
            tryOpenCamera();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder)
    {
        BCLog.d(TAG, "surfaceDestroyed() called.");
        // Clearing the flag stops later tryOpenCamera calls from queuing an init until a new
        // surface exists.
        hasSurface = false;
        sendCloseCameraMsg();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {

    }

    // ------------------------- 设置手电简 -------------------------
    private boolean isFlashOn()
    {
        // The button's selected state is the only record of torch state. A null button, before the
        // views exist, counts as off.
        return ivFlashButton != null && ivFlashButton.isSelected();
    }

    private void switchFlashOn(final boolean isFlashOn)
    {
        // Wrapped in runOnUiThread because initCamera calls this from the camera thread. The panel
        // is made visible in both states.
        runOnUiThread(() ->
        {
            if (clFlash != null)
            {
                clFlash.setVisibility(View.VISIBLE);
            }
            if (ivFlashButton != null)
            {
                ivFlashButton.setSelected(isFlashOn);
            }
            if (tvFlashTip != null)
            {
                tvFlashTip.setText(isFlashOn ? R.string.scan_page_turn_off_light_button : R.string.scan_page_turn_on_light_button);
            }
        });
    }

    private void setListener()
    {
        if (clFlash != null)
        {
            // Tapping the flash panel toggles the torch based on the button's state and updates
            // the label.
            clFlash.setOnClickListener(v ->
            {
                if (isFlashOn())
                {
                    CameraManager.get().off();
                    switchFlashOn(false);
                } else
                {
                    CameraManager.get().on();
                    switchFlashOn(true);
                }
            });
        }
        mViewfinderView.setOnExceptionClickListener(v ->
        {
            // Three cases: a permission error without a decode failure opens app settings; a
            // decode failure resumes decoding and disables the view unless a permission error
            // remains; in any other case the tap does nothing.
            boolean isPermissionError = !checkCameraPermission() && mIsCameraPermissionDenied;
            if (isPermissionError && !mViewfinderView.isShowDecodeFailed())
            {
                startInstalledAppDetailsActivity(getActivity());
            } else
            {
                if (mViewfinderView.isShowDecodeFailed())
                {
                    resumeDecodeAfterDecodeFailed();
                    if (!isPermissionError)
                    {
                        mViewfinderView.setEnabled(false);
                    }
                }
            }
        });
    }

    // ------------------------- BEEP -------------------------
    /**
     * 准备声音
     */
    private void initBeepSound()
    {
        // Builds the player once. It is skipped when the ringer mode disabled beeping or a player
        // already exists.
        if (playBeep && mediaPlayer == null)
        {
            // Play the beep on the music stream.
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            // The raw beep resource is opened by descriptor and closed after setDataSource. On
            // IOException the player is released and nulled, so playBeepSoundAndVibrate just skips
            // the sound.
            AssetFileDescriptor file = getResources().openRawResourceFd(com.android.bc.R.raw.beep);
            try
            {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e)
            {
                try
                {
                    file.close();
                } catch (IOException ignored)
                {
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener()
    {
        public void onCompletion(MediaPlayer mediaPlayer)
        {
            mediaPlayer.seekTo(0);
        }
    };

    private void playBeepSoundAndVibrate()
    {
        // The sound needs both the flag and a prepared player. The vibration lasts
        // VIBRATE_DURATION.
        if (playBeep && mediaPlayer != null)
        {
            mediaPlayer.start();
        }
        if (vibrate)
        {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    private boolean checkCameraPermission()
    {
        // A missing camera counts as missing permission. A device without a camera therefore never
        // opens one and shows the denied state after a refusal.
        boolean hasPermission = getActivity().checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean isHasCamera = CameraManager.get().getIsHasCamera();
        BCLog.d(TAG, "(checkCameraPermission) ---isHasCamera = " + isHasCamera);
        return hasPermission && isHasCamera;
    }

    /**
     * 启动某个软件的应用信息界面
     *
     * @param activity Activity
     */
    public static void startInstalledAppDetailsActivity(Activity activity)
    {
        // Does nothing for a null activity. The settings screen opens in a new task, keeps no
        // history entry and stays out of recents.
        if (activity == null) return;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }

    @Override
    public void onCameraPermissionViewUpdated()
    {
        updatePermissionView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, so a RESULT_OK from the LAN screen must carry an
        // Intent. With a UID the LAN flag is set for that add (a scan resets it); without one the
        // IP route is taken.
        if (resultCode == Activity.RESULT_OK && requestCode == ADD_DEVICE_FROM_LAN_REQUEST)
        {
            String uid = data.getStringExtra(ADD_DEVICE_UID);
            String ip = data.getStringExtra(ADD_DEVICE_IP);
            String port = data.getStringExtra(ADD_DEVICE_PORT);
            if (!TextUtils.isEmpty(uid))
            {
                // 走Uid添加流程
                mIsAddDeviceFromLan = true;
                addDeviceAndLogin(uid, ip, port);
            } else
            {
                // 走IP添加流程
                addIpDevice(ip, port);
            }
        }
        // Request 1130 comes from onAddDevice. The add resumes with mEditDevice only when the
        // account is logged in and its email is verified; otherwise it is dropped silently.
        if (requestCode == 1130)
        {
            if (!AccountManager.getInstance().isLogin())
            {
                return;
            }

            if (!AccountManager.getInstance().isEmailVerified())
            {
                // 没有邮箱地址或未验证时退出
                return;
            }

            onAddDeviceAfterAccountLogin(mEditDevice);
        }
    }

    private void handleAlbumPic(final Uri uri)
    {
        // Runs on the camera thread. mHandler is copied to a local first because onDestroy may
        // null it; after destroy, the result is discarded.
        final Result result = QrCodeUtils.scanningImage(getContext(), uri);
        Handler uiHandler = mHandler;
        if (uiHandler == null)
        {
            return;
        }
        uiHandler.post(() ->
        {
            if (loadingDialog != null)
            {
                if (loadingDialog.isShowing())
                {
                    loadingDialog.dismiss();
                }
            }
            // A failed decode shows a dialog whose action resumes live scanning. A successful
            // decode reuses onScanResult, just like a camera scan.
            if (result == null)
            {
                Utility.showErrorTag();
                CaptureDialog.showScanFailedDialog(getContext(), () ->
                {
                    resumeDecodeAfterDecodeFailed();
                    return null;
                });
            } else
            {
                onScanResult(result.getText());
            }
        });
    }

    private final ActivityResultLauncher<Intent> pickPictureLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result ->
            {
                // Cancelled picks and results without a Uri do nothing.
                if (result.getResultCode() == Activity.RESULT_OK
                        && result.getData() != null
                        && result.getData().getData() != null)
                {
                    sendDecodeImgMsg(result.getData().getData());
                }
            }
    );

    private void resumeDecodeAfterDecodeFailed()
    {
        BCLog.d(TAG, "resumeDecodeAfterDecodeFailed: ");
        // Clears the failed state and redraws the frame. With no CaptureHandler, one is created on
        // the camera thread; with one, the preview restarts.
        mViewfinderView.setIsShowDecodeFailed(false);
        drawViewfinder();
        if (handler == null)
        {
            // Created on the camera thread, in order with camera open and close messages.
            cameraHandler.post(() ->
            {
                if (handler == null)
                {
                    handler = new CaptureHandler(this, decodeFormats, characterSet, mViewfinderView);
                }
            });
        } else
        {
            restartPreviewAndDecode();
        }
    }

    /**
     * Adds a device by host and port with an empty UID. A host that is already known returns
     * without further action, and both paths return true.
     */
    protected boolean addIpDevice(String host, String port)
    {
        mEditDevice = new Device();
        mEditDevice.setDeviceIp(host);
        mEditDevice.setDevicePort(port);
        if (GlobalAppManager.getInstance().isDeviceHostExist(mEditDevice))
        {
            return true;
        }
        GlobalAppManager.getInstance().setEditDevice(mEditDevice);
        mEditDevice.setDeviceUid("");
        loginDeviceUseCase.login(mEditDevice, 1);
        return true;
    }

    private void initLoginDeviceObserver()
    {
        // Observed with the view lifecycle, so events stop once the view is destroyed. A
        // Connecting event opens a dialog, and every other event is cast to LoginResult.
        loginDeviceUseCase
                .getEventLiveData()
                .observe(getViewLifecycleOwner(), loginEvent ->
                {
                    BCLog.d(TAG, "login result " + loginEvent);
                    if (loginEvent instanceof LoginEvent.Connecting)
                    {
                        connectingDialog = new ConnectingDialog(requireContext());
                        connectingDialog.show();
                    } else
                    {
                        if (connectingDialog != null)
                        {
                            connectingDialog.dismiss();
                        }
                        LoginEvent.LoginResult loginResult = (LoginEvent.LoginResult) loginEvent;
                        // Scanning restarts for share or LAN adds and for devices without QR
                        // support, before the result itself is handled.
                        if ((mIsAddDeviceFromShare || mIsAddDeviceFromLan)
                                || !loginResult.getDevice().isSupportQRCode())
                        {
                            restartPreviewAndDecode();
                        }

                        // Password errors open ReLoginActivity. Its last flag is true only for
                        // plain scan adds.
                        if (loginResult.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR)
                        {
                            ReLoginActivity.open(
                                    getContext(),
                                    loginResult.getDevice().getDeviceUUid(),
                                    loginResult.isNewDevice(),
                                    !loginResult.isNewDevice(),
                                    loginResult.isNewDevice(),
                                    true,
                                    !mIsAddDeviceFromShare && !mIsAddDeviceFromLan
                            );
                        } else if (loginResult.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED)
                        {
                            // An open success continues only when initialisation is needed.
                            // Otherwise it is logged as an error.
                            if (loginResult.getNeedInit())
                            {
                                RouterLaunch.gotoInitDevice(
                                        getContext(),
                                        loginResult.getDevice().getDeviceUUid(),
                                        !mIsAddDeviceFromShare && !mIsAddDeviceFromLan,
                                        loginResult.isNewDevice());
                            } else
                            {
                                // 这是出错状态
                                BCLog.e(TAG, "initLoginDeviceObserver: error status!!!");
                            }
                        } else
                        {
                            // Other states show a retry dialog. getIsSongP2PDevice devices get two
                            // options, restart scanning or retry login with type 1; other devices
                            // get a third option that opens re-login.
                            GlobalAppManager.getInstance().setEditDevice(loginResult.getDevice());
                            if (loginResult.getDevice().getIsSongP2PDevice())
                            {
                                LoginDeviceUseCaseKt.showTwoOptionLoginRetryDialog(
                                        this,
                                        () ->
                                        {
                                            restartPreviewAndDecode();
                                            return null;
                                        },
                                        () ->
                                        {
                                            loginDeviceUseCase.login(
                                                    loginResult.getDevice(),
                                                    1
                                            );
                                            return null;
                                        }
                                );
                            } else
                            {
                                LoginDeviceUseCaseKt.showThreeOptionLoginRetryDialog(
                                        this,
                                        () ->
                                        {
                                            restartPreviewAndDecode();
                                            return null;
                                        },
                                        () ->
                                        {
                                            loginDeviceUseCase.login(
                                                    loginResult.getDevice(),
                                                    1
                                            );
                                            return null;
                                        },
                                        () ->
                                        {
                                            ReLoginActivity.open(
                                                    getContext(),
                                                    loginResult.getDevice().getDeviceUUid(),
                                                    loginResult.isNewDevice(),
                                                    !loginResult.isNewDevice(),
                                                    loginResult.isNewDevice(),
                                                    true,
                                                    !mIsAddDeviceFromShare && !mIsAddDeviceFromLan);
                                            return null;
                                        }
                                );
                            }
                        }
                    }
                });
    }

    @Deprecated
    public static String parseShareInvitationId(String url)
    {
        // Returns the value of the first query parameter whose text contains share-invitation-id,
        // or an empty string. Example: x?a=1&share-invitation-id=abc gives abc. Only the part
        // between the first and second question mark is read, and a matching parameter without an
        // equals sign gives an empty string.
        if (TextUtils.isEmpty(url))
        {
            return "";
        }
        if (!url.contains("?"))
        {
            return "";
        }
        String[] urlParts = url.split("\\?");
        if (urlParts.length < 2)
        {
            return "";
        }
        String params = urlParts[1];
        for (String param : params.split("&"))
        {
            if (param.contains("share-invitation-id"))
            {
                String[] keyValue = param.split("=");
                return keyValue.length > 1 ? keyValue[1] : "";
            }
        }
        return "";
    }

    public ViewfinderView getViewfinderView()
    {
        return mViewfinderView;
    }
}
