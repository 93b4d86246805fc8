/*
 * Guides the user through enabling location, granting location and Bluetooth permissions, and
 * turning Bluetooth on, then scans for a BLE device and connects to it, showing animations and
 * error or retry states. The checks run as a chain: checkLocationService, then
 * checkLocationPermissions, then checkScanPermission, then checkBluetoothEnable. Whenever a step
 * must wait on a dialog, a permission request or a system activity, it returns false, and that
 * step's callback later resumes the flow through startScan. startScan listens on
 * BCBluetoothManager, scans for a name derived from the edited device's UID, and arms a 30-second
 * timer; a connection leads to ConfigWifiViaBLEFragment, while a disconnect or timeout shows a
 * clickable retry. The hasShow/hasRequest flags let each prompt appear once per fragment instance;
 * after that an inline error offers a settings button, which sets isNeedReCheckPermission so
 * onFragmentVisible reruns the chain.
 */
package com.android.bc.deviceconfig.bluetoothConfig

import android.Manifest
import android.animation.Animator
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.android.bc.component.BCFragment
import com.android.bc.databinding.ConnectBluetoothLayoutBinding
import com.android.bc.devicemanager.ServerImageUtil
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.GlobalApplication
import com.android.bc.info.AppClient
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.util.EncryptUtils
import com.bc.library.util.PermissionUtil
import com.bc.library.util.PermissionsCallback
import com.bumptech.glide.Glide
import com.mcu.bralerex.R
import com.bralerex.design.common.Orientation
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.design.component.dialog.BCDialog.ButtonEntry
import java.util.Timer
import java.util.TimerTask

class ConnectBluetoothFragment : BCFragment() {
    /**
     * Assigned in onCreateView; onDestroy checks isInitialized because the fragment can be
     * destroyed without its view ever being created.
     */
    lateinit var binding: ConnectBluetoothLayoutBinding
    private val TAG = "ConnectBluetoothFragment"
    /**
     * Filled by setBluetoothName in onViewCreated and empty before that; startScan passes it to
     * BCBluetoothManager.startScan as the name to look for.
     */
    private var bluetoothName = ""
    /**
     * Set once BLUETOOTH_SCAN/BLUETOOTH_CONNECT have been requested; later failing checks show
     * setScanPermissionError instead of asking again.
     */
    private var hasRequestScanPermission = false
    /**
     * Set once location permission has been requested; later failing checks show
     * setLocationPermissionError instead of requesting again.
     */
    private var hasRequestLocationPermission = false
    /**
     * Set once the turn-on-location dialog has been shown; later failing checks go straight to the
     * inline setLocationServiceError.
     */
    private var hasShowLocationEnable = false
    /**
     * Set whenever the user is sent to a system settings page; onFragmentVisible consumes it to
     * rerun the check chain on return.
     */
    private var isNeedReCheckPermission = false
    private var enableBtLauncher: ActivityResultLauncher<Intent>? = null // 用户关闭蓝牙后弹出系统开启对话框

    /**
     * The 30-second connect deadline; startTimer replaces it, stopTimer cancels it and sets it to
     * null.
     */
    private var timer: Timer? = null

    /**
     * Kept so the connected path can dismiss an open exit confirmation before navigating away.
     */
    var backDialog: BCDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because registerForActivityResult must be called before the
        // fragment reaches STARTED, or it throws.
        registerActivityResult()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ConnectBluetoothLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The image and bluetoothName are set before the first check, because startScan may run
     * synchronously from checkLocationService and needs the name.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navigationBar.setLeftClickListener { onBackPressed() }

        setDeviceImage()

        setBluetoothName()

