/*
 * Lets the user enter a device UID, or an IP and port, and checks step by step whether that device
 * may be added to the hub held in the activity-scoped view model. The global edit device in
 * GlobalAppManager is the shared record: setViews resets it, the input fields are filled from it,
 * and saveDeviceInfo writes the typed values back into it. A UID then goes through an optional
 * profile query, then a series of device-type, duplicate, binding and capacity checks. Only a
 * device that passes every check reaches a confirm dialog and HomeBaseChecker.jumpToConnect.
 * onActivityCreated must run initViews, setViews and setListener in that order, because the later
 * steps use the found views with !!.
 */
package com.android.bc.deviceconfig

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.RemoteActivity
import com.android.bc.component.BCFragment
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
 * Every path either ends in a dialog, a toast or an error tip, or leaves this screen through
 * navigation.
 */
class HomeBaseDeviceAddFragment : BCFragment() {

    /**
     * Handle add device
     */
    // General
    private var mActivity: BaseActivity? = null
    /* Navigation bar */
    private var mNavigationBar: BCNavigationBar? = null

    /**
     * Holds IP_LOGIN_TYPE (1) or UID_LOGIN_TYPE (2). It is written only by
     * refreshViewWithLoginType and read by saveDeviceInfo and onAddUIDDevice to choose how input
     * is stored.
     */
    private var mLoginType: Int = 0
    /**
     * Makes the IP and port fields load from the edit device only on the first switch to IP mode,
     * so later tab switches keep what the user typed.
     */
    private var ipInited = false
    // Tab that switches to the UID type
    private var mTvUid: TextView? = null
    // Tab that switches to the IP type
    private var mTvIp: TextView? = null

    /* Add by UID */
    private var mBottomLeft: View? = null
    private var mBottomRight: View? = null
    private var mImType: ImageView? = null
    private var mEditUid: CustomEditText? = null
    private var mEditIp: CustomEditText? = null
    private var mEditPort: CustomEditText? = null
    private var mTip: TextView? = null
    private var mBtnNext: BCLoadButton? = null

    // Device state before editing
    private var mEditDeviceUnchanged: Device? = null

    /**
     * Shared with the host activity. It supplies deviceUUID and the added, bound and capacity
     * checks that onAddUIDDevice runs in order.
     */
    private val viewModel: HomeBaseBindDeviceViewModel by activityViewModels()

    /**
     * Checks the device's dbInfo near the end of the rejection chain; an unsupported device gets
     * the same invalid-device dialog as the type checks.
     */
    private val whiteListUseCase = GetHomeBaseDeviceWhiteListUseCase()

    /**
     * Built lazily on first use, after a context is attached. onBackPressed reads isShowing to
     * tell whether a UID query is still in progress.
     */
    private val connectingDialog: ConnectingDialog by lazy { ConnectingDialog(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ad_devcie_layout, container, false)
    }

    /**
     * The keyboard helper gets a third of the display height, so a 1920 px tall display gives a
     * cardHeight of 640.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        setViews()
        setListener()
        val cardHeight = requireActivity().windowManager.defaultDisplay.height / 3
        Utility.controlKeyboardLayout(view, requireView().findViewById(R.id.card), cardHeight)
    }

    private fun initViews() {
        // Returns with every field left null when there is no view, so the later !! dereferences
        // in setViews would throw.
        val view = view ?: return
        mNavigationBar = view.findViewById(R.id.add_device_navigation_layout) as BCNavigationBar?
        mNavigationBar?.setBackground(R.color.G1)

        mTvUid = view.findViewById(R.id.tv_uid)
        mTvIp = view.findViewById(R.id.tv_ip)

        mBottomLeft = view.findViewById(R.id.bottom_left)
        mBottomRight = view.findViewById(R.id.bottom_right)
        mImType = view.findViewById(R.id.im_type)
        // Replaces only the layout's top margin with 30 dp and keeps the other margins as they
        // are.
        mImType?.let {
            val lp = it.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = 30.dp()
            it.layoutParams = lp
        }

        mEditUid = view.findViewById(R.id.edit_uid)
        mEditIp = view.findViewById(R.id.edit_ip)
        mEditPort = view.findViewById(R.id.edit_port)
        mBtnNext = view.findViewById(R.id.btn_next)
        mTip = view.findViewById(R.id.add_device_tips)
        // Throws if the inflated layout has no title view.
        view.findViewById<View>(R.id.add_device_title)!!.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        connectingDialog.dismiss()
    }

    /**
     * Always reports the back press as handled. While the connecting dialog is shown, back does
     * nothing, so the pending query's callback still finds this screen in place.
     */
    override fun onBackPressed(): Boolean {
        if (connectingDialog.isShowing) {
            return true
        }
        hideSoftInput()
        backToLastFragment()
        return true
    }

