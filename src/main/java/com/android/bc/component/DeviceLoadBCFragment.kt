/*
 * Shows a loading view until a device is opened and a subclass's startup tasks finish, then shows
 * the parent container or stays in a failed state. On becoming visible the fragment opens the
 * device if needed and reads its state. It then either runs the tasks queued by initTask through
 * the shared handler, or records in TOGGLE.key why loading failed. TOGGLE.key and TOGGLE.state sit
 * in the companion object, so every instance shares them. Command results from the subscription
 * center reach subclass receivers only while TOGGLE.state is Success.
 */
package com.android.bc.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.android.bc.deviceconfig.ReLoginActivity
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.jna.BCSDKWrapperLibrary
import com.bc.library.router.RouterLaunch
import com.bc.library.util.MultiTaskUIHandler
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.bc.library.util.subscriptionCenter.UIHandler
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

abstract class DeviceLoadBCFragment : BCFragment() {

    /**
     * Shared by all instances of every subclass, so the last fragment to change state wins; key
     * tells failed() which action to offer.
     */
    companion object TOGGLE {
        var key = KEY.RETRY
        var state = State.Loading

        enum class KEY {
            RETRY, LOGIN, INIT, NOT_ONLINE,
        }

        enum class State {
            Loading, Failed, Success
        }
    }

    lateinit var successView: View

    var retry = false

    var channel: Channel? = null
    var device: Device? = null

    open val TAG = "DeviceLoadBCFragment"

    /**
     * Set by initialize and login so that coming back from those screens reconnects even within
     * the one-second window.
     */
    private var forceReload = false
    /**
     * Time the fragment last became invisible; zero until then, so the first show always connects.
     */
    private var loadDataTime = 0L

    /**
     * Maps command id to the wrapping delegate, kept so the same objects can later be
     * unsubscribed.
     */
    var mReceivers = HashMap<Int, ICallbackDelegate>()

    val handler: MultiTaskUIHandler by lazy { MultiTaskUIHandler() }

    lateinit var _binding: ViewBinding

    /**
     * When false, back presses skip backToLastFragment but still return the superclass result.
     */
    var _canBack = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        device = editDevice
        // With no command channel id or no edit channel, the device's first unsorted channel is
        // used; otherwise the channel is looked up by mCmdChannelId with type 1.
        channel = if (mCmdChannelId == -1 || editChannel == null) {
            device?.getChannelAtIndexUnsorted(0)
        } else {
            if (mCmdChannelId != -1) device?.getChannelAtIndexAndTypeUnsorted(
                mCmdChannelId,
                1
            ) else editChannel
        }

