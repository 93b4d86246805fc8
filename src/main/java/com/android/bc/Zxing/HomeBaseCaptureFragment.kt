/*
 * Scans a QR code, from the live camera preview or from a gallery image, and decides whether the
 * device it names can be added to the HomeBase whose uuid comes from the shared view model.
 * Lifecycle and surface callbacks queue open, close and image-decode messages to a handler on the
 * CameraManager thread. That thread creates or quits the CaptureHandler, which reports decoded
 * text through onScanResult. The text is checked and turned into a Device, its P2P type may be
 * queried over the network, and onAddDevice then runs a fixed order of checks. Each rejecting
 * dialog restarts preview and decoding when it is dismissed; an accepted device goes to the
 * connect flow.
 */
package com.android.bc.Zxing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Vibrator
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.android.bc.MainActivity
import com.android.bc.RemoteActivity
import com.android.bc.Zxing.camera.CameraManager
import com.android.bc.Zxing.decoding.CaptureHandler
import com.android.bc.Zxing.decoding.InactivityTimer
import com.android.bc.Zxing.decoding.QrCodeUtils
import com.android.bc.Zxing.view.ViewfinderView
import com.android.bc.component.BCFragment
import com.android.bc.deviceconfig.homebase.BindHomeBaseViewModel
import com.android.bc.deviceconfig.homebase.DeviceBindToHomeBaseActivity
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDialog
import com.android.bc.deviceconfig.homebase.utils.HomeBaseChecker
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.GetProfileDeviceInfoRequest
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager
import com.android.bc.remoteConfig.setting.homebase.HomeBaseHomeFragment
import com.android.bc.remoteConfig.setting.homebase.bind.GetHomeBaseDeviceWhiteListUseCase
import com.android.bc.remoteConfig.setting.homebase.bind.HomeBaseAddActivity
import com.android.bc.remoteConfig.setting.homebase.bind.HomeBaseBindDeviceActivity
import com.android.bc.remoteConfig.setting.homebase.bind.HomeBaseBindDeviceViewModel
import com.android.bc.util.StatusBarManager
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.BCNavigationBar
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.fadeInVisible
import com.bc.library.extension.fadeOutInvisible
import com.bc.library.extension.gone
import com.bc.library.extension.isVisible
import com.bc.library.extension.visible
import com.bc.library.util.LogUtils
import com.bc.library.util.PermissionUtil
import com.bc.library.util.PermissionsCallback
import com.google.zxing.BarcodeFormat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mcu.bralerex.R
import com.bralerex.design.component.PermissionsDialogUtil
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.bean.ProfileDeviceInfoBean
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E
import java.io.IOException
import java.io.StringReader
import java.util.Vector
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