    private fun setViews() {
        // Any host that is not a BaseActivity makes this cast throw. A null activity leaves
        // mActivity null, and the error dialog in the profile query later casts it to Context.
        mActivity = activity as BaseActivity?
        mNavigationBar!!.setDividerVisible(false)
        // The uid input format is illegal
        @StringRes var res = R.string.common_special_character_bubble_tips2
        // Fills the tip template's two placeholders with the localized words for letters and
        // numbers.
        val formatTips = String.format(
            Utility.getResString(res),
            Utility.getResString(R.string.common_letter),
            Utility.getResString(R.string.comon_numbers)
        )
        // The UID and port fields share the same unsupported-character error text; each gets its
        // own bubble tip.
        mEditUid!!.setRegexErrorText(Utility.getResString(R.string.common_not_support_character))
        mEditUid!!.setRegexErrorTip(formatTips)
        // Set only input numbers
        mEditPort!!.setInputType(InputType.TYPE_CLASS_NUMBER)
        mEditPort!!.setRegexErrorText(Utility.getResString(R.string.common_not_support_character))
        res = R.string.common_special_character_bubble_tips1
        val portBubbleTips = String.format(
            Utility.getResString(res),
            Utility.getResString(R.string.common_port_bubble_tips)
        )
        mEditPort!!.setRegexErrorTip(portBubbleTips)
        // Add by Uid as default
        refreshViewWithLoginType(UID_LOGIN_TYPE)
        // Record device information before modification
        mEditDeviceUnchanged = Device()
        // Starts from a blank edit device, so the UID, IP and port fields shown later come from a
        // fresh Device and not from any earlier edit.
        GlobalAppManager.getInstance().editDevice = Device()
        refreshEditContent()
    }

    private fun refreshEditContent() {
        val editDevice = GlobalAppManager.getInstance().editDevice
        // Throws if the global edit device is null. setViews sets it just before this call.
        mEditUid!!.setText(editDevice!!.deviceUid)
    }

    /**
     * Set listener
     */
    private fun setListener() {
        // Navigation bar
        mNavigationBar!!.setLeftClickListener {
            // Routed through onBackPressed so the connecting-dialog guard also covers the
            // navigation bar button.
            onBackPressed()
        }

        mBtnNext!!.setOnClickListener { saveDeviceInfo() }
        mTvIp!!.setOnClickListener { refreshViewWithLoginType(IP_LOGIN_TYPE) }
        mTvUid!!.setOnClickListener { refreshViewWithLoginType(UID_LOGIN_TYPE) }
    }