        setReconnectListener()
        // True only when location, both permission sets and Bluetooth are all ready right now;
        // otherwise a pending dialog, request or launcher resumes the flow.
        if (checkLocationService()) {
            BCLog.d(TAG, "onViewCreated: start scan")
            startScan()
        } else {
            BCLog.d(TAG, "no permission")
        }
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // Reruns the checks only after a settings page was opened; the flag is cleared first, so
        // later visibility changes do not repeat them.
        if (isNeedReCheckPermission) {
            isNeedReCheckPermission = false
            if (checkLocationService()) {
                BCLog.d(TAG, "onFragmentVisible: start scan")
                startScan()
            }
        }
    }

    /**
     * 注册Activity请求返回回调
     */
    private fun registerActivityResult() {
        // The null guard keeps a repeated call from registering a second launcher.
        if (enableBtLauncher == null) {
            enableBtLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        BCLog.d(TAG, "registerActivityResult: turn on Bluetooth.")
                        startScan()
                    } else {
                        BCLog.d(TAG, "registerActivityResult: User refuses to turn on Bluetooth.")
                        setEnableBluetoothError()
                    }
                }
        }
    }

    /**
     * 设置重连Fragment Result监听器
     */
    private fun setReconnectListener() {
        // Other fragments post REQUEST_RECONNECT_BLUETOOTH_KEY on the parent FragmentManager to
        // request a new scan; binding to viewLifecycleOwner removes the listener when this view is
        // destroyed.
        parentFragmentManager.setFragmentResultListener(
            REQUEST_RECONNECT_BLUETOOTH_KEY, viewLifecycleOwner
        ) { requestKey, _ ->
            when (requestKey) {
                REQUEST_RECONNECT_BLUETOOTH_KEY -> {
                    BCLog.d(TAG, "setReconnectListener: reconnect device")
                    // A reconnect goes through the whole check chain again, not directly to
                    // startScan, so revoked permissions or disabled services are caught.
                    if (checkLocationService()) {
                        startScan()
                    }
                }
            }
        }
        BCLog.d(TAG, "setReconnectListener ${parentFragmentManager.hashCode()}")
    }

    /**
     * 获取蓝牙名称
     */
    private fun setBluetoothName() {
        // editDevice is optional here; the UID is hashed rather than used directly to build the
        // advertised name.
        val deviceUid = GlobalAppManager.getInstance().editDevice?.deviceUid
        val sha256Data = EncryptUtils.encryptSHA256(deviceUid?.toByteArray())
        // A 32-byte SHA-256 digest encodes to 44 Base64 characters (DEFAULT also appends a
        // newline), so the first 16 are available; the name becomes "Examplecam_" plus 16
        // characters, 27 in total.
        val sha256Base64 = Base64.encodeToString(sha256Data, Base64.DEFAULT)
        sha256Base64.substring(0,16).run {
            bluetoothName = "Examplecam_$this"
        }
        BCLog.d(TAG, "bluetoothName: $bluetoothName")
    }

    /**
     * 设置设备图片
     */
    private fun setDeviceImage() {
        // setting image
        val device = GlobalAppManager.getInstance().editDevice ?: return
        // With no edit device the method returns earlier and the layout keeps its default image;
        // otherwise the placeholder shows until Glide loads this URL.
        val binDefaultImageUrl: String = ServerImageUtil.getLightOffImageUrl(device)
        Glide.with(requireContext()).load(binDefaultImageUrl)
            .placeholder(R.drawable.ipc_product).into(binding.ivDeviceImage)
    }

    /**
     * 检测定位服务
     */
    private fun checkLocationService(): Boolean {
        // 检测定位服务是否开启
        resetConnectState()
        // resetConnectState has just hidden any earlier error or animation. Location counts as on
        // if either the GPS or the network provider is enabled.
        val manager =
            this.context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val locationOn = manager!!.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        BCLog.d(TAG, "checkLocationService: $locationOn")
        if (!locationOn) {
            // From the second failed check on, no dialog is shown; the inline error with its
            // settings button takes over.
            if (hasShowLocationEnable) {
                setLocationServiceError()
                return false
            }
            // go to setting set location enable
            var message = Utility.getResString(R.string.add_device_wifi_turn_on_location)
            // The string resource has a format slot that receives the app name.
            message = String.format(message, AppClient.getAppName())
            // The dialog only appears when a context is attached, and hasShowLocationEnable is set
            // only in that case.
            context?.run {
                BCDialog.Builder(
                    this, message
                ).setButtonOrientation(Orientation.Horizontal)
                    .addButton(
                        ButtonEntry(
                            Utility.getResString(R.string.common_view_close), false, null, {
                                it.dismiss()
                                // Closing the dialog leaves the inline error, whose own button can
                                // still open settings.
                                setLocationServiceError()
                            })
                    )
                    // go to location settings
                    .addButton(
                        ButtonEntry(
                            Utility.getResString(R.string.common_go_setting), false, null, {
                                it.dismiss()
                                val intent =
                                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                this@ConnectBluetoothFragment.startActivity(intent)
                                // Marks the return from settings so onFragmentVisible runs the
                                // checks again.
                                isNeedReCheckPermission = true
                            })
                    )
                    .setCanceledOnTouchOutside(false)
                    .build().show()
                hasShowLocationEnable = true
            }
            // The flow continues later through onFragmentVisible, a retry tap or a reconnect
            // request.
            return false
        }
        return checkLocationPermissions()
    }

    /**
     * 检测定位权限
     */
    private fun checkLocationPermissions(): Boolean {
        // Check permissions
        val locationPermission = Manifest.permission.ACCESS_FINE_LOCATION
        // A detached fragment gives null here, which the next test treats the same as not granted.
        val hasLocationPermission = context?.let {
            PermissionUtil.checkPermission(it, locationPermission)
        }
        if (hasLocationPermission != true) {
            BCLog.d(TAG, "checkPermissions: no location permission")
            // Within this instance the permission is requested at most once; after that a denial
            // shows the error with a link to app settings.
            if (hasRequestLocationPermission) {
                setLocationPermissionError()
                return false
            }
            PermissionUtil.requestPermission(
                this,
                locationPermission,
                object : PermissionsCallback {
                    override fun onGranted() {
                        BCLog.d(TAG, "checkPermissions onGranted: location")
                        // The outer call has already returned false, so on grant the callback
                        // finishes the remaining checks and starts the scan itself.
                        if (checkScanPermission() && checkBluetoothEnable()) {
                            BCLog.d(TAG, "checkPermissions: start scan")
                            startScan()
                        }
                    }

                    override fun onDenied(permissions: Set<String>) {
                        BCLog.d(TAG, "checkPermissions onDenied: location")
                        setLocationPermissionError()
                    }
                })
            // Set after the request is issued, so even a pending request counts as asked.
            hasRequestLocationPermission = true
            return false
        }
        BCLog.d(TAG, "checkPermissions: has location permission")
        // Short-circuit: checkBluetoothEnable, and its possible prompt, runs only when scan
        // permissions are already present.
        return checkScanPermission() && checkBluetoothEnable()
    }

    /**
     * 检测扫描权限
     */
    private fun checkScanPermission(): Boolean {
        // 检测扫描权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from Android 12
            // (API 31); on older versions the method returns true without checking.
            val hasScanPermission =
                context?.let {
                    PermissionUtil.checkPermission(it, Manifest.permission.BLUETOOTH_SCAN)
                }
            val hasConnectPermission =
                context?.let {
                    PermissionUtil.checkPermission(it, Manifest.permission.BLUETOOTH_CONNECT)
                }
            // Missing either permission triggers one request for both.
            if (hasScanPermission != true || hasConnectPermission != true) {
                if (hasRequestScanPermission) {
                    setScanPermissionError()
                    return false
                }
                PermissionUtil.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ),
                    object : PermissionsCallback {
                        override fun onGranted() {
                            BCLog.d(TAG, "checkPermissionsGranted onGranted: scan, connect")
                            // After the grant, Bluetooth must still be on before scanning; if it
                            // is off, the launcher prompt takes over.
                            if (checkBluetoothEnable()) {
                                BCLog.d(TAG, "checkScanPermission: start scan")
                                startScan()
                            }
                        }

                        override fun onDenied(permissions: Set<String>) {
                            BCLog.d(TAG, "checkPermissionsGranted onDenied: scan, connect")
                            setScanPermissionError()
                        }
                    })
                hasRequestScanPermission = true
                return false
            }
        }
        // Reached on pre-Android 12 devices or when both permissions are held.
        return true
    }

    /**
     * 检测蓝牙开关
     */
    private fun checkBluetoothEnable(): Boolean {
        val bluetoothManager =
            activity?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // A device with no Bluetooth adapter gives null, which is treated as disabled.
        val bluetoothAdapter = bluetoothManager.adapter
        val enable = bluetoothAdapter?.isEnabled == true
        BCLog.d(TAG, "checkBluetoothEnable: $enable")
        if (!enable) {
            val turnOnBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // The result arrives in the launcher callback from registerActivityResult, which
            // either starts the scan or shows the Bluetooth error.
            enableBtLauncher?.launch(turnOnBtIntent)
            return false
        }
        return true
    }

    /**
     * Shows an exit confirmation: Exit stops the scan, disconnects, cancels the timer and goes
     * back; Continue only closes the dialog and leaves the scan running.
     */
    override fun onBackPressed(): Boolean {
        context?.run {
            // Stored so a connection that completes while the dialog is open can dismiss it.
            backDialog =
                BCDialog.Builder(
                    this, Utility.getResString(R.string.add_device_quit_interception_reconnect_bluetooth_dialog)
                ).setButtonOrientation(Orientation.Horizontal)
                    .addButton(
                        ButtonEntry(
                            Utility.getResString(R.string.common_dialog_exit), false, null, {
                                it.dismiss()
                                BCBluetoothManager.stopScan()
                                BCBluetoothManager.disconnect()
                                stopTimer()
                                backToLastFragment()
                            })
                    ).addButton(
                        ButtonEntry(
                            Utility.getResString(R.string.common_continue), true, null, {
                                it.dismiss()
                            })
                    ).setCanceledOnTouchOutside(false).build()
            backDialog?.show()
        }
        return super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        BCLog.d(TAG, "onDestroy")
        // Cancelling the timer stops a pending timeout from touching views after destruction;
        // animations are cancelled only if the view was ever created.
        stopTimer()
        BCBluetoothManager.stopScan()
        if (this::binding.isInitialized) {
            binding.connectingAnimation.cancelAnimation()
            binding.phoneUpAnimation.cancelAnimation()
            binding.phoneDownAnimation.cancelAnimation()
            binding.successAnimation.cancelAnimation()
        } else {
            BCLog.e(TAG, "onDestroy: binding not init!!!")
        }
    }

    private fun startScan() {
        // Each call replaces the listener, registered before the scan starts; the same path serves
        // the first attempt, retries and reconnect requests.
        BCBluetoothManager.setBLEStateListener(object : BCBluetoothManager.BLEStateListener {
            // A scan result, successful or not, only stops scanning; progress arrives through
            // connectStateChange.
            override fun onScanResult(isScanSuccess: Boolean) {
                BCLog.d(TAG, "onScanResult: $isScanSuccess")
                BCBluetoothManager.stopScan()
            }

            override fun connectStateChange(state: Int) {
                when (state) {
                    // Stopping the timer first keeps the 30-second timeout from replacing this
                    // success with the not-found state.
                    BluetoothProfile.STATE_CONNECTED -> {
                        BCLog.d(TAG, "connect success")
                        stopTimer()
                        // View changes are posted with runOnUiThread rather than assuming which
                        // thread the listener is called on.
                        runOnUiThread {
                            binding.connectingAnimation.cancelAnimation()
                            binding.connectingAnimation.visibility = View.GONE
                            binding.llConnecting.visibility = View.GONE
                            // Sequence: phoneDown plays, its end starts the success animation, and
                            // the success animation's end navigates to ConfigWifiViaBLEFragment.
                            // Each listener removes itself on end, so it runs once per play.
                            binding.successAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(p0: Animator) {
                                    }

                                    override fun onAnimationEnd(p0: Animator) {
                                        binding.successAnimation.removeAnimatorListener(this)
                                        binding.successAnimation.visibility = View.GONE
                                        binding.tvSuccess.visibility = View.GONE
                                        // The exit confirmation is closed so it does not stay over
                                        // the next fragment.
                                        if (backDialog?.isShowing == true) {
                                            backDialog?.dismiss()
                                        }
                                        goToSubFragment(ConfigWifiViaBLEFragment())
                                    }

                                    override fun onAnimationCancel(p0: Animator) {}
                                    override fun onAnimationRepeat(p0: Animator) {}
                                })
                            binding.phoneUpAnimation.visibility = View.GONE
                            binding.phoneDownAnimation.visibility = View.VISIBLE
                            binding.phoneDownAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                                        override fun onAnimationStart(p0: Animator) {}
                                        override fun onAnimationEnd(p0: Animator) {
                                            binding.phoneDownAnimation.visibility =
                                                View.GONE
                                            binding.phoneDownAnimation.removeAnimatorListener(this)
                                            binding.successAnimation.visibility =
                                                View.VISIBLE
                                            binding.successAnimation.playAnimation()
                                            binding.tvSuccess.visibility = View.VISIBLE
                                        }

                                        override fun onAnimationCancel(p0: Animator) {}
                                        override fun onAnimationRepeat(p0: Animator) {}
                                    })
                            binding.phoneDownAnimation.playAnimation()
                        }
                    }

                    // A disconnect at any point, even during the connect animations, shows the
                    // failure text with a retry link; other states are ignored.
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        BCLog.e(TAG, "Connection disconnected")
                        stopTimer()
                        runOnUiThread {
                            setConnectFailState()
                        }
                    }
                }
            }
        })
        BCBluetoothManager.startScan(activity as AppCompatActivity, bluetoothName)
        // resetConnectState runs after the scan starts to clear any earlier error, then the
        // connecting animations start and the countdown begins.
        resetConnectState()
        setConnectingState()
        startTimer()
    }

    private fun startTimer() {
        BCLog.d(TAG, "startTimer")
        // Cancelling the previous timer keeps just one countdown active across retries.
        timer?.cancel()
        timer = Timer()
        timer?.schedule(
            object : TimerTask() {
                // Runs on the Timer's own thread, so the view update is posted to the UI thread;
                // on expiry the scan is stopped, the link is dropped and "not found" is shown.
                override fun run() {
                    BCLog.d(TAG, "startTimer: Countdown of 30 seconds finished")
                    BCBluetoothManager.stopScan()
                    BCBluetoothManager.disconnect()
                    runOnUiThread {
                        setDeviceNotFoundState()
                    }
                }
            }, 30000)
    }

    private fun stopTimer() {
        BCLog.d(TAG, "stopTimer")
        timer?.cancel()
        timer = null
    }

    /**
     * Hides every status view and animation; the status text, icon and settings button become
     * INVISIBLE and keep their space, while the rest become GONE and collapse.
     */
    private fun resetConnectState() {
        binding.llConnecting.visibility = View.GONE
        binding.tvJumpToSetting.visibility = View.INVISIBLE
        binding.tvPermissionStatus.visibility = View.INVISIBLE
        binding.ivPermissionStatus.visibility = View.INVISIBLE

        binding.phoneUpAnimation.visibility = View.GONE
        binding.phoneDownAnimation.visibility = View.GONE
        binding.connectingAnimation.visibility = View.GONE
        binding.successAnimation.visibility = View.GONE
        binding.tvSuccess.visibility = View.GONE
    }

    private fun setConnectingState() {
        binding.llConnecting.visibility = View.VISIBLE
        binding.phoneUpAnimation.visibility = View.VISIBLE
        binding.phoneUpAnimation.playAnimation()
        binding.connectingAnimation.visibility = View.VISIBLE
        binding.connectingAnimation.playAnimation()
    }

    /**
     * Used on timeout; the same as setConnectFailState except for the message, which asks the user
     * to move closer.
     */
    private fun setDeviceNotFoundState() {
        binding.phoneUpAnimation.visibility = View.GONE
        binding.phoneDownAnimation.visibility = View.VISIBLE
        binding.phoneDownAnimation.playAnimation()
        binding.connectingAnimation.visibility = View.GONE
        binding.llConnecting.visibility = View.GONE
        binding.ivPermissionStatus.visibility = View.VISIBLE
        binding.tvPermissionStatus.visibility = View.VISIBLE
        // 设置部分文案可点击重试
        val retryStr = Utility.getResString(R.string.common_dialog_retry_button)
        var allStr = Utility.getResString(R.string.add_device_wifi_bluetooth_close_to_device_retry)
        // The retry word is placed into the sentence through a format slot so setRetryText can
        // find it with indexOf.
        allStr = String.format(allStr, retryStr)
        setRetryText(retryStr, allStr)
    }

    /**
     * Used when an established or pending connection drops.
     */
    private fun setConnectFailState() {
        binding.phoneUpAnimation.visibility = View.GONE
        binding.phoneDownAnimation.visibility = View.VISIBLE
        binding.phoneDownAnimation.playAnimation()
        binding.connectingAnimation.visibility = View.GONE
        binding.llConnecting.visibility = View.GONE
        binding.ivPermissionStatus.visibility = View.VISIBLE
        binding.tvPermissionStatus.visibility = View.VISIBLE
        // 设置部分文案可点击重试
        val retryStr = Utility.getResString(R.string.common_dialog_retry_button)
        var allStr = Utility.getResString(R.string.add_device_wifi_bluetooth_retry_description)
        allStr = String.format(allStr, retryStr)
        setRetryText(retryStr, allStr)
    }

    /**
     * 设置部分文案可点击重试
     */
    private fun setRetryText(retryText: String, allText: String) {
        val clickableSpan = SpannableString(allText)
        // Example: allText "Move closer and tap Retry" with retryText "Retry" gives start 20 and
        // end 25. If the word is absent, start is -1, no spans are set and plain text is shown.
        val start = allText.indexOf(retryText)
        val end = start + retryText.length
        if (start >= 0 && end <= allText.length) {
            clickableSpan.setSpan(object : ClickableSpan() {
                override fun onClick(p0: View) {
                    // Tapping the retry word reruns the full check chain before scanning.
                    if (checkLocationService()) {
                        startScan()
                    }
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            clickableSpan.setSpan(ForegroundColorSpan(Utility.getResColor(context, R.color.b_6)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvPermissionStatus.text = clickableSpan
        // LinkMovementMethod is needed for a ClickableSpan in a TextView to receive taps.
        binding.tvPermissionStatus.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Shown when location is off; its button opens the location settings and flags a recheck for
     * when the user returns.
     */
    private fun setLocationServiceError() {
        binding.ivPermissionStatus.setImageResource(R.drawable.co_warning_44px)
        binding.ivPermissionStatus.visibility = View.VISIBLE
        binding.tvPermissionStatus.visibility = View.VISIBLE
        // 跳转设置按钮
        binding.tvJumpToSetting.visibility = View.VISIBLE
        // 设置文案
        var allStr = Utility.getResString(R.string.add_device_wifi_turn_on_location)
        allStr = String.format(allStr, AppClient.getAppName())
        binding.tvPermissionStatus.text = allStr
        binding.tvJumpToSetting.text =
            Utility.getResString(R.string.add_device_wifi_bluetooth_go_system_setting)
        binding.tvJumpToSetting.setOnClickListener {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
            isNeedReCheckPermission = true
        }
    }

    /**
     * Shown after location permission was denied or already requested once; the button opens this
     * app's details page, where the permission can be granted by hand.
     */
    private fun setLocationPermissionError() {
        binding.ivPermissionStatus.setImageResource(R.drawable.co_warning_location_44px)
        binding.ivPermissionStatus.visibility = View.VISIBLE
        binding.tvPermissionStatus.visibility = View.VISIBLE
        // 跳转设置按钮
        binding.tvJumpToSetting.visibility = View.VISIBLE
        // 设置文案
        var allStr =
            Utility.getResString(R.string.add_device_wifi_bluetooth_no_location_permission)
        // 使用应用名称
        allStr = String.format(allStr, AppClient.getAppName())
        binding.tvPermissionStatus.text = allStr
        binding.tvJumpToSetting.text =
            Utility.getResString(R.string.add_device_wifi_bluetooth_go_system_setting)
        // The package URI points the details screen at this app; the recheck flag reruns the chain
        // on return.
        binding.tvJumpToSetting.setOnClickListener {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data =
                Uri.fromParts("package", GlobalApplication.getInstance().packageName, null)
            startActivity(intent)
            isNeedReCheckPermission = true
        }
    }

    /**
     * Same pattern as the location permission error, with its own icon and text, for missing
     * nearby-device (scan/connect) permissions.
     */
    private fun setScanPermissionError() {
        binding.ivPermissionStatus.setImageResource(R.drawable.co_warning_link_44px)
        binding.ivPermissionStatus.visibility = View.VISIBLE
        binding.tvPermissionStatus.visibility = View.VISIBLE
        // 跳转设置按钮
        binding.tvJumpToSetting.visibility = View.VISIBLE
        // 设置文案
        var allStr =
            Utility.getResString(R.string.add_device_wifi_bluetooth_no_close_device_permission)
        allStr = String.format(allStr, AppClient.getAppName())
        binding.tvPermissionStatus.text = allStr
        binding.tvJumpToSetting.text =
            Utility.getResString(R.string.add_device_wifi_bluetooth_go_system_setting)
        binding.tvJumpToSetting.setOnClickListener {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data =
                Uri.fromParts("package", GlobalApplication.getInstance().packageName, null)
            startActivity(intent)
            isNeedReCheckPermission = true
        }
    }

    /**
     * Shown when the user refuses the enable prompt; the button relaunches it, and no recheck flag
     * is set because the launcher callback handles the result.
     */
    private fun setEnableBluetoothError() {
        binding.ivPermissionStatus.setImageResource(R.drawable.co_warning_bluetooth_44px)
        binding.ivPermissionStatus.visibility = View.VISIBLE
        binding.tvPermissionStatus.visibility = View.VISIBLE
        // 跳转设置按钮
        binding.tvJumpToSetting.visibility = View.VISIBLE
        // 设置文案
        val allStr =
            Utility.getResString(R.string.add_device_wifi_bluetooth_not_enable)
        binding.tvPermissionStatus.text = allStr
        binding.tvJumpToSetting.text =
            Utility.getResString(R.string.add_device_wifi_bluetooth_enable_button)
        binding.tvJumpToSetting.setOnClickListener {
            val turnOnBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            enableBtLauncher?.launch(turnOnBtIntent)
        }
    }

    companion object {
        /**
         * Request key that other fragments post through setFragmentResult on the shared parent
         * FragmentManager to trigger a new check and scan.
         */
        const val REQUEST_RECONNECT_BLUETOOTH_KEY = "REQUEST_RECONNECT_BLUETOOTH_KEY"
    }
}
