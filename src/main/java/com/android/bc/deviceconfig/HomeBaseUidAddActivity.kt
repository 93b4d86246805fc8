/*
 * Lets the user type a device UID, or an IP and port, and checks whether that device can be added
 * to a HomeBase. onCreate builds the views and listeners in order, and the Next button runs
 * saveDeviceInfo. That method writes the entered fields into the shared GlobalAppManager
 * editDevice. The IP path always ends in the invalid-device dialog. The UID path goes through
 * handleQueryDeviceUidType and then onAddUIDDevice, where a chain of rejection and capacity checks
 * ends in a confirm dialog and HomeBaseChecker.jumpToConnect. mLoginType, the shared editDevice,
 * the view model's counts and connectingDialog (shown while a query runs) tie these steps
 * together.
 */
package com.android.bc.deviceconfig

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import com.android.bc.BaseActivity
import com.android.bc.MainActivity
import com.android.bc.R
import com.android.bc.RemoteActivity
import com.android.bc.component.ConnectingDialog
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
import com.android.bc.remoteConfig.setting.homebase.bind.HomeBaseBindDeviceActivity
import com.android.bc.remoteConfig.setting.homebase.bind.HomeBaseBindDeviceViewModel
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.BCDialogBuilder
import com.bc.library.component.BCLoadButton
import com.bc.library.component.BCNavigationBar
import com.bc.library.component.BCToast
import com.bc.library.component.editText.CustomEditText
import com.bc.library.extension.dp
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.bean.ProfileDeviceInfoBean
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E

/**
 * Each view field is looked up once in initViews and then used with !!, so every method that
 * touches them must run after initViews.
 */
class HomeBaseUidAddActivity: BaseActivity() {

    /**
     * The view model is scoped to this activity. It supplies deviceUUID, the added and bound
     * lookups, and the capacity checks used in onAddUIDDevice, and its finishLiveData closes the
     * screen.
     */
    private val viewModel by viewModels<HomeBaseBindDeviceViewModel>()

    private var mEditDeviceUnchanged: Device? = null
    /**
     * Holds IP_LOGIN_TYPE (1) or UID_LOGIN_TYPE (2). It is 0 until setViews selects UID mode, and
     * saveDeviceInfo treats any value other than UID_LOGIN_TYPE as IP mode.
     */
    private var mLoginType: Int = 0
    private var mNavigationBar: BCNavigationBar? = null
    private var mTvUid: TextView? = null
    private var mTvIp: TextView? = null
    private var mBottomLeft: View? = null
    private var mBottomRight: View? = null
    private var mImType: ImageView? = null
    private var mEditUid: CustomEditText? = null
    private var mEditIp: CustomEditText? = null
    private var mEditPort: CustomEditText? = null
    private var mBtnNext: BCLoadButton? = null
    private var mTip: TextView? = null

    /**
     * Makes the IP and port fields load from editDevice only on the first switch to IP mode, so
     * switching tabs later keeps whatever the user typed.
     */
    private var ipInited = false
    /**
     * Consulted in onAddUIDDevice after the type checks; a device it does not support is rejected
     * with the invalid-device dialog.
     */
    private val whiteListUseCase = GetHomeBaseDeviceWhiteListUseCase()
    /**
     * Built lazily on first use. Because of this, the dismiss in onDestroy creates the dialog if
     * it was never shown.
     */
    private val connectingDialog by lazy {
        ConnectingDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: setViews and setListener dereference the fields filled by initViews
        // with !!, so they would throw if run first.
        setContentView(R.layout.ad_devcie_layout)
        initViews()
        setViews()
        setListener()
        // A third of the display height is the threshold passed to the keyboard layout helper,
        // along with the content root and the card view.
        val screenHeight = windowManager.defaultDisplay.height
        Utility.controlKeyboardLayout(
                findViewById(android.R.id.content),
                findViewById(R.id.card),
                screenHeight / 3
        )
    }