    /**
     * Switch the input views between IP and UID login
     */
    private fun refreshViewWithLoginType(loginType: Int) {
        var stringRes: Int
        var drawableRes: Int
        mLoginType = loginType
        // login type, 1 is IP type, 2 is UID type
        mBottomLeft!!.visibility = if (mLoginType == IP_LOGIN_TYPE) View.INVISIBLE else View.VISIBLE
        mBottomRight!!.visibility = if (mLoginType == IP_LOGIN_TYPE) View.VISIBLE else View.INVISIBLE
        drawableRes = if (mLoginType == IP_LOGIN_TYPE) R.drawable.add_ip_pic else R.drawable.add_uid_pic
        mImType!!.setImageResource(drawableRes)
        // Inside each branch the indicator visibility is set again to the same values chosen
        // above, and the tip text is set.
        when (loginType) {
            IP_LOGIN_TYPE -> {
                // Fill IP and port from the edit device the first time
                if (!ipInited) {
                    val editDevice = GlobalAppManager.getInstance().editDevice
                    mEditIp!!.setText(editDevice!!.deviceIp)
                    mEditPort!!.setText(editDevice.devicePort)
                    ipInited = true
                }
                // IP type
                mEditUid!!.visibility = View.GONE
                mEditIp!!.visibility = View.VISIBLE
                mEditPort!!.visibility = View.VISIBLE
                mBottomLeft!!.visibility = View.INVISIBLE
                mBottomRight!!.visibility = View.VISIBLE
                stringRes = R.string.add_device_ip_description
                mTip!!.setText(stringRes)
            }

            UID_LOGIN_TYPE -> {
                // UID type
                mEditIp!!.visibility = View.GONE
                mEditPort!!.visibility = View.GONE
                mEditUid!!.visibility = View.VISIBLE
                mBottomLeft!!.visibility = View.VISIBLE
                mBottomRight!!.visibility = View.INVISIBLE
                stringRes = R.string.add_device_uid_description
                mTip!!.setText(stringRes)
            }
        }
    }

    /**
     * Save device information
     *
     * @return save
     */
    private fun saveDeviceInfo(): Boolean {
        // Hide soft keyboard
        hideSoftInput()
        val editDevice = GlobalAppManager.getInstance().editDevice ?: return false
        val isUidLogin = mLoginType == UID_LOGIN_TYPE
        BCLog.d(TAG, "saveDeviceInfo, type " + (if (isUidLogin) "UID" else "IP"))
        if (isUidLogin) {
            // Stops before editDevice is changed when the UID field's filterEditText returns
            // false.
            if (!mEditUid!!.filterEditText()) return false
            editDevice.deviceUid = mEditUid!!.getText()
        } else {
            // Both fields are filtered before the combined test, so the port is evaluated even
            // when the IP fails.
            val ipInputValid = mEditIp!!.filterEditText()
            val portInputValid = mEditPort!!.filterEditText()
            if (!(ipInputValid && portInputValid)) return false
            editDevice.deviceIp = mEditIp!!.getText()
            editDevice.devicePort = mEditPort!!.getText()
        }

        // IP mode always ends here in the invalid-device dialog, after the typed IP and port are
        // stored and the UID is cleared.
        if (isUidLogin) {
            // Query the device type by UID
            handleQueryDeviceUidType(editDevice)
        } else {
            // reset uid
            editDevice.deviceUid = ""
            // Adding by IP is not supported here
            showInvalidDeviceDialog()
            return false
        }

        return true
    }


    /**
     * Shows the connecting dialog first. Every path must dismiss it: onAddUIDDevice does so at its
     * start, and onReject does so before its error dialog.
     */
    private fun handleQueryDeviceUidType(device: Device) {
        connectingDialog.show()
        var isSongP2PDevice = true
        // Check Song P2P type
        if (!device.getIsSongP2PDevice()) {
            device.songP2PType = BC_SONG_P2P_TYPE_E.UNKNOWN
            isSongP2PDevice = false
        }
        // If it is not a song P2P device
        if (!isSongP2PDevice) {
            onAddUIDDevice(device)
        } else { // Song P2P device: query the device profile before adding
            // Both callbacks post to mUIHandler before touching views or dialogs. onConfirm does
            // not use the returned bean and simply continues with the same device.
            GetProfileDeviceInfoRequest(device, object : GetProfileDeviceInfoRequest.GetDeviceInfoRequestDelegate {
                override fun onConfirm(bean: ProfileDeviceInfoBean) {
                    BCLog.d(TAG, "handleQueryDeviceUidType onConfirm")
                    mUIHandler.post { onAddUIDDevice(device) }
                }

                override fun onReject(code: Int, msg: String) {
                    // Code 2 shows the network-unavailable message; any other code is reported as
                    // an invalid UID.
                    val tipRes: Int = if (2 == code) {
                        // Network error, Please check the network status.
                        R.string.phone_netwrok_unavailable_description
                    } else {
                        // Invalid UID.
                        R.string.add_device_uid_invalid_check_description
                    }
                    mUIHandler.post {
                        connectingDialog.dismiss()
                        BCDialogBuilder(mActivity as Context)
                            .setTitle(R.string.common_Error)
                            .setMessage(tipRes)
                            .setPositiveButton(R.string.common_dialog_ok_button) { _, _ -> }
                            .show()
                    }
                }

            }).sendRequestAsync()
        }

    }