        // initTask must queue its tasks here, because _sendTask later runs whatever the handler
        // holds.
        initTask(handler)
        _createReceivers()
    }

    /**
     * With a command channel id, state comes from the channel: cameraConnectState 1 means open,
     * anything else, including a null channel, means not online.
     */
    fun getDeviceState() = if (mCmdChannelId != -1) {
        if (channel?.cameraConnectState == 1) BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
        else BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE
    } else device?.getDeviceState() ?: BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE

    abstract fun getLoadingView(): ViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        context?.theme?.applyStyle(R.style.Theme_Material3_DayNight_NoActionBar, false)
        _binding = getLoadingView()
        // The parent container acts as the success view, so showing the loading view hides the
        // whole container and the reverse.
        successView = container!!
        return _binding.root
    }

    abstract fun initTask(h: MultiTaskUIHandler)

    abstract fun success()
    abstract fun failed()

    open fun onLoad() = Unit

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // With no device, the fragment passes through Loading straight to Failed and leaves
        // TOGGLE.key unchanged.
        if (device == null) {
            _onLoad()
            _failed()
        } else if (System.currentTimeMillis() - loadDataTime >= 1000 || forceReload) {
            _connectDevice()
            forceReload = false
        }
    }

    override fun onFragmentInVisible() {
        super.onFragmentInVisible()
        loadDataTime = System.currentTimeMillis()
    }

    private fun _connectDevice() {
        _onLoad()

        device!!.apply {
            // An already open device only has its state re-read, after a 350 ms delay.
            if (isDeviceOpen) {
                UIHandler.postDelayed({ _initDeviceInfo() }, 350)
                return
            }
            _binding.root.visibility = View.VISIBLE
            successView.visibility = View.GONE
            // All three outcomes lead to _initDeviceInfo, which decides from the device state
            // alone.
            openDeviceAsync(object : Device.OpenResultCallback {
                override fun onSuccess() {
                    _initDeviceInfo()
                }

                override fun onError(reason: Int) {
                    _initDeviceInfo()
                }

                override fun onWrongPassword() {
                    _initDeviceInfo()
                }
            })
        }
    }

    private fun _initDeviceInfo() {
        // onDestroy may have cleared device before a delayed or asynchronous callback arrives.
        device ?: return

        val deviceState = device!!.getDeviceState()
        retry = false
        if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            // A pending setup wizard counts as a failure with key INIT, which pairs with
            // initialize().
            if (device!!.getIsShowSetupWizard()) {
                TOGGLE.key = TOGGLE.KEY.INIT
                _failed()
            } else {
                _sendTask()
            }
        } else if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
            TOGGLE.key = TOGGLE.KEY.LOGIN
            _failed()
        } else {
            retry = true
            TOGGLE.key = TOGGLE.KEY.RETRY
            _failed()
        }
    }

    private fun _sendTask() {
        // A failed task run sets retry but keeps whatever TOGGLE.key was before.
        handler.start { isSuccess: Boolean ->
            if (isSuccess) {
                _success()
            } else {
                retry = true
                _failed()
            }
        }
    }

    abstract fun getReceiver(cmd: Int): ICallbackDelegate?

    @Suppress("IMPLICIT_CAST_TO_ANY")
    fun _createReceivers() {
        // Clearing old subscriptions first keeps repeated calls from subscribing twice.
        mReceivers.forEach { (_, u) -> CmdSubscriptionCenter.unsubscribe(u) }
        mReceivers.clear()
        // Each public field of BC_CMD_E whose name starts with E_BC_CMD_ is read as a static int
        // command id, and the subclass decides which ids to handle.
        BCSDKWrapperLibrary.BC_CMD_E::class.java.fields.forEach {
            val name = it.name
            if (name.startsWith("E_BC_CMD_")) {
                val cmd = it.getInt(null)
                val receiver = getReceiver(it.getInt(null))
                if (receiver != null)
                    mReceivers.put(cmd,
                        ICallbackDelegate { channelId, cmdId, `object` ->
                            // Results are only forwarded once the device data has loaded
                            if (TOGGLE.state == TOGGLE.State.Success)
                                receiver.resultCallback(
                                    channelId,
                                    cmdId,
                                    `object`
                                )
                        })
            }
        }

        mReceivers.forEach { (cmd, receiver) -> CmdSubscriptionCenter.subscribe(cmd, receiver) }
    }

    override fun onDestroy() {
        super.onDestroy()

        mReceivers.forEach { (_, u) -> CmdSubscriptionCenter.unsubscribe(u) }
        mReceivers.clear()
        // Clearing device makes later callbacks return early in _initDeviceInfo.
        handler.cancel()

        device = null
        channel = null
    }

    private fun _success() {
        // _success, _failed and _onLoad each set the shared state, swap the two views, then call
        // the subclass hook.
        TOGGLE.state = TOGGLE.State.Success
        _binding.root.visibility = View.GONE
        successView.visibility = View.VISIBLE
        success()
    }

    private fun _failed() {
        TOGGLE.state = TOGGLE.State.Failed
        _binding.root.visibility = View.VISIBLE
        successView.visibility = View.GONE
        failed()
    }

    private fun _onLoad() {
        TOGGLE.state = TOGGLE.State.Loading
        _binding.root.visibility = View.VISIBLE
        successView.visibility = View.GONE
        onLoad()
    }

    fun retry() {
        _connectDevice()
    }

    fun initialize() {
        // Requires a non-null device; forceReload makes the return from the setup screen reconnect
        // at once.
        forceReload = true
        RouterLaunch.gotoInitDevice(context, device!!.getDeviceUUid())
    }

    fun login() {
        forceReload = true
        ReLoginActivity.open(context, device!!.getDeviceUUid(), false)
    }

    override fun onBackPressed(): Boolean {
        if (_canBack)
            backToLastFragment()
        return super.onBackPressed()
    }
}