    private fun initViews() {
        mNavigationBar = findViewById<BCNavigationBar>(R.id.add_device_navigation_layout)
        mNavigationBar?.setBackground(com.mcu.bralerex.R.color.bg_01)
        mTvUid = findViewById<TextView>(R.id.tv_uid)
        mTvIp = findViewById<TextView>(R.id.tv_ip)
        mBottomLeft = findViewById<View>(R.id.bottom_left)
        mBottomRight = findViewById<View>(R.id.bottom_right)
        // The type picture gets a 30dp top margin; this only happens when the view is found, since
        // the call is behind ?.
        mImType = findViewById<ImageView>(R.id.im_type)?.apply {
            this.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = dp(30)
            }
        }
        mEditUid = findViewById<CustomEditText>(R.id.edit_uid)
        mEditIp = findViewById<CustomEditText>(R.id.edit_ip)
        mEditPort = findViewById<CustomEditText>(R.id.edit_port)
        mBtnNext = findViewById<BCLoadButton>(R.id.btn_next)
        mTip = findViewById<TextView>(R.id.add_device_tips)
        // The shared layout's title is hidden on this screen, and !! throws if the layout has no
        // such view.
        findViewById<View>(R.id.add_device_title)!!.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a dialog still shown from a pending query from outliving the
        // activity window.
        connectingDialog.dismiss()
    }

    override fun onBackPressed() {
        // Back is ignored while the connecting dialog is up, so the user cannot leave during a
        // profile query.
        if (connectingDialog.isShowing) {
            return
        }
        hideSoftInput(this)
        super.onBackPressed()
    }

    private fun setViews() {
        mNavigationBar!!.setDividerVisible(false)
        var bubbleTip = Utility.getResString(com.mcu.bralerex.R.string.common_special_character_bubble_tips2)
        val letters = Utility.getResString(com.mcu.bralerex.R.string.common_letter)
        val numbers = Utility.getResString(com.mcu.bralerex.R.string.comon_numbers)
        // The bubble tip template is filled with the letter and number strings, in that order.
        bubbleTip = String.format(bubbleTip,letters,numbers)
        mEditUid!!.setRegexErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_not_support_character))
        mEditUid!!.setRegexErrorTip(bubbleTip)
        mEditPort!!.setInputType(InputType.TYPE_CLASS_NUMBER)
        mEditPort!!.setRegexErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_not_support_character))
        bubbleTip = Utility.getResString(com.mcu.bralerex.R.string.common_special_character_bubble_tips1)
        // The port tip template takes one argument, the port bubble text.
        bubbleTip = String.format(bubbleTip, Utility.getResString(com.mcu.bralerex.R.string.common_port_bubble_tips))
        mEditPort!!.setRegexErrorTip(bubbleTip)
        // set default type
        refreshViewWithLoginType(UID_LOGIN_TYPE)
        mEditDeviceUnchanged = Device()
        // Replaces the shared edit device with a fresh Device, so both refreshEditContent and the
        // later IP initialisation read from this blank object and not from any earlier edit.
        GlobalAppManager.getInstance().editDevice = Device()
        refreshEditContent()
    }

    private fun refreshEditContent() {
        val dev = GlobalAppManager.getInstance().editDevice
        // editDevice was set just before in setViews, so !! holds on this path.
        mEditUid!!.setText(dev!!.deviceUid)
    }

    private fun setListener() {
        mNavigationBar!!.setLeftClickListener {
            onBackPressed()
        }
        mBtnNext!!.setOnClickListener {
            saveDeviceInfo()
        }
        mTvIp!!.setOnClickListener {
            refreshViewWithLoginType(IP_LOGIN_TYPE)
        }
        mTvUid!!.setOnClickListener {
            refreshViewWithLoginType(UID_LOGIN_TYPE)
        }

        // Only a true value finishes the activity; false is ignored.
        viewModel.finishLiveData.observe(this) {
            if (it) {
                finish()
            }
        }
    }

    private fun refreshViewWithLoginType(loginType: Int) {
        mLoginType = loginType
        // These two visibilities are set again inside the when block for both known types, so they
        // only have an effect when loginType is some other value.
        mBottomLeft!!.visibility = if (mLoginType == IP_LOGIN_TYPE) View.INVISIBLE else View.VISIBLE
        mBottomRight!!.visibility = if (mLoginType == IP_LOGIN_TYPE) View.VISIBLE else View.INVISIBLE
        mImType!!.setImageResource(
                if (mLoginType == IP_LOGIN_TYPE) com.mcu.bralerex.R.drawable.add_ip_pic
                else com.mcu.bralerex.R.drawable.add_uid_pic
        )

        when (loginType) {
            UID_LOGIN_TYPE -> {
                mEditIp!!.visibility = View.GONE
                mEditPort!!.visibility = View.GONE
                mEditUid!!.visibility = View.VISIBLE
                mBottomLeft!!.visibility = View.VISIBLE
                mBottomRight!!.visibility = View.INVISIBLE
                mTip!!.setText(com.mcu.bralerex.R.string.add_device_uid_description)
            }

            IP_LOGIN_TYPE -> {
                if (!ipInited) {
                    val dev = GlobalAppManager.getInstance().editDevice
                    mEditIp!!.setText(dev!!.deviceIp)
                    mEditPort!!.setText(dev.devicePort)
                    ipInited = true
                }

                mEditUid!!.visibility = View.GONE
                mEditIp!!.visibility = View.VISIBLE
                mEditPort!!.visibility = View.VISIBLE
                mBottomLeft!!.visibility = View.INVISIBLE
                mBottomRight!!.visibility = View.VISIBLE
                mTip!!.setText(com.mcu.bralerex.R.string.add_device_ip_description)
            }
        }
    }

    private fun hideSoftInput(activity: Activity) {
        hideSoftInput(activity.window)
    }

    private fun hideSoftInput(window: Window) {
        var currentFocus = window.currentFocus
        if (currentFocus == null) {
            val decorView = window.decorView
            val tag = "keyboardTagView"
            // The hidden EditText is tagged so later calls find and reuse it instead of adding
            // another one.
            val fakeFocusView = decorView.findViewWithTag<View>(tag)
            if (fakeFocusView == null) {
                currentFocus = EditText(window.context)
                currentFocus.setTag(tag)
                (decorView as ViewGroup).addView(currentFocus, 0, 0)
            } else {
                currentFocus = fakeFocusView
            }
            // Requesting focus gives the keyboard-hiding call a view that is attached to this
            // window.
            currentFocus.requestFocus()
        }
        hideSoftInput(currentFocus)
    }

    private fun hideSoftInput(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The window token of the focused view, or of the tagged view, identifies the window whose
        // keyboard is hidden; flag 0 adds no conditions.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Returns true only when the UID path has started the type query. Any failed field filter, a
     * missing editDevice or the IP path returns false.
     */
    private fun saveDeviceInfo(): Boolean {
        hideSoftInput(this)
        val dev = GlobalAppManager.getInstance().editDevice ?: return false
        // currentType uses 1 for UID and 0 for IP, which is the reverse of IP_LOGIN_TYPE being 1.
        // For example, mLoginType 2 gives currentType 1, the UID branch.
        val currentType = if (mLoginType == UID_LOGIN_TYPE) 1 else 0
        BCLog.d(TAG, "saveDeviceInfo, type ${if (currentType == 1) "UID" else "IP"}")
        if (currentType == 1) {
            // When filterEditText returns false, the method stops before anything is written to
            // dev.
            if (!mEditUid!!.filterEditText()) {
                return false
            }
            dev.deviceUid = mEditUid!!.text
        } else {
            // Both filters run before the check, so each field runs its own validation even when
            // the other one fails.
            val filterIp = mEditIp!!.filterEditText()
            val filterPort = mEditPort!!.filterEditText()
            if (!filterIp || !filterPort) {
                return false
            }
            dev.deviceIp = mEditIp!!.text
            dev.devicePort = mEditPort!!.text
        }
        if (currentType == 1) {
            handleQueryDeviceUidType(dev)
        } else {
            // In IP mode the IP and port stay written to editDevice, but the UID is cleared and
            // the invalid-device dialog is always shown.
            dev.deviceUid = ""
            showInvalidDeviceDialog()
            return false
        }
        return true
    }

    private fun handleQueryDeviceUidType(device: Device) {
        // The dialog stays up until onAddUIDDevice or onReject dismisses it. Back is blocked for
        // that whole time.
        connectingDialog.show()
        if (device.isSongP2PDevice) {
            // The request runs asynchronously and its callbacks may arrive off the main thread, so
            // both of them switch to the UI thread before touching views or dialogs.
            GetProfileDeviceInfoRequest(device, object : GetProfileDeviceInfoRequest.GetDeviceInfoRequestDelegate {
                override fun onConfirm(bean: ProfileDeviceInfoBean) {
                    BCLog.d(TAG, "handleQueryDeviceUidType onConfirm")
                    runOnUiThread {
                        onAddUIDDevice(device)
                    }
                }

                override fun onReject(code: Int, msg: String) {
                    // Reject code 2 shows the network-unavailable message; any other code shows
                    // the invalid-UID message.
                    val tip = if (2 == code) {
                        com.mcu.bralerex.R.string.phone_netwrok_unavailable_description
                    } else {
                        com.mcu.bralerex.R.string.add_device_uid_invalid_check_description
                    }
                    runOnUiThread {
                        connectingDialog.dismiss()
                        BCDialogBuilder(this@HomeBaseUidAddActivity)
                                .setTitle(com.mcu.bralerex.R.string.common_Error)
                                .setMessage(tip)
                                .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_ok_button) { _, _ -> }
                                .show()
                    }
                }
            }).sendRequestAsync()
        } else {
            // Devices that are not song P2P are marked UNKNOWN, so the HUB, NVR and BASE checks in
            // onAddUIDDevice do not match them.
            device.songP2PType = BC_SONG_P2P_TYPE_E.UNKNOWN
            // On this path onAddUIDDevice runs at once on the calling thread, without a query.
            onAddUIDDevice(device)
        }
    }

    private fun onAddUIDDevice(device: Device) {
        BCLog.d(TAG, "onAddUIDDevice")
        connectingDialog.dismiss()
        // The default password is applied. In UID mode the IP is also cleared and the port is set
        // to "9000" before any checks run.
        device.password = device.defaultPassword
        if (mLoginType == UID_LOGIN_TYPE) {
            device.deviceIp = ""
            device.devicePort = "9000"
        }
        // Each rejection check below shows the invalid-device dialog and stops. A repeater passes
        // this first check only when the view model reports that the hub supports adding
        // repeaters.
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
        if(device.songP2PType == BC_SONG_P2P_TYPE_E.HUB){
            BCLog.d(TAG, "onAddDevice: isHomeBase")
            showInvalidDeviceDialog()
            return
        }
        if(device.songP2PType == BC_SONG_P2P_TYPE_E.NVR){
            BCLog.d(TAG, "onAddDevice: isNVRDevice")
            showInvalidDeviceDialog()
            return
        }
        if (device.songP2PType == BC_SONG_P2P_TYPE_E.BASE) {
            BCLog.d(TAG, "onAddDevice: isBaseStationDevice")
            showInvalidDeviceDialog()
            return
        }
        // The device's database record is what the whitelist check receives.
        val dbDevice = device.dbInfo
        val support = whiteListUseCase.isSupportDevice(dbDevice)
        if (!support) {
            BCLog.d(TAG, "onAddDevice: battery device is not in whitelist")
            showInvalidDeviceDialog()
            return
        }

        // A device already known locally by this UID never reaches the HomeBase checks. An IoT
        // device goes to the main page, and any other device gets the exist dialog, whose action
        // opens the HomeBase's local list page.
        val oldDevice = DeviceManager.getInstance().getDeviceByUID(device.deviceUid)
        if (oldDevice != null) {
            // the device already exists locally
            if (oldDevice.isIotDevice) {
                jumpToDeviceList(oldDevice)
            } else {
                HomeBaseDialog.showDeviceExistDialog(this, {
                    HomeBaseBindDeviceActivity.openLocalListPage(this, viewModel.deviceUUID, device.deviceUid)
                })
            }
            return
        }

        // Already added to a HomeBase: jumpToDelete opens the IPC tab when the device is not IoT,
        // and the other tab when it is.
        if (viewModel.hasAdded(device.deviceUid)) {
            jumpToDelete(device.deviceUid, device.isIotDevice().not())
            return
        } else if (viewModel.hasBindToHub(device.deviceUid, viewModel.deviceUUID)) {
            val tip = getString(
                com.mcu.bralerex.R.string.add_device_access_homebase_duplicated,
                getString(com.mcu.bralerex.R.string.common_homebase_name),
                getString(com.mcu.bralerex.R.string.common_homebase_name)
            )
            BCDialog.Builder(this, tip)
                .addButton {
                    text = getString(com.mcu.bralerex.R.string.common_dialog_cancel_button)
                    isBold = false
                }
                .addButton {
                    text = getString(com.mcu.bralerex.R.string.common_go_delete)
                    isBold = true
                    setOnClickListener {
                        it.dismiss()
                        jumpToDelete(device.deviceUid, device.isIotDevice().not())
                    }
                }
                .build().show()
            return
        } else if (device.isIotDevice() && viewModel.isIotDeviceFull()) {
            BCLog.e(TAG, "onAddUIDDevice: is iot device full.")
            HomeBaseDialog.showIotDeviceCountLimit(this, viewModel.getHomeBaseMaxIotDeviceCount())
            return
        } else if (!device.isIotDevice() && viewModel.isHomeBaseDevicesFull(needChannelCount = device.hubChannelRequired)) {
            BCLog.e(TAG, "onAddDevice: isHomeBaseDevicesFull")
            HomeBaseDialog.showDeviceCountLimit(this, viewModel.getHomeBaseMaxDeviceNumber())
            return
        } else if(device.isBatteryDevice && device.isDoorbellDevice && viewModel.isSub1gDeviceFull()) {
            BCLog.e(TAG, "onAddDevice: sub1g device full.")
            HomeBaseDialog.showSub1gDeviceCountLimit(this, viewModel.getHomeBaseMaxSub1gDeviceCount())
            return
        } else if (!device.isIotDevice() && !device.isBatteryDevice && viewModel.isAdapterDeviceFull(device.hubChannelRequired)) {
            BCLog.d(TAG, "onAddDevice: power device full.")
            HomeBaseDialog.showAdapterDeviceCountLimit(this, viewModel.getHomeBaseMaxAdapterDeviceNumber())
            return
        }

        BCLog.d(TAG, "device type: ${device.deviceTypeNameFromDB}")
        // These two values are only logged; the jump below reads the same flags again.
        val deviceWireless = device.dbInfo.isSupportWire
        val isSupportQr = device.isSupportQRCode
        BCLog.d(TAG, "device isSupportWire $deviceWireless isSupportQr $isSupportQr")
        // The shared editDevice is set to this device only after the user confirms, so cancelling
        // leaves the blank Device from setViews in place.
        showAddTipDialog {
            GlobalAppManager.getInstance().editDevice = device
            HomeBaseChecker.jumpToConnect(
                this,
                device.getDeviceUUid(),
                viewModel.deviceUUID,
                DeviceBindToHomeBaseActivity.DeviceState.ADD_OR_RET,
                null,
                if (device.isSupportWireAndScanQr) {
                    BindHomeBaseViewModel.SetupConnectNetType.SELECT
                } else {
                    BindHomeBaseViewModel.SetupConnectNetType.NONE
                },
                if (device.dbInfo.isSupportWire) {
                    BindHomeBaseViewModel.ConnectNetType.WIRED
                } else {
                    BindHomeBaseViewModel.ConnectNetType.WIFI
                }
            )
        }
    }

    // the device is already added: go back to the main page
    private fun jumpToDeviceList(device: Device) {
        BCLog.d(TAG, "jumpToMain() called with: device = ${device.deviceUid}")
        BCToast.showToast(this, com.mcu.bralerex.R.string.device_edit_page_device_exist)
        // setPackage limits this broadcast to receivers in the app's own package, and it carries
        // the existing UID.
        val intent = Intent("DEVICE_EXIST_ACTION_MAIN")
        intent.putExtra("DEVICE_EXIST_UID", device.deviceUid)
        intent.setPackage(packageName)
        sendBroadcast(intent)
        val mainIntent = Intent(this, MainActivity::class.java)
        startActivity(mainIntent)
        finish()

        // reconnect the existing device
        device.openDeviceAsync()
    }

    // open the HomeBase that the device with this uid is connected to
    internal fun jumpToDelete(targetUid: String, isIpc: Boolean) {
        // Looks for a HomeBase with a connected IPC or IoT channel whose SDK UID matches. If none
        // is found, or its uuid is null, the method returns without navigating and the activity
        // stays open.
        val homeBase = DeviceManager.getInstance().allDeviceList.find {
            it.isHomeBaseDevice && it.connectedIpcAndIotChannels.any { ipc -> ipc.getUidFromSDK() == targetUid }
        } ?: return
        val uuid = homeBase.deviceUUid ?: return
        val intent = Intent(this, RemoteActivity::class.java)
        intent.putExtra(
            "target_page",
            HomeBaseHomeFragment::class.java.name
        )
        val bundle = Bundle()
        bundle.putString("key_device_uuid", uuid)
        bundle.putString("target_uid", targetUid)
        // Tab 0 is used for IPC devices and tab 1 for the others.
        bundle.putInt("target_tab", if (isIpc) 0 else 1)
        intent.putExtra("target_page_bundle", bundle)
        startActivity(intent)
        // The HomeBase uuid is also posted on the "open_hub" event channel right after the
        // activity starts.
        LiveEventBus.get<String>("open_hub").post(uuid)
        finish()
    }

    private fun showAddTipDialog(onConfirm: () -> Unit) {
        val tip = getString(com.mcu.bralerex.R.string.nvr_add_sure_to_access_confirm)
        BCDialog.Builder(this, tip)
            .setContent(
                getString(
                    com.mcu.bralerex.R.string.homebase_add_reset_dialog_des_2,
                    getString(com.mcu.bralerex.R.string.common_homebase_name),
                    getString(com.mcu.bralerex.R.string.common_homebase_name)
                )
            )
            .addButton {
                text = getString(com.mcu.bralerex.R.string.common_dialog_cancel_button)
            }
            .addButton {
                text = getString(com.mcu.bralerex.R.string.common_dialog_ok_button)
                isBold = true
                // The callback runs before the dialog is dismissed. Cancel has no listener beyond
                // the builder's default.
                setOnClickListener {
                    onConfirm()
                    it.dismiss()
                }
            }
            .build().show()
    }

    private fun showInvalidDeviceDialog() {
        // The message is formatted with the HomeBase name string. This same dialog is shown for
        // every rejection in IP mode and in onAddUIDDevice.
        val tip = getString(
            com.mcu.bralerex.R.string.add_device_access_homebase_unavailable,
            getString(com.mcu.bralerex.R.string.common_homebase_name)
        )
        BCDialog.Builder(this, tip)
            .addButton {
                text = getString(com.mcu.bralerex.R.string.common_i_got_it_button)
            }
            .build().show()
    }

    companion object {
        private const val TAG = "DeviceAddFragment"
        /**
         * This value and UID_LOGIN_TYPE are compared with mLoginType; they are separate from the
         * 1/0 currentType used in saveDeviceInfo.
         */
        const val IP_LOGIN_TYPE = 1

        const val UID_LOGIN_TYPE = 2

        /**
         * @param context
         * @param homeBaseUUID uuid of the HomeBase, may be null
         */
        @JvmStatic
        fun open(context: Context?, homeBaseUUID: String? = null) {
            // A null context does nothing.
            context?.apply {
                val intent = Intent(this, HomeBaseUidAddActivity::class.java)
                // The extra is put even when homeBaseUUID is null.
                intent.putExtra("key_device_uuid", homeBaseUUID)
                startActivity(intent)
            }
        }

    }
}