    /**
     * Runs its checks in a fixed order and the first match ends the method, so a plug device is
     * rejected before the hub-binding or capacity checks are reached.
     */
    private fun onAddUIDDevice(device: Device) {
        BCLog.d(TAG, "onAddUIDDevice")

        connectingDialog.dismiss()

        // The default password is always assigned here, whatever was set before.
        device.password = device.getDefaultPassword()

        if (mLoginType == UID_LOGIN_TYPE) {
            // Add device by UID, clear device ip value
            device.deviceIp = ""
            // In UID mode the IP is cleared and the port is set to the string "9000".
            device.devicePort = "9000"
        }

        if (device.isPlugDevice()) {
            BCLog.d(TAG, "onAddDevice: isPlugDevice")
            showInvalidDeviceDialog()
            return
        }

        if (device.isLightDevice()) {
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
            BCLog.d(TAG, "onAddDevice: isBaseStationDevice")
            showInvalidDeviceDialog()
            return
        }

        // Reached only by devices that are not plugs, lights, or HUB, NVR or BASE Song P2P types.
        if (!whiteListUseCase.isSupportDevice(device.dbInfo)) {
            BCLog.d(TAG, "onAddDevice: battery device is not in whitelist")
            showInvalidDeviceDialog()
            return
        }

        // Check whether the device exists
        val existDevice = DeviceManager.getInstance().getDeviceByUID(device.deviceUid)
        // The UID is already known locally. The code shows a toast, broadcasts the existing UID
        // and finishes the activity, and opens the device if it is closed.
        if (existDevice != null) {
            BCToast.showToast(context, R.string.device_edit_page_device_exist)
            val intent = Intent("DEVICE_EXIST_ACTION_MAIN")
            intent.putExtra("DEVICE_EXIST_UID", existDevice.deviceUid)
            activity?.let {
                it.sendBroadcast(intent)
                it.finish()
            }

            if (!existDevice.isDeviceOpen) {
                existDevice.openDeviceAsync()
            }

            return
        }

        val uid = device.deviceUid

        // A device that the view model reports as already added goes straight to the delete flow,
        // with no dialog.
        if (viewModel.hasAdded(uid)) {
            jumpToDelete(uid)
            return
        }

        // first tells whether the UID is bound elsewhere; second picks the title. For example,
        // (true, false) names the hub, while (true, true) names an NVR.
        val result = viewModel.hasBindToHubOrNvr(uid, viewModel.deviceUUID)
        if (result.first) {
            val title = if (result.second) {
                getString(R.string.common_nvr_name)
            } else getString(R.string.common_homebase_name)
            val textHighLight = getString(R.string.common_homebase_name)
            val dialog = BCDialog.Builder(
                requireContext(),
                getString(R.string.add_device_access_homebase_duplicated, title, textHighLight))
                .addButton {
                    text = getString(R.string.common_dialog_cancel_button)
                    isBold = false
                }.addButton {
                    text = getString(R.string.common_go_delete)
                    isBold = true
                    // Dismisses the dialog before navigating, because jumpToDelete may finish the
                    // activity.
                    setOnClickListener { btn ->
                        btn.dismiss()
                        jumpToDelete(device.deviceUid)
                    }
                }.build()
            dialog.show()
            return
        }

        // If all additional devices cannot be bound
        if (viewModel.isHomeBaseDevicesFull(
                needChannelCount = device.hubChannelRequired
            ) && context != null
        ) {
            BCLog.d(TAG, "onAddDevice: isHomeBaseDevicesFull")
            HomeBaseDialog.showDeviceCountLimit(
                requireContext(),
                viewModel.getHomeBaseMaxDeviceNumber(),
            )
            return
        }

        // When adding a powered device, check whether the number of powered devices is full
        if (!device.isBatteryDevice && viewModel.isAdapterDeviceFull(device.hubChannelRequired)) {
            BCLog.d(TAG, "onAddDevice: power device full.")
            HomeBaseDialog.showAdapterDeviceCountLimit(
                requireContext(),
                viewModel.getHomeBaseMaxAdapterDeviceNumber(),
            )
            return
        }

        BCLog.d(TAG, "device type: " + device.deviceTypeNameFromDB)
        val isSupportWire = device.dbInfo.isSupportWire
        val isSupportQr = device.isSupportQRCode
        BCLog.d(
            TAG,
            "device isSupportWire $isSupportWire isSupportQr $isSupportQr",
        )
        // The device becomes the global edit device only after the user confirms. Setup type is
        // SELECT when the device supports both wired setup and QR scan, otherwise NONE; for
        // example, a wired device without QR gets NONE with WIRED.
        showAddTipDialog {
            GlobalAppManager.getInstance().editDevice = device
            HomeBaseChecker.jumpToConnect(
                context,
                device.getDeviceUUid(),
                viewModel.deviceUUID,
                DeviceBindToHomeBaseActivity.DeviceState.ADD_OR_RET,
                null,
                if (device.isSupportWireAndScanQr()) {
                    BindHomeBaseViewModel.SetupConnectNetType.SELECT
                } else {
                    BindHomeBaseViewModel.SetupConnectNetType.NONE
                },
                if (device.dbInfo.isSupportWire) {
                    BindHomeBaseViewModel.ConnectNetType.WIRED
                } else BindHomeBaseViewModel.ConnectNetType.WIFI
            )
        }
    }

