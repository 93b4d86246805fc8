/*
 * Shows a product image for the device being edited and offers two ways on: pressing start pushes
 * PlugPowerFragment flagged as opened from this page, while the already-configured button logs in
 * to the device with default credentials. The login use case reports progress through
 * eventLiveData, which the observer set up in onViewCreated turns into UI. A Connecting event
 * shows a dialog, and a LoginResult dismisses it and picks the next screen or dialog from the
 * device state and whether the device is new. The connectingDialog field carries the dialog from
 * the first event to the second.
 */
package com.android.bc.deviceconfig.plugDeviceConfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.bc.component.BCFragment
import com.android.bc.component.ConnectingDialog
import com.android.bc.databinding.ConfigPlugDeviceLayoutBinding
import com.android.bc.deviceconfig.LoginDeviceUseCase
import com.android.bc.deviceconfig.LoginEvent
import com.android.bc.deviceconfig.ReLoginActivity
import com.android.bc.deviceconfig.showCheckPowerAndNetDialog
import com.android.bc.deviceconfig.showNotResetDialog
import com.android.bc.deviceconfig.showThreeOptionLoginRetryDialog
import com.android.bc.deviceconfig.showTwoOptionLoginRetryDialog
import com.android.bc.devicemanager.ServerImageUtil
import com.android.bc.global.GlobalAppManager
import com.bc.library.BCLog
import com.bc.library.router.RouterLaunch
import com.mcu.bralerex.R
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bc.library.extension.observeInFragment

/**
 * @Description: Plug device initial configuration page
 */
class ConfigPlugDeviceFragment : BCFragment() {

    companion object {
        private const val TAG = "ConfigPlugDeviceFragmen"

        /**
         * Images are cached in memory and on disk, and the plug_product drawable stands in when
         * the URI is empty or loading fails. resetViewBeforeLoading(false) leaves the current
         * picture in place while a new one loads.
         */
        @JvmField
        val PLUG_IMAGE_OPTION: DisplayImageOptions = DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.plug_product).showImageOnFail(R.drawable.plug_product)
            .resetViewBeforeLoading(false).build()
    }

    private var binding: ConfigPlugDeviceLayoutBinding? = null

    /**
     * Each Connecting event creates a new dialog and overwrites this reference, so only the latest
     * one is dismissed on a result.
     */
    private var connectingDialog: ConnectingDialog? = null

    /**
     * Its eventLiveData is the only input to initLoginObserver, and the click handler and the
     * retry lambda both start logins through it.
     */
    val loginDeviceUseCase = LoginDeviceUseCase()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        ConfigPlugDeviceLayoutBinding.inflate(inflater, container, false).let {
            binding = it
            return it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            navigationBar.setDividerVisible(false)
            navigationBar.setLeftClickListener { onBackPressed() }
            // The flag is true here and false on InitPlugActivity's reset path, which is how
            // PlugPowerFragment tells the two entry points apart.
            startAddButton.setOnClickListener {
                val powerFragment = PlugPowerFragment()
                val bundle = Bundle()
                bundle.putBoolean("IS_FROM_CONFIG_PLUG_FRAGMENT", true)
                powerFragment.arguments = bundle

                goToSubFragment(powerFragment)
            }

            alreadyConfigured.setOnClickListener {
                // With no device being edited, the click does nothing and no login event is
                // emitted.
                val device = GlobalAppManager.getInstance().editDevice ?: return@setOnClickListener
                loginDeviceUseCase.loginWithDefaultUsernameAndPassword(device)
            }
        }

        initView()

        // Init observers.
        initLoginObserver()
    }

    private fun initView() {
        // Without a device no load is started, and the image view keeps whatever its layout gives
        // it.
        val device = editDevice ?: return
        val imageUri = ServerImageUtil.getLightOffImageUrl(device)
        val imageLoader = ImageLoader.getInstance()
        binding?.plugDeviceImage?.let {
            imageLoader.displayImage(imageUri, it, PLUG_IMAGE_OPTION)
        }
    }

    /**
     * Pops back to the previous fragment first, then returns the base class result.
     */
    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    private fun initLoginObserver() {
        loginDeviceUseCase.eventLiveData.observeInFragment(this) {
            if (it == LoginEvent.Connecting) {
                val dialog = ConnectingDialog(requireContext()).apply { show() }
                connectingDialog = dialog
            } else if (it is LoginEvent.LoginResult) {
                BCLog.d(TAG, "login result $it")
                connectingDialog?.dismiss()

                // isNewDevice goes into the third and fifth arguments and its negation into the
                // fourth. For a new device that gives (true, false, true, false).
                val loginAgain = { ->
                    ReLoginActivity.open(
                        context, it.device.deviceUUid,
                        it.isNewDevice, !it.isNewDevice, it.isNewDevice,
                        false
                    )
                }
                // On a password error, a known device gets the not-reset dialog and a new one goes
                // to re-login. On open success, both kinds go to device init. Any other state
                // shows the power and network check for a known device, or a retry dialog for a
                // new one.
                when (it.deviceState) {
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                        if (!it.isNewDevice) {
                            showNotResetDialog()
                        } else {
                            loginAgain()
                        }
                    }
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                        RouterLaunch.gotoInitDevice(requireContext(), it.device.deviceUUid)
                    }
                    else -> {
                        if (!it.isNewDevice) {
                            showCheckPowerAndNetDialog()
                        } else {
                            // The retry uses login(device) rather than the default-credential
                            // login, and its events come back through this same observer.
                            val retry: () -> Unit = {
                                loginDeviceUseCase.login(it.device)
                            }
                            // Song P2P devices get only the two-option dialog with no re-login
                            // choice. Other devices also get loginAgain as a third option.
                            if (it.device.isSongP2PDevice) {
                                showTwoOptionLoginRetryDialog(retryAction = retry)
                            } else {
                                showThreeOptionLoginRetryDialog(retryAction = retry, reLoginAction = loginAgain)
                            }
                        }
                    }
                }
            }
        }
    }
}