class HomeBaseCaptureFragment : BCFragment(),
    SurfaceHolder.Callback,
    CameraManager.CameraManagerDelegate, CaptureHandler.ICaptureListener {

    companion object {
        private const val TAG = "HomeBaseCaptureFragment"
        private const val BEEP_VOLUME = 0.1f
        private const val VIBRATE_DURATION = 200L
        private const val WHAT_INIT_CAMERA = 1
        private const val WHAT_CLOSE_CAMERA = 2
        private const val WHAT_DECODE_IMG = 3

        /**
         * Opens the system settings page for this app's package so the user can grant the camera
         * permission there. It does nothing for a null activity. The flags keep the settings page
         * out of the back stack and out of recents.
         */
        fun startInstalledAppDetailsActivity(context: Activity?) {
            if(context == null) return
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:" + context.packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            context.startActivity(intent)
        }
    }

    /**
     * Non-null only between initCamera and closeCamera, both of which run on the camera thread.
     * restartPreviewAndDecode can only restart decoding while it is set.
     */
    private var handler: CaptureHandler? = null

    /**
     * True from surfaceCreated until surfaceDestroyed. The camera is opened only while this is
     * true and the permission check passes.
     */
    private var hasSurface: Boolean = false
    /**
     * Reset to null on each onFragmentVisible and passed unchanged, together with characterSet, to
     * every new CaptureHandler.
     */
    private var decodeFormats: Vector<BarcodeFormat>? = null
    private var characterSet: String? = null
    private var inactivityTimer: InactivityTimer? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set in onFragmentVisible: true only when the ringer mode is normal, so silent and vibrate
     * modes turn the beep off while the vibration stays on.
     */
    private var playBeep: Boolean = false
    private var vibrate: Boolean = false

    /**
     * Set to true only in the permission-denied callback. updatePermissionView pairs it with a
     * live check, so granting the permission later in settings hides the denied view again.
     */
    private var mIsCameraPermissionDenied: Boolean = false

    private var clFlash: View? = null
    private var ivFlashButton: ImageView? = null
    private var tvFlashTip: TextView? = null
    private var mViewfinderView: ViewfinderView? = null
    private var mSurfaceView: SurfaceView? = null

    /**
     * Shared with the host activity. It supplies the HomeBase uuid and every capacity and
     * duplicate check that onAddDevice uses.
     */
    private val viewModel: HomeBaseBindDeviceViewModel by activityViewModels()
    private val whiteListUseCase = GetHomeBaseDeviceWhiteListUseCase()
    /**
     * Main-thread handler used to bring camera-thread and network callbacks back to the UI.
     * onDestroy clears all of its pending posts.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    private var readPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Registered as a field initializer, so the launcher exists before the fragment starts, which
     * the activity result API requires.
     */
    private val pickPictureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) result@{
        // A cancelled pick or a result without an intent is ignored. Otherwise the chosen image
        // URI is queued for decoding on the camera thread.
        if (it.resultCode != Activity.RESULT_OK || it.data == null) {
            return@result
        }
        it.data?.data?.let { data ->
            sendDecodeImgMsg(data)
        }
    }

    /**
     * Created on first use because it needs a context. The same dialog covers the P2P query and
     * the gallery decode.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext(), true)
    }


    //      cameraHandler 提供相机初始化和关闭的线程
    private var cameraHandler: Handler? = null

    /**
     * True after onDestroyView and false again on onFragmentVisible. Late scan callbacks check it
     * so they do not show dialogs on a torn-down view.
     */
    private var mIsDestroyed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(com.android.bc.R.layout.deviceconfig_capture_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // CameraManager has to be initialised before initCameraThread, because that method takes
        // its looper from CameraManager's handler thread.
        CameraManager.init(requireActivity().application)
        CameraManager.get().setCameraManagerDelegate(this)
        initCameraThread()
        mViewfinderView = view.findViewById(com.android.bc.R.id.viewfinder_view)
        mViewfinderView?.initAbnormalView()
        mSurfaceView = view.findViewById(com.android.bc.R.id.preview_view)
        // The push-buffers surface type is needed only by old platform versions; newer ones ignore
        // it.
        mSurfaceView?.holder?.apply {
            addCallback(this@HomeBaseCaptureFragment)
            setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }

        // The right button opens the gallery picker, and the left button goes back through
        // onBackPressed.
        view.findViewById<BCNavigationBar>(com.android.bc.R.id.capture_navigation_bar)!!.apply {
            setTitleColor(Color.WHITE)
            setTitle(R.string.commom_add_device_scan_qr_code)
            setRightTextColor(Color.WHITE)
            setRightClickListener {
                getPictureFromGallery()
            }
            setLeftClickListener {
                onBackPressed()
            }
        }
        // add other
        view.findViewById<View>(com.android.bc.R.id.cardItemOther)!!.apply {
            // Manual add path: it opens the add screen for this HomeBase and closes the scanner's
            // activity.
            visible()
            setOnClickListener {
                goToHomeAddActivity()
            }
        }

        view.findViewById<View>(com.android.bc.R.id.llType)!!.gone()
        clFlash = view.findViewById(com.android.bc.R.id.clFlash)
        ivFlashButton = view.findViewById(com.android.bc.R.id.ivFlash)
        tvFlashTip = view.findViewById(com.android.bc.R.id.tvFlashTip)
        setListener()
        // Starts false so that the first surfaceCreated is the call that triggers tryOpenCamera.
        hasSurface = false
        inactivityTimer = InactivityTimer(this)
        // If the permission is granted after the surface already exists, the grant callback opens
        // the camera. Otherwise surfaceCreated opens it later.
        requestCameraPermissionAndInitCamera()
        registerReadPermissionLauncher()
        // jumpToDelete posts a hub uuid on this channel. Any non-empty value closes the hosting
        // activity, and the observer is tied to this fragment's lifecycle.
        LiveEventBus.get<String>("open_hub").observe(this) {
            if (it.isNotEmpty()) {
                activity?.finish()
            }
        }
    }

    /**
     * Every camera open, camera close and gallery decode runs on one thread. A close queued after
     * an open therefore always runs after it, and image decoding stays off the main thread.
     */
    private fun initCameraThread() {
        cameraHandler = object : Handler(CameraManager.get().cameraHandlerThread!!.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    WHAT_INIT_CAMERA -> {
                        // The type check skips a malformed init message. The decode branch, by
                        // contrast, assumes its obj is always a Uri, which sendDecodeImgMsg
                        // guarantees.
                        if (msg.obj is SurfaceHolder) {
                            initCamera(msg.obj as SurfaceHolder)
                        }
                    }
                    WHAT_CLOSE_CAMERA -> {
                        closeCamera()
                    }
                    WHAT_DECODE_IMG -> {
                        handleAlbumPic(msg.obj as Uri)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun registerReadPermissionLauncher() {
        // The callback ignores the result map and checks the permission again through
        // PermissionUtil. If it is held, it opens a content picker limited to images; if not, it
        // shows the guide dialog.
        readPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (PermissionUtil.checkReadMediaPermission(activity)) {
                BCLog.d(TAG, "Read image permission granted")
                val intent = Intent(Intent.ACTION_GET_CONTENT, null)
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                pickPictureLauncher.launch(intent)
            } else {
                BCLog.e(TAG, "registerReadPermissionLauncher, refuse permission")
                PermissionsDialogUtil.showGuideToMediaPermissionDialog(requireContext(), null, null)
            }
        }
    }

    private fun getPictureFromGallery() {
        BCLog.d(TAG, "getPictureFromGallery")
        // Nothing happens when the launcher has not been registered yet, that is, before
        // onViewCreated.
        readPermissionLauncher?.let {
            PermissionUtil.requestReadMediaPermission(it)
        }
    }

    /**
     * Asks for the camera permission and refreshes the permission view on either outcome. A denial
     * also shows a dialog that guides the user to settings.
     */
    private fun requestCameraPermissionAndInitCamera() {
        PermissionUtil.requestPermission(
            this, android.Manifest.permission.CAMERA,
            object : PermissionsCallback {
                override fun onGranted() {
                    BCLog.d(TAG, "Camera permission granted")
                    updatePermissionView()
                    try {
                        // When no surface exists yet, surfaceCreated will open the camera instead.
                        // Any exception here, including a missing surface view, is only logged.
                        if (hasSurface) {
                            sendInitCameraMsg(mSurfaceView!!.holder)
                        }
                    } catch (e: Exception) {
                        BCLog.e(TAG, "requestCameraPermission initCamera error:" + e.message)
                    }
                }

                override fun onDenied(permissions: Set<String>) {
                    BCLog.e(TAG, "Camera permission denied")
                    PermissionsDialogUtil.showGuideToCameraPermissionDialog(requireContext(), null, null)
                    mIsCameraPermissionDenied = true
                    updatePermissionView()
                }
            }
        )
    }

    private fun goToHomeAddActivity() {
        // Without a context nothing is launched and the activity stays open.
        context?.let {
            HomeBaseAddActivity.launch(it, viewModel.deviceUUID)
            activity?.finish()
        }
    }

    /**
     * Prepares scanning each time the fragment becomes visible. It resets the decode hints, works
     * out beep and vibration, loads the beep sound and refreshes the permission view, then sets
     * the status bar text colour and tries to open the camera.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()
        BCLog.d(TAG, "onFragmentVisible() called")
        mIsDestroyed = false
        try {
            decodeFormats = null
            characterSet = null
            playBeep = true
            val audioService = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (audioService.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                playBeep = false
            }
            initBeepSound()
            vibrate = true
            updatePermissionView()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        StatusBarManager.getInstance().setStatusBarTextColor(requireActivity().window, false)
        tryOpenCamera()
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    /**
     * The denied view appears only when the permission or camera is missing now and the user
     * denied it earlier. The viewfinder stays clickable while either the denied view or the
     * decode-failed view is shown. Example: denied once, then granted in settings, gives
     * hasPermission true, so both flags are false and the viewfinder is disabled.
     */
    private fun updatePermissionView() {
        val hasPermission = checkCameraPermission()
        val showPermissionDenied = !hasPermission && mIsCameraPermissionDenied
        mViewfinderView!!.apply {
            setIsShowPermissionDenied(showPermissionDenied)
            isEnabled = showPermissionDenied || isShowDecodeFailed()
        }
    }

    /**
     * Switches the status bar back to dark text in day mode, then closes the camera through the
     * camera thread.
     */
    override fun onFragmentInVisible() {
        super.onFragmentInVisible()
        if (!Utility.getIsNightMode() && activity != null && requireActivity().window != null) {
            StatusBarManager.getInstance().setStatusBarTextColor(requireActivity().window, true)
        }
        BCLog.d(TAG, "onFragmentInVisible() called")
        sendCloseCameraMsg()
    }


    /**
     * Paired with onPause. It reopens the camera only when the surface survived the pause.
     */
    override fun onResume() {
        super.onResume()
        BCLog.d(TAG, "onResume() called")
        tryOpenCamera()
    }


    override fun onPause() {
        super.onPause()
        BCLog.d(TAG, "onPause() called")
        sendCloseCameraMsg()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mIsDestroyed = true
        // Stops the inactivity timer created in onViewCreated. A later onFragmentVisible does not
        // recreate it.
        inactivityTimer!!.shutdown()
    }

    override fun onDestroy() {
        super.onDestroy()
        // With the handler cleared, later open, close and decode requests become no-ops through
        // their safe calls.
        cameraHandler = null
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        mHandler.removeCallbacksAndMessages(null)
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Called by CameraManager, possibly off the main thread, hence runOnUiThread. The flash
     * control stays shown while the scene is dark or the torch is on, and it fades over 200 ms
     * only when that state changes. Example: a bright scene with the torch off while visible fades
     * it out.
     */
    override fun onLightChange(light: Int, isDark: Boolean) {
        runOnUiThread {
            clFlash?.apply {
                val isDarkOrFlashOn = isDark || isFlashOn()
                if (isDarkOrFlashOn != isVisible()) {
                    if (isDarkOrFlashOn) fadeInVisible(200) else fadeOutInvisible(200)
                }
            }
        }
    }

    /**
     * Called by CaptureHandler for live scans and by handleAlbumPic for gallery images. Work is
     * posted to the UI handler, and each result beeps or vibrates before any check.
     */
    override fun onScanResult(resultString: String) {
        mUIHandler.post(Runnable {
            inactivityTimer!!.onActivity()
            playBeepSoundAndVibrate()
            // An empty result shows a failure toast and resumes scanning at once.
            if (TextUtils.isEmpty(resultString)) {
                Utility.showToast(Utility.getResString(R.string.device_edit_page_get_device_state_failed))
                restartPreviewAndDecode()
                return@Runnable
            }
            // Any text containing this scheme is refused with the invalid-UID dialog, which
            // resumes scanning when closed.
            if (resultString.contains("acme://")) {
                CaptureDialog.showValidUidDialog(context) { restartPreviewAndDecode() }
            } else {
                addDeviceAndLogin(resultString)
            }
        })
    }

    /**
     * 当扫描完二维码成功以后，根据返回的信息进行设备的添加
     *
     * @param scanResult 扫描二维码以后返回结果
     */
    private fun addDeviceAndLogin(scanResult: String) {
        BCLog.d(TAG, "addDeviceAndLogin: scanResult $scanResult")
        // add device
        var deviceUid = scanResult
        // A result starting with "<S>" is treated as an XML payload. A null from the parser,
        // meaning no usable UID or the OPE flag not set, is rejected. A parse error hands back the
        // raw text, which the UID format check below then has to accept.
        if (deviceUid.startsWith("<S>")) {
            handleAccessCameraScan(deviceUid)?.let {
                deviceUid = it
            } ?: run {
                CaptureDialog.showValidUidDialog(context) { restartPreviewAndDecode() }
                return
            }
        }
        if (!Device.isValidUid(deviceUid)) {
            // Once the view is destroyed, a bad UID is dropped without a dialog.
            if (mIsDestroyed) {
                return
            }
            LogUtils.showErrorTag(TAG, "Wrong uid format ... ")
            CaptureDialog.showValidUidDialog(context) { restartPreviewAndDecode() }
            return
        }
        // The candidate device gets default credentials and a placeholder name before any type
        // checks or network query.
        val device = Device().apply {
            setDeviceUid(deviceUid)
            setPassword(defaultPassword)
            setUserName("admin")
            setDeviceName("My Device")
        }
        handleQueryDeviceUidType(device)
    }

    /**
     * Returns early without a context. Devices that are not song-P2P skip the network query: they
     * are marked UNKNOWN and checked right away.
     */
    private fun handleQueryDeviceUidType(device: Device) {
        if (context == null) return

        // device is not song uid
        if (!device.isSongP2PDevice) {
            device.setSongP2PType(BC_SONG_P2P_TYPE_E.UNKNOWN)
            onAddDevice(device)
            return
        }
        // For song-P2P devices a blocking loading dialog covers the asynchronous profile query.
        // Both callbacks are posted to the main thread, where they dismiss the dialog.
        loadingDialog.setLoadingText(getString(R.string.add_device_page_adding_device))
        loadingDialog.show()
        val getDeviceInfoRequest = GetProfileDeviceInfoRequest(device, object : GetProfileDeviceInfoRequest.GetDeviceInfoRequestDelegate {
            // The returned bean is not read here; the same Device object goes on to onAddDevice.
            override fun onConfirm(bean: ProfileDeviceInfoBean) {
                mHandler.post {
                    BCLog.d(TAG, "handleQueryDeviceUidType onConfirm")
                    loadingDialog.dismiss()
                    onAddDevice(device)
                }
            }

            override fun onReject(code: Int, msg: String) {
                mHandler.post {
                    BCLog.d(TAG, "handleQueryDeviceUidType onReject code: $code msg:$msg")
                    loadingDialog.dismiss()
                    // After the view is destroyed, a rejection only logs and shows no dialog.
                    if (mIsDestroyed) {
                        LogUtils.showErrorTag()
                        return@post
                    }

                    val networkUnavailableMsg = getString(R.string.phone_netwrok_unavailable_description)
                    val defaultMsg = String.format(getString(R.string.scan_qrcode_qrcode_invalid_description), "Acme")

                    // Error code 2 shows the network-unavailable text. Every other code shows the
                    // invalid-QR text, formatted with the literal brand name. Closing the dialog
                    // resumes scanning.
                    CaptureDialog.showCommonErrorDialog(
                        context,
                        if (2 == code) networkUnavailableMsg else defaultMsg
                    ) { restartPreviewAndDecode() }
                }
            }
        })
        getDeviceInfoRequest.sendRequestAsync()
    }

    /**
     * 扫描IPC设备的二维码，解释准备登录的IPC
     * @param scanResult 二维码的内容
     */
    private fun handleAccessCameraScan(scanResult: String): String? {
        return try {
            parseXmlUid(scanResult)
        } catch (e: Exception) {
            e.printStackTrace()
            scanResult
        }
    }

    /**
     * 从二维码中解析xml字符串
     * @param scanResult String
     */
    private fun parseXmlUid(scanResult: String): String? {
        val parserFactory = XmlPullParserFactory.newInstance()
        parserFactory.isNamespaceAware = true
        val parser = parserFactory.newPullParser()
        parser.setInput(StringReader(scanResult))
        var uid: String? = null
        var ope = "0"
        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG) {
                if (parser.name == "UID") {
                    // nextText leaves the parser on the element's end tag, so the following next()
                    // moves past it.
                    uid = parser.nextText()
                }
                if (parser.name == "OPE") {
                    ope = parser.nextText()
                }
            }
            parser.next()
        }
        return if ((ope.toInt() and 1) > 0) {
            uid
        } else null
    }

    /**
     * Runs the checks in a fixed order and stops at the first one that matches. Unsupported kinds
     * come first: a repeater unless the hub supports repeaters, a plug, a light, a hub, an NVR or
     * a base station. Then come the whitelist, devices already in the app, devices already added
     * or bound, and the IoT, channel, sub-1G and adapter capacity limits. Only a device that
     * passes all of them reaches the confirmation dialog.
     */
    private fun onAddDevice(device: Device) {
        if (device.isRepeaterDevice && !viewModel.getIsSupportHubAddRepeater()) {
            BCLog.d(TAG, "onAddDevice: isRepeaterDevice")
            showInvalidDeviceDialog()
            return
        }
        if (device.isPlugDevice) {
            BCLog.d(TAG, "onAddDevice: isPlugDevice")
            showInvalidDeviceDialog()
            return
        }
        if (device.isLightDevice) {
            BCLog.d(TAG, "onAddDevice: isLightDevice")
            showInvalidDeviceDialog()
            return
        }
        if (device.songP2PType == BC_SONG_P2P_TYPE_E.HUB) {
            BCLog.d(TAG, "onAddDevice: isHomeBase")
            showInvalidDeviceDialog()
            return
        }
        if (device.songP2PType == BC_SONG_P2P_TYPE_E.NVR) {
            BCLog.d(TAG, "onAddDevice: isNVRDevice")
            showInvalidDeviceDialog()
            return
        }
        if (device.songP2PType == BC_SONG_P2P_TYPE_E.BASE) {
            //基站不支持添加
            BCLog.d(TAG, "onAddDevice: isBaseStationDevice")
            showInvalidDeviceDialog()
            return
        }

        // Checks the device's database info against the whitelist use case. Anything it does not
        // support gets the same invalid-device dialog as the kinds above.
        if (!whiteListUseCase.isSupportDevice(device.dbInfo)) {
            //白名单
            BCLog.d(TAG, "onAddDevice: battery device is not in whitelist")
            showInvalidDeviceDialog()
            return
        }

        // A UID already in the app's device list is handled here, before any HomeBase capacity
        // check.
        val findDevice = GlobalAppManager.getInstance().getDeviceByUID(device.deviceUid)
        // if scan an existing device
        if (findDevice != null) {
            // An existing IoT device returns to the main device list. An existing non-IoT device
            // offers to continue in the local list page for this HomeBase, and cancelling resumes
            // scanning.
            if (findDevice.isIotDevice) {
                // if existing device is iot device
                jumpToDeviceList(device)
            } else {
                // if existing device is non-iot device
                HomeBaseDialog.showDeviceExistDialog(requireContext(),
                    {
                        // if user select "continue", jump to local/available list
                        HomeBaseBindDeviceActivity.openLocalListPage(
                            requireContext(),
                            viewModel.deviceUUID,
                            device.deviceUid
                        )
                    },
                    {
                        // if user cancel dialog, restore viewfinder
                        restartPreviewAndDecode()
                    }
                )
            }
            return
        }

        // The view model already lists this UID. The flag passed on is true for non-IoT devices
        // and selects the IPC tab on the hub page.
        if (viewModel.hasAdded(device.deviceUid)) {
            jumpToDelete(device.deviceUid, !device.isIotDevice)
            return
        }

        // Dismissing this dialog in any way resumes scanning. The delete button dismisses first,
        // so the restart is requested before navigating to delete.
        if (viewModel.hasBindToHub(device.deviceUid, viewModel.deviceUUID)) {
            val dialog = BCDialog
                .Builder(requireContext(), getString(R.string.add_device_access_homebase_duplicated, getString(R.string.common_homebase_name), getString(R.string.common_homebase_name)))
                .addButton {
                    text = getString(R.string.common_dialog_cancel_button)
                    setBold(false)
                }
                .addButton {
                    text = getString(R.string.common_go_delete)
                    setBold(true)
                    setOnClickListener { dialog ->
                        dialog.dismiss()
                        jumpToDelete(device.deviceUid, !device.isIotDevice)
                    }
                }
                .build()

            dialog.setOnDismissListener {
                restartPreviewAndDecode()
            }
            dialog.show()
            return
        }


        // if the device is a iot device
        if (device.isIotDevice && viewModel.isIotDeviceFull() && context != null) {
            // if the iot devices is full
            BCLog.e(TAG, "onAddDevice: is iot devices full.")
            HomeBaseDialog.showIotDeviceCountLimit(
                requireContext(),
                viewModel.getHomeBaseMaxIotDeviceCount()
            ) {
                restartPreviewAndDecode()
            }
            return
        }

        // if the device is not a iot device
        if (!device.isIotDevice
            && viewModel.isHomeBaseDevicesFull(needChannelCount = device.hubChannelRequired)
            && context != null
        ) {
            // if home base is full
            BCLog.e(TAG, "onAddDevice: isHomeBaseDevicesFull")
            HomeBaseDialog.showDeviceCountLimit(
                requireContext(),
                viewModel.getHomeBaseMaxDeviceNumber()
            ) {
                restartPreviewAndDecode()
            }
            return
        }

        //if device is sub1g device
        if (device.isBatteryDevice && device.isDoorbellDevice && viewModel.isSub1gDeviceFull()) {
            BCLog.e(TAG, "onAddDevice: sub1g device full.")
            HomeBaseDialog.showSub1gDeviceCountLimit(
                requireContext(),
                viewModel.getHomeBaseMaxSub1gDeviceCount()
            ) {
                restartPreviewAndDecode()
            }
            return
        }

        // if device is power device
        if (!device.isIotDevice && !device.isBatteryDevice &&
            viewModel.isAdapterDeviceFull(device.hubChannelRequired)
        ) {
            BCLog.d(TAG, "onAddDevice: power device full.")
            HomeBaseDialog.showAdapterDeviceCountLimit(
                requireContext(),
                viewModel.getHomeBaseMaxAdapterDeviceNumber()
            ) {
                restartPreviewAndDecode()
            }
            return
        }

        BCLog.d(TAG, "device type: ${device.getDeviceTypeNameFromDB()}")

        // Only logged here; the connect call below reads the same property again.
        val isSupportWire = device.dbInfo.isSupportWire

        BCLog.d(TAG, "device isSupportWire $isSupportWire isSupportQr ${device.isSupportQRCode}")

        // On confirm, the device is stored as the global edit device, which the connect flow
        // reads. Setup type SELECT is used only when the device supports both wired setup and QR
        // scanning, and the connect type is WIRED when it supports wired, else WIFI.
        showAddTipDialog {
            //绑定ipc，初始化信息
            val edit: Device = device
            GlobalAppManager.getInstance().editDevice = edit
            HomeBaseChecker.jumpToConnect(
                context,
                device.deviceUUid,
                viewModel.deviceUUID,
                DeviceBindToHomeBaseActivity.DeviceState.ADD_OR_RET,
                null,
                if (device.isSupportWireAndScanQr) BindHomeBaseViewModel.SetupConnectNetType.SELECT else BindHomeBaseViewModel.SetupConnectNetType.NONE,
                if (device.dbInfo.isSupportWire) BindHomeBaseViewModel.ConnectNetType.WIRED else BindHomeBaseViewModel.ConnectNetType.WIFI
            )
        }
    }

    /**
     * Shows a device-exists toast and sends a broadcast limited to this app's package with the
     * UID. It then opens the main screen, closes this activity and starts opening the device in
     * the background.
     */
    private fun jumpToDeviceList(device: Device) {
        BCLog.d(TAG, "jumpToMain() called with: device = " + device.deviceUid)
        BCToast.showToast(context, R.string.device_edit_page_device_exist)
        activity?.apply {
            Intent("DEVICE_EXIST_ACTION_MAIN").apply {
                putExtra("DEVICE_EXIST_UID", device.deviceUid)
                setPackage(packageName)
                sendBroadcast(this)
            }
            this@HomeBaseCaptureFragment.startActivity(Intent(this, MainActivity::class.java))
            finish()
            device.openDeviceAsync()
        }
    }

    private fun jumpToDelete(targetUid: String, isIpc: Boolean) {
        // Finds the first HomeBase device whose connected IPC or IoT channels include the scanned
        // UID. If none is found or its uuid is null, it returns without navigating or resuming the
        // scan.
        val device = DeviceManager.getInstance().allDeviceList.filter { it.isHomeBaseDevice }
            .firstOrNull { d ->
                d.connectedIpcAndIotChannels.any { it.uidFromSDK == targetUid }
            } ?: return
        val uuid = device.deviceUUid ?: return
        val intent = Intent(activity, RemoteActivity::class.java).apply {
            putExtra(
                "target_page",
                HomeBaseHomeFragment::class.java.name
            )
            putExtra(
                "target_page_bundle",
                Bundle().apply {
                    putString("key_device_uuid", uuid)
                    putString("target_uid", targetUid)
                    // Tab 0 is chosen for IPC devices and tab 1 for the rest.
                    putInt("target_tab", if (isIpc) 0 else 1)
                })
        }
        startActivity(intent)
        // Posting the hub uuid finishes every observing activity, including this fragment's host
        // through its own observer.
        LiveEventBus.get<String>("open_hub").post(uuid)
        activity?.finish()
    }

    /**
     * Confirmation before binding. The dismiss listener resumes scanning after any close,
     * including the close that follows OK, so onConfirm runs first.
     */
    private fun showAddTipDialog(onConfirm: () -> Unit) {
        val dialog = BCDialog
            .Builder(
                requireContext(),
                getString(R.string.nvr_add_sure_to_access_confirm)
            )
            .setContent(
                getString(
                    R.string.homebase_add_reset_dialog_des_2,
                    getString(R.string.common_homebase_name),
                    getString(R.string.common_homebase_name)
                )
            )
            .addButton { text = getString(R.string.common_dialog_cancel_button) }
            .addButton {
                text = getString(R.string.common_dialog_ok_button)
                setBold(true)
                setOnClickListener { dialog ->
                    onConfirm()
                    dialog.dismiss()
                }
            }
            .build()

        dialog.setOnDismissListener {
            // if user cancel dialog, restore viewfinder
            restartPreviewAndDecode()
        }
        dialog.show()
    }

    /**
     * Asks the live CaptureHandler to restart preview and decoding, then redraws the frame. While
     * the camera is closed, so that no CaptureHandler exists, it only logs.
     */
    private fun restartPreviewAndDecode() {
        val captureHandler = getHandler()
        if (captureHandler != null) {
            val quitMessage = Message.obtain(captureHandler, com.android.bc.R.id.restart_preview)
            quitMessage.sendToTarget()
            drawViewfinder()
        } else {
            Utility.showErrorTag()
        }
    }

    private fun sendCloseCameraMsg() {
        BCLog.d(TAG, "sendCloseCameraMsg() called")
        cameraHandler?.apply {
            // Clears queued camera work first, so a pending open or gallery decode does not run
            // after the close request. Such a dropped decode message is lost.
            removeCallbacksAndMessages(null)
            sendEmptyMessage(WHAT_CLOSE_CAMERA)
        }
    }

    private fun sendInitCameraMsg(surfaceHolder: SurfaceHolder) {
        BCLog.d(TAG, "sendInitCameraMsg() called.")
        // The surface holder travels as the message obj, and the camera thread checks its type
        // before opening.
        val msg = Message.obtain()
        msg.what = WHAT_INIT_CAMERA
        msg.obj = surfaceHolder
        cameraHandler?.sendMessage(msg)
    }

    /**
     * Called from onResume, onFragmentVisible, surfaceCreated and the permission grant. More than
     * one open request can be queued, and initCamera reuses an existing CaptureHandler.
     */
    private fun tryOpenCamera() {
        val hasPermission = checkCameraPermission()
        BCLog.d(TAG, "tryOpenCamera() called with : hasSurface = $hasSurface, hasPermission = $hasPermission")
        if (hasSurface && mSurfaceView != null && hasPermission) {
            // The activity was paused but not stopped, so the surface still exists.
            // Therefore surfaceCreated() won't be called, so init the camera here.
            BCLog.d(TAG, "tryOpenCamera: try init camera.")
            sendInitCameraMsg(mSurfaceView!!.holder)
        }
    }

    private fun sendDecodeImgMsg(data: Uri) {
        // The loading dialog is dismissed in handleAlbumPic once decoding finishes.
        loadingDialog.show()
        val msg = Message.obtain()
        msg.what = WHAT_DECODE_IMG
        msg.obj = data
        cameraHandler?.sendMessage(msg)
    }

    /**
     * Runs on the camera thread. Decoding is stopped synchronously before the driver is closed,
     * and clearing the handler makes the next open build a fresh one.
     */
    private fun closeCamera() {
        BCLog.d(TAG, "closeCamera() called")
        try {
            if (handler != null) {
                handler!!.quitSynchronously()
                handler = null
            }
            CameraManager.get().closeDriver()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on the camera thread. If opening the driver fails, no CaptureHandler is created. The
     * torch is switched back on when the flash button is still selected, because that state
     * outlives a close.
     */
    private fun initCamera(surfaceHolder: SurfaceHolder) {
        BCLog.d(TAG, "initCamera() called.")
        try {
            CameraManager.get().openDriver(surfaceHolder, mSurfaceView)
            if (isFlashOn()) {
                switchFlashOn(true)
                CameraManager.get().on()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            if (handler == null) {
                handler = CaptureHandler(this, decodeFormats, characterSet, mViewfinderView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Guards against a repeated callback. tryOpenCamera still checks the permission before
     * opening.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        BCLog.d(TAG, "surfaceCreated() called with: hasSurface = $hasSurface")
        if (!hasSurface) {
            hasSurface = true
            tryOpenCamera()
        }
    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {
    }

    /**
     * Marks the surface as gone first, so no later open request uses it, then queues the close.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        BCLog.d(TAG, "surfaceDestroyed() called.")
        hasSurface = false
        sendCloseCameraMsg()
    }

    /**
     * The selected state of the flash button is the only record of whether the torch is on.
     */
    private fun isFlashOn(): Boolean = ivFlashButton?.isSelected ?: false

    /**
     * Forces the flash control visible and updates the button and its label on the UI thread,
     * whichever thread calls it.
     */
    private fun switchFlashOn(isFlashOn: Boolean) {
        runOnUiThread {
            clFlash?.visible()
            ivFlashButton?.isSelected = isFlashOn
            tvFlashTip?.setText(
                if (isFlashOn) {
                    R.string.scan_page_turn_off_light_button
                } else {
                    R.string.scan_page_turn_on_light_button
                }
            )
        }
    }

    private fun setListener() {
        // Toggles the torch through CameraManager first and then updates the button state to
        // match.
        clFlash?.setOnClickListener {
            if (isFlashOn()) {
                CameraManager.get().off()
                switchFlashOn(false)
            } else {
                CameraManager.get().on()
                switchFlashOn(true)
            }
        }

        // With the denied view shown and no decode failure, a click opens app settings. With a
        // decode failure, scanning resumes, and the viewfinder is disabled unless the denied view
        // still needs clicks.
        mViewfinderView?.setOnExceptionClickListener {
            val hasPermission = checkCameraPermission()
            val showPermissionDenied = !hasPermission && mIsCameraPermissionDenied
            if (showPermissionDenied) {
                if (!mViewfinderView!!.isShowDecodeFailed()) {
                    startInstalledAppDetailsActivity(activity)
                    return@setOnExceptionClickListener
                }
            }
            if (mViewfinderView!!.isShowDecodeFailed()) {
                resumeDecodeAfterDecodeFailed()
                if (!showPermissionDenied) {
                    mViewfinderView!!.isEnabled = false
                }
            }
        }
    }

    private fun getHandler(): CaptureHandler? {
        return handler
    }

    private fun drawViewfinder() {
        mViewfinderView!!.drawViewfinder()
    }

    /**
     * Rewinds after each play so the next start() plays the beep from the beginning.
     */
    private val finalBeepListener: MediaPlayer.OnCompletionListener =
        MediaPlayer.OnCompletionListener { mediaPlayer -> mediaPlayer.seekTo(0) }

    /**
     * Loads the beep once per fragment, and only when beeping is allowed. On an IOException the
     * player is released and nulled, so playBeepSoundAndVibrate stays silent. The raw file
     * descriptor is always closed.
     */
    private fun initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Makes the hardware volume keys adjust the music stream the beep plays on.
            requireActivity().volumeControlStream = AudioManager.STREAM_MUSIC
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer!!.setOnCompletionListener(finalBeepListener)
            val file = resources.openRawResourceFd(com.android.bc.R.raw.beep)
            try {
                mediaPlayer!!.setDataSource(file.fileDescriptor, file.startOffset, file.length)
                mediaPlayer!!.setVolume(BEEP_VOLUME, BEEP_VOLUME)
                mediaPlayer!!.prepare()
            } catch (e: IOException) {
                mediaPlayer!!.release()
                mediaPlayer = null
            } finally {
                file.close()
            }
        }
    }

    /**
     * Vibrates for VIBRATE_DURATION, 200 ms, whenever vibrate is set, even when the beep is
     * disabled.
     */
    private fun playBeepSoundAndVibrate() {
        if (playBeep) {
            mediaPlayer?.start()
        }
        if (vibrate) {
            val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(VIBRATE_DURATION)
        }
    }

    /**
     * 检测摄像头权限
     *
     * @return 是否有权限的标识，true有权限，false无权限
     */
    private fun checkCameraPermission(): Boolean {
        val isHasPermission = (requireActivity().checkCallingOrSelfPermission(android.Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED)
        val isHasCamera = CameraManager.get().isHasCamera
        BCLog.d(TAG, "(checkCameraPermission) ---isHasCamera = $isHasCamera")
        return isHasPermission && isHasCamera
    }

    /**
     * CameraManager delegate callback that refreshes the denied view.
     */
    override fun onCameraPermissionViewUpdated() {
        updatePermissionView()
    }

    /**
     * Decodes the image on the camera thread and posts the outcome to the main thread. A null
     * result shows the scan-failed dialog, which resumes decoding. Otherwise the text goes through
     * onScanResult like a live scan.
     */
    private fun handleAlbumPic(data: Uri) {
        val rawResult = QrCodeUtils.scanningImage(context, data)
        mHandler.post {
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
            if (rawResult == null) {
                Utility.showErrorTag()
                CaptureDialog.showScanFailedDialog(context) { resumeDecodeAfterDecodeFailed() }
            } else {
                onScanResult(rawResult.text)
            }
        }
    }

    /**
     * Clears the decode-failed state and redraws the frame. When a CaptureHandler exists, it
     * restarts preview through it.
     */
    private fun resumeDecodeAfterDecodeFailed() {
        BCLog.d(TAG, "resumeDecodeAfterDecodeFailed: ")
        mViewfinderView!!.setIsShowDecodeFailed(false)
        drawViewfinder()
        if (handler == null) {
            // Created on the camera thread, in order with camera open and close messages.
            cameraHandler?.post {
                // Checked again on the camera thread because an open message queued before this
                // post may already have created the handler.
                if (handler == null) {
                    handler = CaptureHandler(this, decodeFormats, characterSet, mViewfinderView)
                }
            }
        } else {
            restartPreviewAndDecode()
        }
    }

    /**
     * Nothing is shown without a context.
     */
    private fun showInvalidDeviceDialog() {
        context?.apply {
            val batteryDoorOrBellName =
                getString(R.string.add_device_access_homebase_unavailable, getString(R.string.common_homebase_name))
            showInvalidDialog(batteryDoorOrBellName)
        }
    }

    /**
     * Single-button notice. Both the dismiss and the cancel listeners resume scanning, and a
     * cancel also dismisses the dialog.
     */
    private fun showInvalidDialog(title: String) {
        val dialog = BCDialog
            .Builder(requireContext(), title)
            .addButton {
                setBold(true)
                text = getString(R.string.common_i_got_it_button)
            }
            .build()

        dialog.setOnDismissListener {
            // if user cancel dialog, restore viewfinder
            restartPreviewAndDecode()
        }
        dialog.setOnCancelListener {
            // if user cancel dialog, restore viewfinder
            restartPreviewAndDecode()
        }
        dialog.show()
    }

}