    /**
     * Searches home base devices for the first whose connected channels report this UID. If none
     * matches, it returns without navigating or showing anything.
     */
    private fun jumpToDelete(targetUid: String) {
        val hub = DeviceManager.getInstance().allDeviceList.filter {
            it.isHomeBaseDevice
        }.firstOrNull { hub ->
            hub.connectedChannels.any { it.uidFromSDK == targetUid }
        }
        val hubUuid = hub?.getDeviceUUid() ?: return

        val intent = Intent(activity, RemoteActivity::class.java)
        // RemoteActivity receives the target page class name and a bundle holding the hub UUID and
        // the target UID.
        intent.putExtra("target_page", HomeBaseHomeFragment::class.java.name)
        val bundle = Bundle()
        bundle.putString("key_device_uuid", hubUuid)
        bundle.putString("target_uid", targetUid)
        intent.putExtra("target_page_bundle", bundle)
        startActivity(intent)
        // Open the hub the device is bound to
        LiveEventBus.get<String>("open_hub").post(hubUuid)
        activity?.finish()
    }

    /**
     * The confirm action runs before the dialog is dismissed. The cancel button has no listener
     * set here.
     */
    private fun showAddTipDialog(confirm: () -> Unit){
        BCDialog.Builder(
            requireContext(),
            getString(R.string.nvr_add_sure_to_access_confirm),
        ).setContent(
            getString(R.string.homebase_add_reset_dialog_des_2, getString(R.string.common_homebase_name), getString(R.string.common_homebase_name)),
        ).addButton {
            text = getString(R.string.common_dialog_cancel_button)
        }.addButton {
            text = getString(R.string.common_dialog_ok_button)
            isBold = true
            setOnClickListener { btn ->
                confirm.invoke()
                btn.dismiss()
            }
        }.build().show()
    }

    private fun showInvalidDeviceDialog(){
        // Shows nothing when the fragment is detached, because getString and requireContext need a
        // context.
        if (context == null) return
        val title = getString(R.string.add_device_access_homebase_unavailable, getString(R.string.common_homebase_name))
        BCDialog.Builder(
            requireContext(),
            title,
        ).addButton {
            text = getString(R.string.common_i_got_it_button)
        }.build().show()
    }

    companion object {
        private const val TAG = "DeviceAddFragment"

        /**
         * Values stored in mLoginType; any other value matches neither branch in
         * refreshViewWithLoginType.
         */
        const val IP_LOGIN_TYPE = 1
        const val UID_LOGIN_TYPE = 2
    }

}
